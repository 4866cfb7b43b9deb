/*
 * Moves one session id across a Parcel as a single long. writeToParcel writes it, and CREATOR
 * rebuilds it through the Parcel constructor, which reads it back from the same position.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Call setup complete indication: the session whose setup finished.
 */

public class QCICallSetUpCompleteIndEventType implements Parcelable {

    /**
     * The only payload field; the parcel holds just this long.
     */
    public long mSessionId;

    /**
     * The no-argument form leaves mSessionId at 0. Being package-private, it and the long
     * constructor let only this package build instances.
     */
    QCICallSetUpCompleteIndEventType() {

    }

    /**
     * Used on the event path to carry the id of the session the conversion request arrived on.
     */
    QCICallSetUpCompleteIndEventType(long SessionId) {
        mSessionId = SessionId;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds instances from a Parcel through the Parcel constructor. newArray only
     * allocates, so every slot stays null until filled.
     */
    public static final Parcelable.Creator<QCICallSetUpCompleteIndEventType> CREATOR = new Parcelable.Creator<QCICallSetUpCompleteIndEventType>() {
        public QCICallSetUpCompleteIndEventType createFromParcel(Parcel in) {
            return new QCICallSetUpCompleteIndEventType(in);
        }

        public QCICallSetUpCompleteIndEventType[] newArray(int size) {
            return new QCICallSetUpCompleteIndEventType[size];
        }
    };

    /**
     * Constructor used to create instance on receipt of an Parcel. The order in
     * which the fields are read here should be same as the order in which they
     * are written to the Parcel.
     * 
     * @param in Parcel instance
     */
    public QCICallSetUpCompleteIndEventType(Parcel in) {
        mSessionId = in.readLong();
    }

    public void writeToParcel(Parcel out, int flag) {
        // Must stay a single long to match the Parcel constructor.
        out.writeLong(mSessionId);
    }

}
