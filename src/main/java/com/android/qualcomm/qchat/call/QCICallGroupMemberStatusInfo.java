/*
 * Holds one group member's address, call participation status and leave time, and parcels them in
 * that order so a group status event can carry a list of them. The status arrives either as a
 * constant or as an index into QCICallUserStatusEnumType.values(); setMemberStatusInfo refills an
 * existing instance the same way the index constructor builds a new one.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

public class QCICallGroupMemberStatusInfo implements Parcelable {
    /**
     * Telephone number of the group member whose status is
     * provided in this structure
     */
    public QCIAddressData mUserAddress;

    /**
     * Group member call status (valid call status defined in
     * QCICallUserStatusEnumType)
     **/
    public QCICallUserStatusEnumType mCallParticipationStatus;

    /**
     * Time the member left the call
     **/
    public long mParticipationLeaveTime;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    public QCICallGroupMemberStatusInfo() {
    }

    QCICallGroupMemberStatusInfo(QCIAddressData nUserAddress,
            QCICallUserStatusEnumType nCallParticipationStatus, long nParticipationLeaveTime)
    {
        mUserAddress = nUserAddress;
        mCallParticipationStatus = nCallParticipationStatus;
        mParticipationLeaveTime = nParticipationLeaveTime;
    }
    /**
     * An index outside the values() range throws ArrayIndexOutOfBoundsException here, whereas the
     * Parcel constructor checks the range and throws BadParcelableException.
     */
    QCICallGroupMemberStatusInfo(QCIAddressData nUserAddress,
            int nCallParticipationStatus, long nParticipationLeaveTime)
    {
        mUserAddress = nUserAddress;
        mCallParticipationStatus = QCICallUserStatusEnumType.values()[nCallParticipationStatus];
        mParticipationLeaveTime = nParticipationLeaveTime;
    }
    /**
     * Overwrites all three fields in place, so a preallocated instance, such as one from the
     * no-argument constructor, can be filled as an output parameter.
     */
    void setMemberStatusInfo(QCIAddressData nUserAddress,
            int nCallParticipationStatus, long nParticipationLeaveTime)
    {
        mUserAddress = nUserAddress;
        mCallParticipationStatus = QCICallUserStatusEnumType.values()[nCallParticipationStatus];
        mParticipationLeaveTime = nParticipationLeaveTime;
    }

    public static final Parcelable.Creator<QCICallGroupMemberStatusInfo> CREATOR = new Parcelable.Creator<QCICallGroupMemberStatusInfo>() {
        public QCICallGroupMemberStatusInfo createFromParcel(Parcel in) {
            return new QCICallGroupMemberStatusInfo(in);
        }

        public QCICallGroupMemberStatusInfo[] newArray(int size) {
            return new QCICallGroupMemberStatusInfo[size];
        }
    };

    public QCICallGroupMemberStatusInfo(Parcel in) {
        // The address is read first because writeToParcel writes it first; reading the fields in
        // any other order would misread the status and the leave time.
        mUserAddress = new QCIAddressData(in);
        int status = in.readInt();
        if (status < 0 || status >= QCICallUserStatusEnumType.values().length) {
            throw new BadParcelableException("Invalid ordinal " + status);
        }
        mCallParticipationStatus = QCICallUserStatusEnumType.values()[status];
        mParticipationLeaveTime = in.readLong();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * mUserAddress and mCallParticipationStatus must be set before this call, or a
     * NullPointerException is thrown.
     */
    public void writeToParcel(Parcel out, int flags) {
        mUserAddress.writeToParcel(out, flags);
        mCallParticipationStatus.writeToParcel(out, flags);
        out.writeLong(mParticipationLeaveTime);
    }
}
