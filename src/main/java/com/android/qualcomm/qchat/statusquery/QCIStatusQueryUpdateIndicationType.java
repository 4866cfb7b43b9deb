/*
 * Carries a status-query update indication: originator address, state, receive time, queried alias
 * index and session id. It is parcelled inline as the address in QCIAddressData's own Parcel form,
 * then long state, long receive time, int alias index and long session id. This is the
 * notify-indication layout with the state inserted after the address.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

public class QCIStatusQueryUpdateIndicationType implements Parcelable {
    public long mState;
    public long mRecieveTime;
    public long mSessionId;
    public int mAliasIndexQueried;
    public QCIAddressData mOrigAddress;

    /**
     * Zeroes the numbers but leaves mOrigAddress null, which writeToParcel calls a method on, so
     * an address must be assigned before writing.
     */
    public QCIStatusQueryUpdateIndicationType() {
        mState = 0;
        mRecieveTime = 0;
        mAliasIndexQueried = 0;
        mSessionId = 0;
    }

    public QCIStatusQueryUpdateIndicationType(QCIAddressData origAddr, long state, long rxTime, int queriedIndex, long sessionId) {
        mOrigAddress = origAddr;
        mState = state;
        mRecieveTime = rxTime;
        mAliasIndexQueried = queriedIndex;
        mSessionId = sessionId;
    }

    public QCIStatusQueryUpdateIndicationType(Parcel in) {
        readFromParcel(in);
    }


    /**
     * The order must match writeToParcel field for field: address, state, receive time, alias
     * index, session id.
     */
    public void readFromParcel(Parcel in) {
        mOrigAddress = new QCIAddressData(in);
        mState = in.readLong();
        mRecieveTime = in.readLong();
        mAliasIndexQueried = in.readInt();
        mSessionId = in.readLong();
    }

    public static final Parcelable.Creator<QCIStatusQueryUpdateIndicationType> CREATOR = new Parcelable.Creator<QCIStatusQueryUpdateIndicationType>()
    {
        public QCIStatusQueryUpdateIndicationType createFromParcel(Parcel in) {
            return new QCIStatusQueryUpdateIndicationType(in);
        }

        public QCIStatusQueryUpdateIndicationType[] newArray(int size) {
            return null;
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        mOrigAddress.writeToParcel(dest, flags);
        dest.writeLong(mState);
        dest.writeLong(mRecieveTime);
        dest.writeInt(mAliasIndexQueried);
        dest.writeLong(mSessionId);
    }
}
