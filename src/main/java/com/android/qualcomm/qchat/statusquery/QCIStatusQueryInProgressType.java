/*
 * Holds a session id and a time value for a status query still in progress, parcelled as two longs
 * in a fixed order: session id, then time needed. The Parcel constructor and writeToParcel must
 * keep that order in step, since nothing in the layout marks which long is which.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIStatusQueryInProgressType implements Parcelable {

    public long mSessionId;
    public long mTimeNeededForStatusQuery;

    public QCIStatusQueryInProgressType() {
        mSessionId = 0;
        mTimeNeededForStatusQuery = 0;
    }

    public QCIStatusQueryInProgressType(long nSessionId, long nTimeNeededForStatusQuery) {
        mSessionId = nSessionId;
        mTimeNeededForStatusQuery = nTimeNeededForStatusQuery;
    }

    public QCIStatusQueryInProgressType(Parcel in) {
        mSessionId = in.readLong();
        mTimeNeededForStatusQuery = in.readLong();
    }

    public static final Parcelable.Creator<QCIStatusQueryInProgressType> CREATOR = new Parcelable.Creator<QCIStatusQueryInProgressType>() {
        public QCIStatusQueryInProgressType createFromParcel(Parcel in) {
            return new QCIStatusQueryInProgressType(in);
        }

        public QCIStatusQueryInProgressType[] newArray(int size) {
            return new QCIStatusQueryInProgressType[size];
        }
    };

    public int describeContents() { return 0; };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mSessionId);
        dest.writeLong(mTimeNeededForStatusQuery);
    }

}
