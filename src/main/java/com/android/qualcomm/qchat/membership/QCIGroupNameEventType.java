package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIConfIdListType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/**
 * Defines the group name response event type
 */
public class QCIGroupNameEventType implements Parcelable {

    /** Session ID: Unique identifier */
    public long mSessionId;

    /** List of addresses for the network group name */
    public QCIAddressListType mAddressList;

    /** List of conference id's */
    public QCIConfIdListType mConfIdList;

    /** Flag set by the network if the header or group call member list is truncated. */
    public boolean mTruncated;

    /**
     * Reason why the client failed/cannot perform the required action.
     */
    public QCIRejectReasonType mRejectReason;

    // Default constructor
    public QCIGroupNameEventType() {

    }

    /**
     * The counts size the two lists. rejectReason is used as an ordinal of QCIRejectReasonType.
     */
    public QCIGroupNameEventType(long sessionId, short addrCount, short confidCount,
            boolean truncated, short rejectReason) {
        mSessionId = sessionId;
        mAddressList = new QCIAddressListType(addrCount);
        mConfIdList = new QCIConfIdListType(confidCount);
        mTruncated = truncated;
        mRejectReason = QCIRejectReasonType.values()[rejectReason];
    }

    public QCIGroupNameEventType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Order: session id, address list, conference id list, truncated byte, reject reason int. It
     * must match writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        mSessionId = in.readLong();
        mAddressList = in.readParcelable(getClass().getClassLoader());
        mConfIdList = in.readParcelable(getClass().getClassLoader());
        // Any byte other than 1 reads as not truncated.
        if (in.readByte() == 1) {
            mTruncated = true;
        } else {
            mTruncated = false;
        }
        mRejectReason = QCIRejectReasonType.values()[in.readInt()];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mSessionId);
        dest.writeParcelable(mAddressList, flags);
        dest.writeParcelable(mConfIdList, flags);
        if (mTruncated) {
            dest.writeByte((byte) 1);
        } else {
            dest.writeByte((byte) 0);
        }
        mRejectReason.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<QCIGroupNameEventType> CREATOR
            = new Parcelable.Creator<QCIGroupNameEventType>() {
        public QCIGroupNameEventType createFromParcel(Parcel in) {
            return new QCIGroupNameEventType(in);
        }

        public QCIGroupNameEventType[] newArray(int size) {
            return new QCIGroupNameEventType[size];
        }
    };
}
