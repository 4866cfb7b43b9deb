/*
 * Carries an incoming status-query notification: originator address, receive time, queried alias
 * index and session id. The address is written inline through QCIAddressData's own writeToParcel
 * and read back with its Parcel constructor, with no class-name header. It is followed by a long,
 * an int and a long, and readFromParcel and writeToParcel must list the fields in that same order.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

public class QCIStatusQueryNotifyIndicationType implements Parcelable {

    public long mRecieveTime;
    public long mSessionId;
    public int mAliasIndexQueried;
    public QCIAddressData mOrigAddress;

    /**
     * Leaves mOrigAddress null, and writeToParcel calls a method on it, so an address must be
     * assigned before writing.
     */
    QCIStatusQueryNotifyIndicationType() {

    }

    public QCIStatusQueryNotifyIndicationType(QCIAddressData origAddr, long rxTime, int queriedIndex, long sessionId) {
        mOrigAddress = origAddr;
        mRecieveTime = rxTime;
        mAliasIndexQueried = queriedIndex;
        mSessionId = sessionId;
    }

    public QCIStatusQueryNotifyIndicationType(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in) {
        mOrigAddress = new QCIAddressData(in);
        // Receive time, alias index and session id follow the address in exactly the order
        // writeToParcel emits them.
        mRecieveTime = in.readLong();
        mAliasIndexQueried = in.readInt();
        mSessionId = in.readLong();
    }

    public static final Parcelable.Creator<QCIStatusQueryNotifyIndicationType> CREATOR = new Parcelable.Creator<QCIStatusQueryNotifyIndicationType>()
    {
        public QCIStatusQueryNotifyIndicationType createFromParcel(Parcel in) {
            return new QCIStatusQueryNotifyIndicationType(in);
        }

        public QCIStatusQueryNotifyIndicationType[] newArray(int size) {
            return null;
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        mOrigAddress.writeToParcel(dest, flags);
        dest.writeLong(mRecieveTime);
        dest.writeInt(mAliasIndexQueried);
        dest.writeLong(mSessionId);
    }
}
