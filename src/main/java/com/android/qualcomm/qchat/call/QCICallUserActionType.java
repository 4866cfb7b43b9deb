/*
 * Parcels the user's answer to an incoming call as its ordinal, read back through values():
 * UNDEFINED is 0, ACCEPT_CALL 1, REJECT_CALL 2 and MAX 3.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCICallUserActionType implements Parcelable
{
    QCI_USER_ACTION_UNDEFINED,
    QCI_USER_ACTION_ACCEPT_CALL,
    QCI_USER_ACTION_REJECT_CALL,
    QCI_USER_ACTION_MAX;

    public static final Parcelable.Creator<QCICallUserActionType> CREATOR =
            new Parcelable.Creator<QCICallUserActionType>()
    {
        public QCICallUserActionType createFromParcel(Parcel in)
        {
            // Any int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return QCICallUserActionType.values()[in.readInt()];
        }

        public QCICallUserActionType[] newArray(int size)
        {
            return new QCICallUserActionType[size];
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
