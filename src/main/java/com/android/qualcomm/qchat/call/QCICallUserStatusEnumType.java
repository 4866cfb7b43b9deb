/*
 * Parcels whether a user joined or left a call as its ordinal, JOINED 0 and LEFT 1. CREATOR turns
 * the int back into the constant through values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCICallUserStatusEnumType implements Parcelable
{
    QCI_CALL_USER_STATUS_JOINED,
    QCI_CALL_USER_STATUS_LEFT;

    public static final Parcelable.Creator<QCICallUserStatusEnumType> CREATOR =
            new Parcelable.Creator<QCICallUserStatusEnumType>()
    {
        public QCICallUserStatusEnumType createFromParcel(Parcel in)
        {
            // Only 0 and 1 decode; any other int throws ArrayIndexOutOfBoundsException.
            return QCICallUserStatusEnumType.values()[in.readInt()];
        }

        public QCICallUserStatusEnumType[] newArray(int size)
        {
            return new QCICallUserStatusEnumType[size];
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
