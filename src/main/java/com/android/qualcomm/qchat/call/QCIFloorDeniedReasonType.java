/*
 * Parcels why a floor request was denied as its ordinal, NONE 0 and FLOOR_BUSY 1. CREATOR decodes
 * it by indexing values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIFloorDeniedReasonType implements Parcelable
{
    QCI_FLOOR_DENY_REASON_NONE,
    QCI_FLOOR_DENY_REASON_FLOOR_BUSY;

    public static final Parcelable.Creator<QCIFloorDeniedReasonType> CREATOR =
            new Parcelable.Creator<QCIFloorDeniedReasonType>()
    {
        public QCIFloorDeniedReasonType createFromParcel(Parcel in)
        {
            // Any other int throws ArrayIndexOutOfBoundsException, and adding a constant in the
            // middle shifts the codes.
            return QCIFloorDeniedReasonType.values()[in.readInt()];
        }

        public QCIFloorDeniedReasonType[] newArray(int size)
        {
            return new QCIFloorDeniedReasonType[size];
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
