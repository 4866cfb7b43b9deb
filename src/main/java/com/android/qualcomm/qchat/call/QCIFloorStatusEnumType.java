/*
 * Parcels a floor state as its ordinal: GRANTED is 0, DENIED 1, REVOKED 2 and RELEASED 3. CREATOR
 * decodes it by indexing values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIFloorStatusEnumType implements Parcelable
{
    QCI_FLOOR_GRANTED,
    QCI_FLOOR_DENIED,
    QCI_FLOOR_REVOKED,
    QCI_FLOOR_RELEASED;

    public static final Parcelable.Creator<QCIFloorStatusEnumType> CREATOR =
            new Parcelable.Creator<QCIFloorStatusEnumType>()
    {
        public QCIFloorStatusEnumType createFromParcel(Parcel in)
        {
            // Any int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return QCIFloorStatusEnumType.values()[in.readInt()];
        }

        public QCIFloorStatusEnumType[] newArray(int size)
        {
            return new QCIFloorStatusEnumType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.ordinal());
    }
}
