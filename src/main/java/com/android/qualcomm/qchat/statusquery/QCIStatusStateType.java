/*
 * Wraps a single long count that travels through a Parcel as one long.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIStatusStateType implements Parcelable {

    private long mCount;
    
    public QCIStatusStateType(Parcel in) {
        readFromParcel(in);
    }

    public QCIStatusStateType() {
        // Starts at -1 until updateCount or readFromParcel supplies a value.
        mCount = -1;
    }
    
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCount);
    }

    public static final Parcelable.Creator<QCIStatusStateType> CREATOR = new Parcelable.Creator<QCIStatusStateType>()
    {
        public QCIStatusStateType createFromParcel(Parcel in) {
            return new QCIStatusStateType(in);
        }

        public QCIStatusStateType[] newArray(int size) {
            return new QCIStatusStateType[size];
        }
    };
    
    /**
     * Overwrites the count with the next long, so it can refresh an existing instance as well as
     * back the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        mCount = in.readLong();
    }

    public long getCount() {
        return mCount;
    }

    /**
     * The parameter shadows the field, hence this.mCount for the assignment.
     */
    public void updateCount(long mCount) {
        this.mCount = mCount;
    }
};
