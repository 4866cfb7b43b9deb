package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to populate the response for the getIsRestricted
 * restriction service.
 */
public class QCICallIsRestricted implements Parcelable {

    /**
     * Starts false and crosses a parcel as a single int.
     */
    private boolean isRestricted;

    public QCICallIsRestricted(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Constructor
     */
    public QCICallIsRestricted() {
        isRestricted = false;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes 1 for restricted and 0 otherwise, the same int form readFromParcel reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (isRestricted) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator<QCICallIsRestricted> CREATOR
            = new Parcelable.Creator<QCICallIsRestricted>() {
        public QCICallIsRestricted createFromParcel(Parcel in) {
            return new QCICallIsRestricted(in);
        }
        
        public QCICallIsRestricted[] newArray(int size) {
            return new QCICallIsRestricted[size];
        }
    };

    /**
     * Only the exact value 1 reads as restricted; any other int, such as 2 or -1, reads as not
     * restricted.
     */
    public void readFromParcel(Parcel in) {
        if (in.readInt() == 1) {
            isRestricted = true;
        } else {
            isRestricted = false;
        }
    }

    /**
     * GetIsRestricted indication.
     *
     * @return Whether this service is restricted.
     */
    public boolean isRestricted() {
        return isRestricted;
    }

    /**
     * Updates the value of the restriction status.
     *
     * @param isRestricted indicates whether this service is restricted.
     */
    public void updateRestriction(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }
}
