/*
 * Holds the details of a missed session: session id, call type, reason, conference id, originator,
 * an enhanced-call flag, app id and conversation id. These are serialized in one fixed order: long
 * session id, call type int, reason, conference id, originator address, flag byte, app id,
 * conversation id. The Parcel constructor reads the same sequence, so a new field must be added at
 * the same place on both sides. The public no-argument constructor leaves every reference field
 * null.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIFFDSessionMissedEventType implements Parcelable {

    public long mSessionId;
    public QCICallType mCallType;
    public QCIRejectReasonType mCallMissedReason;
    public QCIConfIdType mConfId;
    public QCIAddressData mOriginatorAddress;
    public boolean mbEnhancedFFDCall;
    public QCIAppIdType mAppId;
    public QCIConvIdType mConvId;

    public QCIFFDSessionMissedEventType() {

    }


    /**
     * callType and callMissedReason select enum constants by position, so an out-of-range int
     * throws ArrayIndexOutOfBoundsException.
     */
    public QCIFFDSessionMissedEventType (long sessionId,
             int callType,
             int callMissedReason,
             QCIConfIdType confId,
             QCIAddressData originatorAddress,
             boolean bEnhancedFFDCall,
             QCIAppIdType appId,
             QCIConvIdType convId) {
        this.mSessionId = sessionId;
        this.mCallType = QCICallType.values()[callType];
        this.mCallMissedReason = QCIRejectReasonType.values()[callMissedReason];
        this.mConfId = confId;
        this.mOriginatorAddress = originatorAddress;
        this.mbEnhancedFFDCall = bEnhancedFFDCall;
        this.mAppId = appId;
        this.mConvId = convId;
    }

    public static final Parcelable.Creator<QCIFFDSessionMissedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionMissedEventType>() {

        @Override
        public QCIFFDSessionMissedEventType createFromParcel(Parcel in) {
            return new QCIFFDSessionMissedEventType(in);
        }

        @Override
        public QCIFFDSessionMissedEventType[] newArray(int size) {
              return new QCIFFDSessionMissedEventType[size];
        }
    };

    public QCIFFDSessionMissedEventType(Parcel in) {
        this.mSessionId = in.readLong();
        this.mCallType = QCICallType.values()[in.readInt()];
        // The reason is read as an int position in QCIRejectReasonType.values() before the
        // conference id.
        this.mCallMissedReason = QCIRejectReasonType.values()[in.readInt()];
        this.mConfId = new QCIConfIdType(in);
        this.mOriginatorAddress = new QCIAddressData(in);
        byte parcelData = 00;
        this.mbEnhancedFFDCall = false;
        parcelData = in.readByte();
        // Only a byte of 1 sets the enhanced flag; every other value leaves it false.
        if (parcelData == 1) {
            this.mbEnhancedFFDCall = true;
        }
        this.mAppId = new QCIAppIdType(in);
        this.mConvId = new QCIConvIdType(in);
    }

    /**
     * Every reference field and both enums are dereferenced here, so an instance from the
     * no-argument constructor must have them all set before it is written.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        out.writeInt(mCallType.getCallType());
        mCallMissedReason.writeToParcel(out,flags);
        mConfId.writeToParcel(out,flags);
        mOriginatorAddress.writeToParcel(out,flags);

            // The flag is written as 1 or 0 between the originator address and the app id, the
            // same spot the reader takes it from.
            byte parcelData = 00;
        if (mbEnhancedFFDCall){

       parcelData = 01;
        }
        out.writeByte(parcelData);
        mAppId.writeToParcel(out,flags);
        mConvId.writeToParcel(out,flags);

    }

    public int describeContents() {
        return 0;
    }
}
