/*
 * Holds the per-target outcomes of one status query: a result count, a session id and an array of
 * QCIStatusQueryInfoType. The parcel layout is the count as an int, the session id as a long, then
 * count entries each written with writeParcelable.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIStatusQueryResultType implements Parcelable {
    public QCIStatusQueryInfoType[] mInfoTypeList;
    public int mResultCount;
    public long mSessionId;

    public QCIStatusQueryResultType() {
        mInfoTypeList = null;
        mResultCount = 0;
        mSessionId = 0;
    }

    public QCIStatusQueryResultType(int resultCount, long sessionId) {
        mResultCount = resultCount;
        mSessionId = sessionId;

        // A positive count pre-fills the array with default entries so writeToParcel can walk all
        // of them; zero or a negative count leaves it null.
        if(mResultCount > 0) {
            mInfoTypeList = new QCIStatusQueryInfoType[mResultCount];
            for(int i=0; i<mResultCount; i++) {
                mInfoTypeList[i] = new QCIStatusQueryInfoType();
            }
        } else {
            mInfoTypeList = null;
        }
    }

    public QCIStatusQueryResultType(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mResultCount = in.readInt();
        mSessionId = in.readLong();

        // Each entry takes at least one byte, so a count beyond the bytes still unread cannot be
        // valid. For example, a count of 1000000 with 200 bytes left resets to an empty result,
        // while the session id already read is kept.
        if(mResultCount < 0 || mResultCount > in.dataAvail()) {
            mResultCount = 0;
            mInfoTypeList = null;
            return;
        }

        mInfoTypeList = new QCIStatusQueryInfoType[mResultCount];

        for(int i=0; i<mResultCount; i++) {
            // Entries are resolved with this class's loader, matching the class-name header
            // writeParcelable puts before each one.
            mInfoTypeList[i] = in.readParcelable(this.getClass().getClassLoader());
        }
    }

    public static final Parcelable.Creator<QCIStatusQueryResultType> CREATOR = new Parcelable.Creator<QCIStatusQueryResultType>()
    {
        public QCIStatusQueryResultType createFromParcel(Parcel in) {
            return new QCIStatusQueryResultType(in);
        }

        public QCIStatusQueryResultType[] newArray(int size) {
            return null;
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResultCount);
        dest.writeLong(mSessionId);

        // Walks mResultCount, not the array length, so the array must hold at least that many
        // entries; a zero count writes only the int and the long.
        for(int i = 0; i < mResultCount; i++) {
            dest.writeParcelable(mInfoTypeList[i], flags);
        }

    }


}
