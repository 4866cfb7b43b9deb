/*
 * Parcels why the floor was revoked as its ordinal, NONE 0 and PREEMPTED 1. CREATOR decodes it by
 * indexing values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIFloorRevokedReasonType implements Parcelable
{
    QCI_FLOOR_REVOKED_REASON_NONE,
    QCI_FLOOR_REVOKED_REASON_PREEMPTED;

    public static final Parcelable.Creator<QCIFloorRevokedReasonType> CREATOR =
            new Parcelable.Creator<QCIFloorRevokedReasonType>()
    {
        public QCIFloorRevokedReasonType createFromParcel(Parcel in)
        {
            // Any other int throws ArrayIndexOutOfBoundsException, and adding a constant in the
            // middle shifts the codes.
            return QCIFloorRevokedReasonType.values()[in.readInt()];
        }

        public QCIFloorRevokedReasonType[] newArray(int size)
        {
            return new QCIFloorRevokedReasonType[size];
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
