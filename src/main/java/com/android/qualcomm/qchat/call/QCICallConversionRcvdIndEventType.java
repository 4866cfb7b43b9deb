package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All the information related to the call conversion received event is filled
 * up in this data structure. This shall be passed to the listeners registered
 * when the call conversion received event is received.
 */

public class QCICallConversionRcvdIndEventType implements Parcelable {

    /**
     * The only payload field; the parcel holds just this long.
     */
    public long mSessionId;

    QCICallConversionRcvdIndEventType() {

    }

    /**
     * Used on the event path to carry the id of the session the conversion request arrived on.
     */
    QCICallConversionRcvdIndEventType(long SessionId) {
        mSessionId = SessionId;
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QCICallConversionRcvdIndEventType> CREATOR = new Parcelable.Creator<QCICallConversionRcvdIndEventType>() {
        public QCICallConversionRcvdIndEventType createFromParcel(Parcel in) {
            return new QCICallConversionRcvdIndEventType(in);
        }

        public QCICallConversionRcvdIndEventType[] newArray(int size) {
            return new QCICallConversionRcvdIndEventType[size];
        }
    };

    /**
     * Constructor used to create instance on receipt of an Parcel. The order in
     * which the fields are read here should be same as the order in which they
     * are written to the Parcel.
     * 
     * @param in Parcel instance
     */
    public QCICallConversionRcvdIndEventType(Parcel in) {
        mSessionId = in.readLong();
    }

    public void writeToParcel(Parcel out, int flag) {
        // Must stay a single long to match the Parcel constructor.
        out.writeLong(mSessionId);
    }

}
