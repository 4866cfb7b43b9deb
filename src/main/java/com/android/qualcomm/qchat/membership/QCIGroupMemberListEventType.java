/*
 * Carries a group member list event made of a session id, a member count, a truncation flag, a
 * member array and a reject reason, and moves it across a Parcel. Members are written inline
 * through their own writeToParcel and read back by constructing each one from the parcel. The
 * count written before them therefore fixes how many members are read.
 */
package com.android.qualcomm.qchat.membership;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/**
 * Defines the list Group Member List response event
 */
public class QCIGroupMemberListEventType implements Parcelable {

    /** Session ID: Unique identifier */
    public long mSessionId;

    /** Count of Members */
    public int mCount;

    /** Flag set by the network if the header or group call member list is truncated. */
    public boolean mTruncated;
    
    /** List of Group Members */
    public QCIGroupMemberType mMember[];

    /**
     * Reason why the client failed/cannot perform the required action.
     */
    public QCIRejectReasonType mRejectReason;

    // Default constructor
    public QCIGroupMemberListEventType() {

    }

    public QCIGroupMemberListEventType(long sessionId, int count, boolean truncated,
            short rejectReason) {
        mSessionId = sessionId;
        mCount = count;
        mTruncated = truncated;
        // Fills every slot with an empty member, so the array already holds count objects for
        // later filling.
        mMember = new QCIGroupMemberType[mCount];
        for (int i = 0; i < count; i++) {
            mMember[i] = new QCIGroupMemberType();
        }
        // rejectReason is used as an index into QCIRejectReasonType.values(), so a negative or
        // too-large value throws ArrayIndexOutOfBoundsException.
        mRejectReason = QCIRejectReasonType.values()[rejectReason];
    }

    public QCIGroupMemberListEventType(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<QCIGroupMemberListEventType> CREATOR
            = new Parcelable.Creator<QCIGroupMemberListEventType>() {
        public QCIGroupMemberListEventType createFromParcel(Parcel in) {
            return new QCIGroupMemberListEventType(in);
        }

        public QCIGroupMemberListEventType[] newArray(int size) {
            return new QCIGroupMemberListEventType[size];
        }
    };

    public void readFromParcel(Parcel in) {
        mSessionId = in.readLong();
        mCount = in.readInt();
        mTruncated = in.readByte() == 1;
        // The count is checked before the array is allocated: it must be non-negative and no
        // larger than the bytes still unread. For example, a count of 500 with 40 bytes left
        // throws.
        if (mCount < 0 || mCount > in.dataAvail()) {
            throw new BadParcelableException("Invalid group member count: " + mCount);
        }
        mMember = new QCIGroupMemberType[mCount];
        for (int i = 0; i < mCount; i++) {
            mMember[i] = new QCIGroupMemberType(in);
        }
        // The reject reason is read as an int index into values(), after all the members.
        mRejectReason = QCIRejectReasonType.values()[in.readInt()];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mSessionId);
        dest.writeInt(mCount);
        dest.writeByte((byte) (mTruncated ? 1 : 0));
        // Loops to mCount rather than mMember.length, so mMember must hold at least mCount
        // non-null entries. setmMember does not update mCount.
        for (int i = 0; i < mCount; i++) {
            mMember[i].writeToParcel(dest, flags);
        }
        mRejectReason.writeToParcel(dest, flags);
    }

    public void setmMember(QCIGroupMemberType[] mMember) {
        this.mMember = mMember;
    }

    public QCIGroupMemberType[] getmMember() {
        return mMember;
    }
}
