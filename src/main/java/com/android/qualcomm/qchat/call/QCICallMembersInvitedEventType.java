/*
 * Reports the result of inviting members into a call session: call type, reject reason and
 * conference id, parcelled in that order. Enum values enter as indices into their values() arrays.
 * The field constructor does not check those indices, while readOrdinal checks them when reading
 * from a Parcel.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCICallMembersInvitedEventType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;

    /* Call is of what type */
    public QCICallType mCallType;

    public QCIRejectReasonType mInviteRejectReason;

    /* Conference Information */
    public QCIConfIdType mConfId;

    /*
     * Constructor with no parameters.
     * This is used while creating object to fill complex structure as output parameter.
     */
    public QCICallMembersInvitedEventType() {
    }

    /**
     * An nCallType or nInviteRejectReason outside its enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    QCICallMembersInvitedEventType(long nSessionId,
            int nCallType, int nInviteRejectReason,
            QCIConfIdType nConfId)

    {
        mSessionId = nSessionId;
        mCallType = QCICallType.values()[nCallType];
        mInviteRejectReason = QCIRejectReasonType.values()[nInviteRejectReason];
        mConfId = nConfId;
    }


    public static final Parcelable.Creator<QCICallMembersInvitedEventType> CREATOR = new Parcelable.Creator<QCICallMembersInvitedEventType>() {
        public QCICallMembersInvitedEventType createFromParcel(Parcel in) {
            return new QCICallMembersInvitedEventType(in);
        }

        public QCICallMembersInvitedEventType[] newArray(int size) {
            return new QCICallMembersInvitedEventType[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; a bad enum index throws BadParcelableException
     * before mConfId is read.
     */
    public QCICallMembersInvitedEventType(Parcel in) {
        mSessionId = in.readLong();
        mCallType = QCICallType.values()[readOrdinal(in, QCICallType.values().length)];
        mInviteRejectReason =  QCIRejectReasonType.values()[
                readOrdinal(in, QCIRejectReasonType.values().length)];
        mConfId = new QCIConfIdType(in);
    }

    private static int readOrdinal(Parcel in, int count) {
        int ordinal = in.readInt();
        if (ordinal < 0 || ordinal >= count) {
            throw new BadParcelableException("Invalid ordinal " + ordinal);
        }
        return ordinal;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * mCallType, mInviteRejectReason and mConfId must all be set; an instance from the no-argument
     * constructor throws NullPointerException here until it is filled.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        mCallType.writeToParcel(out, flags);
        mInviteRejectReason.writeToParcel(out, flags);
        mConfId.writeToParcel(out, flags);
    }
}
