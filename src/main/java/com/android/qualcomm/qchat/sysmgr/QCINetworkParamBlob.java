package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class encapsulates the QCINetworkParam URC.
 *
 */
public class QCINetworkParamBlob implements Parcelable {

    /**
     * This indicates the APN name (For Example, apn.example)
     */
    public String apnName;


    /**
     * Default Constructor.
     */
    public QCINetworkParamBlob() {
    }

    public static final Parcelable.Creator<QCINetworkParamBlob> CREATOR
            = new Parcelable.Creator<QCINetworkParamBlob>() {
        public QCINetworkParamBlob createFromParcel(Parcel in) {
            return new QCINetworkParamBlob(in);
        }

        public QCINetworkParamBlob[] newArray(int size) {
            return new QCINetworkParamBlob[size];
        }
    };


    public QCINetworkParamBlob(final Parcel in) {
        // This is the only field on the wire; a null apnName written by writeString reads back as
        // null.
        apnName = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(apnName);
    }

    /**
     * Overwrites an existing instance using the same single-string layout as the Parcel
     * constructor.
     */
    public void readFromParcel(final Parcel in) {
        apnName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Update the networkParam Info.
     *
     * @param apnName indicates the APN name .
     */
    protected void updateNetworkParamBlobInfo(final String apnName) {
        // Stores the reference as given; null is allowed and survives a parcel round trip.
        this.apnName = apnName;
    }
}
