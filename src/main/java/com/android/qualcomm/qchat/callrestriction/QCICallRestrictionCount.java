package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to populate the response for the GetCount
 * restriction service.
 */
public class QCICallRestrictionCount implements Parcelable {

    /**
     * Holds -1 after the no-argument constructor, so an unset count differs from a real count of
     * zero.
     */
    private long mRestrictionCount;

    public QCICallRestrictionCount(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Constructor
     */
    public QCICallRestrictionCount() {
        mRestrictionCount = -1;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Written as one 64-bit long, which readFromParcel reads back as the only field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mRestrictionCount);
    }

    public static final Parcelable.Creator<QCICallRestrictionCount> CREATOR
            = new Parcelable.Creator<QCICallRestrictionCount>() {
        public QCICallRestrictionCount createFromParcel(Parcel in) {
            return new QCICallRestrictionCount(in);
        }

        public QCICallRestrictionCount[] newArray(int size) {
            return new QCICallRestrictionCount[size];
        }
    };

    /**
     * Stores the value with no range check, so a negative count from the parcel is kept as is.
     */
    public void readFromParcel(Parcel in) {
        mRestrictionCount = in.readLong();
    }

    /**
     * GetCount indication.
     *
     * @return The count of restriction entries.
     */
    public long getRestrictionCount() {
        return mRestrictionCount;
    }

    /**
     * This method is used to update the count to the specified value.
     *
     * @param restrictionCount the count of restriction entries.
     */
    public void updateRestrictionCount(long restrictionCount) {
        mRestrictionCount = restrictionCount;
    }
}
