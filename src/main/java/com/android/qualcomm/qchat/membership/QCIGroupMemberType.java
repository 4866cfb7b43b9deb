package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

/**
 * Each member is represented by this structure. It contains the associated
 * address and an indication whether the address is a call participant or 
 * call owner.
 */
public class QCIGroupMemberType implements Parcelable {

    /** Role of the member in the group call */
    public boolean mParticipant;

    /** Address of each member: Local tel-url/SIP URI */
    public QCIAddressData mAddress;

    /**
     * Participant and address are set together. The no-arg constructor leaves the address null
     * until setQCIGroupMemberType.
     */
    public QCIGroupMemberType(boolean participant, QCIAddressData address) {
        mParticipant = participant;
        mAddress = address;
    }

    public QCIGroupMemberType(Parcel in) {
        readFromParcel(in);
    }

    public QCIGroupMemberType() {

    }

    public static final Parcelable.Creator<QCIGroupMemberType> CREATOR
            = new Parcelable.Creator<QCIGroupMemberType>() {
        public QCIGroupMemberType createFromParcel(Parcel in) {
            return new QCIGroupMemberType(in);
        }

        public QCIGroupMemberType[] newArray(int size) {
            return new QCIGroupMemberType[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // Only byte 1 means participant; any other byte reads as false.
        if (in.readByte() == 1) {
            mParticipant = true;
        } else {
            mParticipant = false;
        }
        mAddress = in.readParcelable(getClass().getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * One byte for the flag, then the address parcelable; readFromParcel reads them in that order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (mParticipant) {
            dest.writeByte((byte) 1);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeParcelable(mAddress, flags);
    }

    public void setQCIGroupMemberType(boolean participant, QCIAddressData address) {
        this.mParticipant = participant;
        this.mAddress = address;
    }
}
