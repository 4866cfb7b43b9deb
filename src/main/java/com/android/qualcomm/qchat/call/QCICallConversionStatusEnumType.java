/*
 * Enumerates the outcomes of a call conversion and carries them across a Parcel as a single int.
 * Each constant's stored value equals its ordinal, so the int that writeToParcel writes can be
 * read back by indexing values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCICallConversionStatusEnumType implements Parcelable
{
    QCI_FFD_ACCEPTED(0),
    QCI_FFD_REJECTED(1),
    QCI_FFD_TIMEOUT(2),
    QCI_FFD_UNKNOWN(3),
    QCI_FFD_FAILURE(4);
    
    private int mCallConversionStatus;
    
    QCICallConversionStatusEnumType(int FloorStatus) {
        mCallConversionStatus = FloorStatus;
    }
    
    public static final Parcelable.Creator<QCICallConversionStatusEnumType> CREATOR =
            new Parcelable.Creator<QCICallConversionStatusEnumType>()
    {
        public QCICallConversionStatusEnumType createFromParcel(Parcel in)
        {
            // Indexes values() directly. This matches writeToParcel only because each stored value
            // equals the ordinal, so 2 reads back as QCI_FFD_TIMEOUT.
            return QCICallConversionStatusEnumType.values()[in.readInt()];
        }

        public QCICallConversionStatusEnumType[] newArray(int size)
        {

            return new QCICallConversionStatusEnumType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.mCallConversionStatus);
    }
}
