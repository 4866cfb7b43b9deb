/*
 * Network modes between the MIN and MAX markers, sent over a Parcel as the declaration position of
 * the constant and read back by indexing values() with it.
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCINetworkInformationType {
    QCI_NET_MODE_MIN,
    QCI_NET_MODE_CDMA2000,
    QCI_NET_MODE_UMTS,
    QCI_NET_MODE_WIFI,
    QCI_NET_MODE_WLAN,
    QCI_NET_MODE_WIRED,
    QCI_NET_MODE_LTE,
    QCI_NET_MODE_HDR,
    QCI_NET_MODE_MAX;

    public void writeToParcel(final Parcel out, int flags)
    {
        out.writeInt(ordinal());
    }

    public static final Parcelable.Creator<QCINetworkInformationType> CREATOR
    = new Parcelable.Creator<QCINetworkInformationType>() {
        public QCINetworkInformationType createFromParcel(Parcel in)
        {
            // Only ints 0 to 8 are valid, and any other value throws
            // ArrayIndexOutOfBoundsException; QCI_NET_MODE_LTE, for example, travels as 6.
            return QCINetworkInformationType.values()[in.readInt()];
        }

        public QCINetworkInformationType[] newArray(int size)
        {
            return new QCINetworkInformationType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }
}
