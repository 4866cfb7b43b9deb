/*
 * Reports a missed call for one session (call type, missed reason, conference id and originator
 * address) as a Parcelable. Both enums are stored from indices into their values() arrays. The
 * Parcel constructor checks those indices with readOrdinal, and writeToParcel must write the
 * fields in the order that constructor reads them.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCICallMissedEventType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;

    /* Call is of what type */
    public QCICallType mCallType;

    public QCIRejectReasonType mCallMissedReason;

    /* Conference Information */
    public QCIConfIdType mConfId;

    /* Missed callers information */
    public QCIAddressData mOriginatorAddress;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    public QCICallMissedEventType() {
    }

    /**
     * An out-of-range nCallType or nCallMissedReason throws ArrayIndexOutOfBoundsException; the
     * two object arguments are stored as given.
     */
    QCICallMissedEventType(long nSessionId,
             int nCallType, int nCallMissedReason,
             QCIConfIdType nConfId,
             QCIAddressData nOriginatorAddress)

    {
        mSessionId = nSessionId;
        mCallType = QCICallType.values()[nCallType];
        mCallMissedReason = QCIRejectReasonType.values()[nCallMissedReason];
        mConfId = nConfId;
        mOriginatorAddress = nOriginatorAddress;
    }


    public static final Parcelable.Creator<QCICallMissedEventType> CREATOR = new Parcelable.Creator<QCICallMissedEventType>() {
        public QCICallMissedEventType createFromParcel(Parcel in) {
            return new QCICallMissedEventType(in);
        }

        public QCICallMissedEventType[] newArray(int size) {
            return new QCICallMissedEventType[size];
        }
    };

    public QCICallMissedEventType(Parcel in) {
        mSessionId = in.readLong();
        mCallType = QCICallType.values()[readOrdinal(in, QCICallType.values().length)];
        mCallMissedReason =  QCIRejectReasonType.values()[
                readOrdinal(in, QCIRejectReasonType.values().length)];
        // mConfId comes before mOriginatorAddress on the wire, matching writeToParcel; swapping
        // the order on either side would misread both.
        mConfId = new QCIConfIdType(in);
        mOriginatorAddress = new QCIAddressData(in);
    }

    /**
     * Returns the int only if it lies in 0 to count - 1; otherwise throws BadParcelableException.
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
     * All four reference fields must be non-null here, or a NullPointerException is thrown.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        mCallType.writeToParcel(out, flags);
        mCallMissedReason.writeToParcel(out, flags);
        mConfId.writeToParcel(out, flags);
        mOriginatorAddress.writeToParcel(out, flags);
    }
}
