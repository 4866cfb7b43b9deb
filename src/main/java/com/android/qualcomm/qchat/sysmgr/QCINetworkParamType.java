/*
 * Parcels a network parameter selector as its ordinal. The single constant APN is written as 0 and
 * decoded by indexing values().
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCINetworkParamType implements Parcelable
{
    QCI_NETWORK_PARAM_APN;

    public static final Parcelable.Creator<QCINetworkParamType> CREATOR =
            new Parcelable.Creator<QCINetworkParamType>()
    {
        public QCINetworkParamType createFromParcel(Parcel in)
        {
            // Only 0 decodes; any other int throws ArrayIndexOutOfBoundsException.
            return QCINetworkParamType.values()[in.readInt()];
        }

        public QCINetworkParamType[] newArray(int size)
        {
            return new QCINetworkParamType[size];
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
