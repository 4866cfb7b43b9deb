/*
 * Carries everything known about an incoming session and serializes it through a Parcel in a fixed
 * sequence. The sequence is: long session id, call type int, originator address, identity index
 * byte, add-member flag byte, conference id, enhanced-call flag byte, app id, conversation id, and
 * the codec ordinal as an int. The Parcel constructor reads the same sequence, and CREATOR
 * delegates to it. The two ordinary constructors differ only in the call type: one takes a
 * QCICallType, the other a short position in QCICallType.values().
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.sysmgr.QCIAudioCodecType;

public class QCIFFDSessionReceivedEventType implements android.os.Parcelable {
    public long mSessionId;
    public QCICallType mCallType;

    public QCIAddressData mOriginatorAddress;
    /**
     * A raw byte copied through unchanged in both directions, with no range check.
     */
    public byte mUserIdentityIndex;
    public boolean mAddMemberDisable;
    public QCIConfIdType mConfId;
    public boolean mbEnhancedFFDCall;
    public QCIAppIdType mAppId;
    public QCIConvIdType mConvId;
    public QCIAudioCodecType mVocType;

    QCIFFDSessionReceivedEventType() {
    }

    public QCIFFDSessionReceivedEventType(long sessionId,
                                               QCICallType callType,
                                               QCIAddressData originatorAddress,
                                               byte userIdentityIndex,
                                               boolean disableAddMember,
                                               QCIConfIdType confId,
                                               boolean bEnhancedFFDCall,
                                               QCIAppIdType appId,
                                               QCIConvIdType convId,
                                               int vocType) {
        // mVocType starts as QCI_VOCTYPE_MAX and is then replaced by the constant at position
        // vocType; an out-of-range vocType throws ArrayIndexOutOfBoundsException from the
        // constructor.
        mVocType = QCIAudioCodecType.QCI_VOCTYPE_MAX;
        this.mSessionId = sessionId;
        this.mCallType = callType;
        this.mOriginatorAddress = originatorAddress;
        this.mUserIdentityIndex = userIdentityIndex;
        this.mAddMemberDisable = disableAddMember;
        this.mConfId = confId;
        this.mbEnhancedFFDCall = bEnhancedFFDCall;
        this.mAppId = appId;
        this.mConvId = convId;
        this.mVocType = QCIAudioCodecType.values()[vocType];
    }

    public QCIFFDSessionReceivedEventType(long sessionId,
                                               short callType,
                                               QCIAddressData originatorAddress,
                                               byte userIdentityIndex,
                                               boolean disableAddMember,
                                               QCIConfIdType confId,
                                               boolean bEnhancedFFDCall,
                                               QCIAppIdType appId,
                                               QCIConvIdType convId,
                                               int vocType) {
        // The short callType is used as a position in values(), so a value outside the enum's
        // range throws, as does an out-of-range vocType below.
        mVocType = QCIAudioCodecType.QCI_VOCTYPE_MAX;
        this.mSessionId = sessionId;
        this.mCallType = QCICallType.values()[callType];
        this.mOriginatorAddress = originatorAddress;
        this.mUserIdentityIndex = userIdentityIndex;
        this.mAddMemberDisable = disableAddMember;
        this.mConfId = confId;
        this.mbEnhancedFFDCall = bEnhancedFFDCall;
        this.mAppId = appId;
        this.mConvId = convId;
        this.mVocType = QCIAudioCodecType.values()[vocType];
    }

    public static final Parcelable.Creator<QCIFFDSessionReceivedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionReceivedEventType>() {
                @Override
                public QCIFFDSessionReceivedEventType createFromParcel(Parcel in) {
                    return new QCIFFDSessionReceivedEventType(in);
                }

                @Override
                public QCIFFDSessionReceivedEventType[] newArray(int size) {
                    return new QCIFFDSessionReceivedEventType[size];
                }
            };

    public QCIFFDSessionReceivedEventType(Parcel in) {
        mSessionId  = in.readLong();
        // The call type int is taken as a position in QCICallType.values() and must be in range.
        mCallType = QCICallType.values()[in.readInt()];
        mOriginatorAddress = new QCIAddressData(in);
        mUserIdentityIndex = in.readByte();
        mAddMemberDisable = false;
        // The two flag bytes sit at fixed positions: the add-member flag comes right after the
        // identity index, and the enhanced flag comes right after the conference id. Only a value
        // of 1 counts as true.
        if (in.readByte() == 1) {
            mAddMemberDisable = true;
        }
        mConfId = new QCIConfIdType(in);
        mbEnhancedFFDCall = false;
        if (in.readByte() == 1) {
            mbEnhancedFFDCall = true;
        }
        mAppId = new QCIAppIdType(in);
        mConvId = new QCIConvIdType(in);
        // The codec is read last as an ordinal, pairing with the mVocType.ordinal() written at the
        // end of writeToParcel.
        mVocType = QCIAudioCodecType.values()[in.readInt()];
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        // getCallType() supplies the int that the reader uses as a position in values().
        out.writeInt(mCallType.getCallType());
        mOriginatorAddress.writeToParcel(out,flags);
        out.writeByte(mUserIdentityIndex);
        // val is reused for both flags and reset to 0 before the second, so the enhanced flag
        // never inherits the add-member value.
        byte val = 00;
        if(mAddMemberDisable){
            val = 01;
        }
        out.writeByte(val);
        mConfId.writeToParcel(out,flags);
        val = 00;
        if (mbEnhancedFFDCall){
            val = 01;
        }
        out.writeByte(val);
        mAppId.writeToParcel(out, flags);
        mConvId.writeToParcel(out, flags);
        out.writeInt(mVocType.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
