/*
 * Carries a received call for one session (call type, originator, target user identity, an
 * add-member-disabled flag and conference id) as a Parcelable. The constructors accept the call
 * type either as a constant or as a short index into QCICallType.values(). The Parcel path reads
 * an int checked against that range, then reads the remaining fields in the same order
 * writeToParcel writes them.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;

public class QCICallReceivedEventType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;

    /* Call is of what type */
    public QCICallType mCallType;

    /* Originator of the call */
    public QCIAddressData mOriginatorAddress;

    /*
     * Identity corresponding which this request in received to
     */
    public byte mUserIdentityIndex;

    /** Indicates whether "Add member" operation should be disabled. */
    public boolean mAddMemberDisable = false;

    /* Conference Information */
    public QCIConfIdType mConfId;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    QCICallReceivedEventType() {
    }

    QCICallReceivedEventType(long nSessionId, QCICallType nCallType,
            QCIAddressData nOriginatorAddress, byte nUserIdentityIndex, boolean nSameConferenceURI,
            QCIConfIdType nConfId) {
        mSessionId = nSessionId;
        mCallType = nCallType;
        mOriginatorAddress = nOriginatorAddress;
        mUserIdentityIndex = nUserIdentityIndex;
        mAddMemberDisable = nSameConferenceURI;
        mConfId = nConfId;
    }
    /**
     * A short outside the QCICallType.values() range throws ArrayIndexOutOfBoundsException;
     * nSameConferenceURI becomes mAddMemberDisable.
     */
    QCICallReceivedEventType(long nSessionId, short nCallType,
            QCIAddressData nOriginatorAddress, byte nUserIdentityIndex, boolean nSameConferenceURI,
            QCIConfIdType nConfId) {
        mSessionId = nSessionId;
        mCallType = QCICallType.values()[nCallType];
        mOriginatorAddress = nOriginatorAddress;
        mUserIdentityIndex = nUserIdentityIndex;
        mAddMemberDisable = nSameConferenceURI;
        mConfId = nConfId;
    }

    public static final Parcelable.Creator<QCICallReceivedEventType> CREATOR
            = new Parcelable.Creator<QCICallReceivedEventType>() {
        public QCICallReceivedEventType createFromParcel(Parcel in) {
            return new QCICallReceivedEventType(in);
        }

        public QCICallReceivedEventType[] newArray(int size) {
            return new QCICallReceivedEventType[size];
        }
    };

    public QCICallReceivedEventType(Parcel in) {
        mSessionId = in.readLong();
        int callType = in.readInt();
        if (callType < 0 || callType >= QCICallType.values().length) {
            throw new BadParcelableException("Invalid ordinal " + callType);
        }
        mCallType = QCICallType.values()[callType];
        mOriginatorAddress = new QCIAddressData(in);
        mUserIdentityIndex = in.readByte();
        // The flag is reset before reading, so only a byte of exactly 1 sets it.
        mAddMemberDisable = false;
        if (1 == in.readByte()) {
            mAddMemberDisable = true;
        }
        mConfId = new QCIConfIdType(in);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        // The reading constructor treats this int as an index into QCICallType.values(), so the
        // same constant comes back only when getCallType() equals its ordinal.
        out.writeInt(mCallType.getCallType());
        mOriginatorAddress.writeToParcel(out, flags);
        out.writeByte(mUserIdentityIndex);
        // Written as byte 1 or 0 to match the check on the reading side; mConfId goes last because
        // the Parcel constructor reads it last.
        if (mAddMemberDisable) {
            out.writeByte((byte)1);
        } else {
            out.writeByte((byte)0);
        }
        mConfId.writeToParcel(out, flags);
    }
}
