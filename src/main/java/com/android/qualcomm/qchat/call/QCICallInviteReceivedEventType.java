/*
 * Carries an incoming call invite for one session: call type, reject reason, originator,
 * conference id, the user identity it targets, and whether adding members is disabled. The int
 * constructor maps two indices onto QCICallType and QCIRejectReasonType constants. The Parcel
 * constructor reads the same fields in writeToParcel's order and checks each enum index with
 * readOrdinal.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCICallInviteReceivedEventType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;

    /* Call is of what type */
    public QCICallType mCallType;

    /*
     * Failure reason for why call invite failed.
     */
    public QCIRejectReasonType mInviteRejectReason;

    /*
     * Originator of the call.
     */
    public QCIAddressData mOriginatorAddress;

    /*
     * Conference Information
     */
    public QCIConfIdType mConfId;


    /*
     * Identity corresponding to which this invite is received
     */
    public byte mUserIdentityIndex;

    /** Indicates whether "Add member" operation should be disabled. */
    public boolean mAddMemberDisable = false;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    public QCICallInviteReceivedEventType() {
    }

    /**
     * nSameConferenceURI is stored directly as mAddMemberDisable. An index outside either enum's
     * range throws ArrayIndexOutOfBoundsException.
     */
    QCICallInviteReceivedEventType(long nSessionId,
    		             int nCallType,
    		             int nInviteRejectReason,
    		             QCIAddressData nOriginatorAddress,
    		             QCIConfIdType nConfId,
    		             byte nUserIdentityIndex,
    		             boolean nSameConferenceURI)

    {
        mSessionId = nSessionId;
        mCallType = QCICallType.values()[nCallType];
        mInviteRejectReason = QCIRejectReasonType.values()[nInviteRejectReason];
        mOriginatorAddress =  nOriginatorAddress;
        mConfId = nConfId;
        mUserIdentityIndex = nUserIdentityIndex;
        mAddMemberDisable = nSameConferenceURI;
    }


    public static final Parcelable.Creator<QCICallInviteReceivedEventType> CREATOR = new Parcelable.Creator<QCICallInviteReceivedEventType>() {
        public QCICallInviteReceivedEventType createFromParcel(Parcel in) {
            return new QCICallInviteReceivedEventType(in);
        }

        public QCICallInviteReceivedEventType[] newArray(int size) {
            return new QCICallInviteReceivedEventType[size];
        }
    };

    public QCICallInviteReceivedEventType(Parcel in) {
        mSessionId = in.readLong();
        // Each enum index is range-checked before use, so a corrupt value raises
        // BadParcelableException rather than an array index error.
        mCallType = QCICallType.values()[readOrdinal(in, QCICallType.values().length)];
        mInviteRejectReason =  QCIRejectReasonType.values()[
                readOrdinal(in, QCIRejectReasonType.values().length)];
        mOriginatorAddress = new QCIAddressData(in);
        mConfId = new QCIConfIdType(in);
        mUserIdentityIndex = in.readByte();
        // Only a byte equal to 1 means true; 0 and every other value read as false.
        if (1 == in.readByte()) {
            mAddMemberDisable = true;
        } else {
            mAddMemberDisable = false;
        }
    }

    /**
     * Accepts 0 to count - 1. For example, with count 3 the value 2 is returned, while 3 throws.
     */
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
     * The field order here defines what the Parcel constructor reads, and every object field must
     * be non-null. The boolean is written as byte 1 or 0 to match the check on the reading side.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        mCallType.writeToParcel(out, flags);
        mInviteRejectReason.writeToParcel(out, flags);
        mOriginatorAddress.writeToParcel(out, flags);
        mConfId.writeToParcel(out, flags);
        out.writeByte(mUserIdentityIndex);
        if (mAddMemberDisable) {
            out.writeByte((byte)1);
        } else {
            out.writeByte((byte)0);
        }
    }
}
