/*
 * Carries a floor status event for one call session (status, a denied or revoked reason, and an
 * optional talker address) and passes it between processes as a Parcelable. The two field
 * constructors turn a status plus one shared fail-reason index into the matching reason field and
 * leave the other reason at its NONE value. writeToParcel and the Parcel constructor must agree on
 * order: session id, status, denied reason, revoked reason, a talker-present byte, then the
 * address only when that byte is 1. readOrdinal checks each enum index read from a Parcel, so a
 * bad index raises BadParcelableException.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

public class QCICallFloorStatusEventType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;

    /* Call floor status*/
    public QCIFloorStatusEnumType mFloorStatus;

    /* Call floor deny reason code, if the call floor status
     *   is QCIFloorStatusEnumType.QCI_FLOOR_DENIED
     **/
    public QCIFloorDeniedReasonType mDeniedReason;

    /* Call floor revoked reason, if the call floor status
     *   is QCIFloorStatusEnumType.QCI_FLOOR_REVOKED
     **/
    public QCIFloorRevokedReasonType mRevokedReason;

    /* Boolean to tell whether is talker info available or not */
    public boolean mIsTalkerInfoAvailable;

    /* Talker information
     *  Please note that SDK client can read this information only if
     *   mIsTalkerInfoAvailable is true
     **/
    public QCIAddressData mTalkerAddress;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    QCICallFloorStatusEventType() {
    }

    /**
     * Only DENIED and REVOKED use nFailReason; for any other status both reasons keep the NONE
     * defaults set just above the switch. A null status makes the switch throw
     * NullPointerException, and an nFailReason outside the reason enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    QCICallFloorStatusEventType(long nSessionId,QCIFloorStatusEnumType nFloorStatus,
            boolean nIsTakerinfoAvailable, QCIAddressData nTalkerAddress, int nFailReason)
    {
        mSessionId = nSessionId;
        mFloorStatus = nFloorStatus;
        mIsTalkerInfoAvailable = nIsTakerinfoAvailable;
        mTalkerAddress = nTalkerAddress;
        mDeniedReason = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_NONE;
        mRevokedReason = QCIFloorRevokedReasonType.QCI_FLOOR_REVOKED_REASON_NONE;
        switch(mFloorStatus)
        {
            case QCI_FLOOR_DENIED:
              // Example: status QCI_FLOOR_DENIED with nFailReason 1 sets mDeniedReason to the
              // second constant of QCIFloorDeniedReasonType, while mRevokedReason stays
              // QCI_FLOOR_REVOKED_REASON_NONE.
              mDeniedReason = QCIFloorDeniedReasonType.values()[nFailReason];
            break;
            case QCI_FLOOR_REVOKED:
              mRevokedReason = QCIFloorRevokedReasonType.values()[nFailReason];
            break;
        }
    }

    /**
     * Same as the constructor above, but the status comes as an index into
     * QCIFloorStatusEnumType.values(); an index outside that range throws
     * ArrayIndexOutOfBoundsException before any reason is chosen.
     */
    QCICallFloorStatusEventType(long nSessionId,int nFloorStatus,
            boolean nIsTakerinfoAvailable, QCIAddressData nTalkerAddress, int nFailReason)
    {
        mSessionId = nSessionId;
        mFloorStatus = QCIFloorStatusEnumType.values()[nFloorStatus];
        mIsTalkerInfoAvailable = nIsTakerinfoAvailable;
        mTalkerAddress = nTalkerAddress;
        mDeniedReason = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_NONE;
        mRevokedReason = QCIFloorRevokedReasonType.QCI_FLOOR_REVOKED_REASON_NONE;
        switch(mFloorStatus)
        {
            case QCI_FLOOR_DENIED:
              mDeniedReason = QCIFloorDeniedReasonType.values()[nFailReason];
            break;
            case QCI_FLOOR_REVOKED:
              mRevokedReason = QCIFloorRevokedReasonType.values()[nFailReason];
            break;
        }
    }

    /**
     * The Android Parcelable machinery uses this to rebuild instances; it delegates to the Parcel
     * constructor, so the field order there fixes the wire format.
     */
    public static final Parcelable.Creator<QCICallFloorStatusEventType> CREATOR = new Parcelable.Creator<QCICallFloorStatusEventType>() {
        public QCICallFloorStatusEventType createFromParcel(Parcel in) {
            return new QCICallFloorStatusEventType(in);
        }

        public QCICallFloorStatusEventType[] newArray(int size) {
            return new QCICallFloorStatusEventType[size];
        }
    };

    public QCICallFloorStatusEventType(Parcel in) {
        mSessionId = in.readLong();
        mFloorStatus = QCIFloorStatusEnumType.values()[
                readOrdinal(in, QCIFloorStatusEnumType.values().length)];
        mDeniedReason = QCIFloorDeniedReasonType.values()[
                readOrdinal(in, QCIFloorDeniedReasonType.values().length)];
        mRevokedReason = QCIFloorRevokedReasonType.values()[
                readOrdinal(in, QCIFloorRevokedReasonType.values().length)];
        // Only a byte equal to 1 counts as true; any other value leaves the flag false, and no
        // address is read.
        mIsTalkerInfoAvailable = false;
        if(1 == in.readByte()){
            mIsTalkerInfoAvailable = true;
        }
        // The address is read only when the flag is set, which keeps the read position in step
        // with writeToParcel, since it writes the address under the same flag.
        if (mIsTalkerInfoAvailable) {
            mTalkerAddress = new QCIAddressData(in);
        } else {
            mTalkerAddress = null;
        }
    }

    /**
     * Reads one int and accepts it only in the range 0 to count - 1. For example, with count 4 the
     * value 3 passes, while 4 or -1 throws BadParcelableException before values()[...] is indexed.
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
     * The order must match the Parcel constructor exactly. Each enum field must be non-null, and
     * mTalkerAddress must be non-null whenever mIsTalkerInfoAvailable is true, or a
     * NullPointerException is thrown; an object from the no-argument constructor does not meet
     * this until it is filled.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        mFloorStatus.writeToParcel(out, flags);
        mDeniedReason.writeToParcel(out, flags);
        mRevokedReason.writeToParcel(out, flags);
        out.writeByte((byte)(mIsTalkerInfoAvailable?1:0));
        if (mIsTalkerInfoAvailable) {
            mTalkerAddress.writeToParcel(out, flags);
        }
    }
}
