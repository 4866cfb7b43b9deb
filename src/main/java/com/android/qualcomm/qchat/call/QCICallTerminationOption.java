/*
 * Parcels a call termination option as its ordinal. writeToParcel writes ordinal() and CREATOR
 * maps the int back through values(), so NONE is 0, ORIGINATOR_LEAVES is 1 and LAST_MEMBER_LEAVES
 * is 2.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCICallTerminationOption implements Parcelable
{
    QCI_CALL_TERMINATION_NONE,
    QCI_CALL_TERMINATION_ORIGINATOR_LEAVES,
    QCI_CALL_TERMINATION_LAST_MEMBER_LEAVES;

    public static final Parcelable.Creator<QCICallTerminationOption> CREATOR =
            new Parcelable.Creator<QCICallTerminationOption>()
    {
        public QCICallTerminationOption createFromParcel(Parcel in)
        {
            // Any int outside 0..2 throws ArrayIndexOutOfBoundsException. Inserting a constant
            // shifts every later code.
            return QCICallTerminationOption.values()[in.readInt()];
        }

        public QCICallTerminationOption[] newArray(int size)
        {
            return new QCICallTerminationOption[size];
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
