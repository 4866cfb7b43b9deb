/*
 * Parcels the network kind as its ordinal, WWAN 0 and WLAN 1. CREATOR decodes it by indexing
 * values().
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCINetworkType implements Parcelable
{
    QCI_NETWORK_TYPE_WWAN,
    QCI_NETWORK_TYPE_WLAN;

    public static final Parcelable.Creator<QCINetworkType> CREATOR =
            new Parcelable.Creator<QCINetworkType>()
    {
        public QCINetworkType createFromParcel(Parcel in)
        {
            // Ints other than 0 and 1 throw ArrayIndexOutOfBoundsException.
            return QCINetworkType.values()[in.readInt()];
        }

        public QCINetworkType[] newArray(int size)
        {
            return new QCINetworkType[size];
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
