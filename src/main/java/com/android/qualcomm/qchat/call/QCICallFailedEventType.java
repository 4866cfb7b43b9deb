package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/**
 * All the information related to call failed event is filled up in this
 * data structure. This shall be passed to the listeners registered when
 * the callFailed event is received. 
 */

public class QCICallFailedEventType implements Parcelable {

	public long mSessionId;
	public QCICallType mCallType;
	public QCIRejectReasonType mCallFailedReason;
    public QCIConfIdType mConfId;
    public boolean mVoiceMailAvailable;

	public QCICallFailedEventType() {

	}
	
	/**
	 * CallType and CallFailReason are ordinals; out-of-range values throw
	 * ArrayIndexOutOfBoundsException.
	 */
	QCICallFailedEventType(long SessionId, int CallType, int CallFailReason,	
									QCIConfIdType ConfId, boolean VoiceMailAvailable) {
			mSessionId = SessionId;
			mCallType = QCICallType.values()[CallType];
			mCallFailedReason = QCIRejectReasonType.values()[CallFailReason];
			mConfId = ConfId;
			mVoiceMailAvailable = VoiceMailAvailable;
		}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<QCICallFailedEventType> CREATOR = new Parcelable.Creator<QCICallFailedEventType>() {
		public QCICallFailedEventType createFromParcel(Parcel in) {
			return new QCICallFailedEventType(in);
		}

		public QCICallFailedEventType[] newArray(int size) {
			return new QCICallFailedEventType[size];
		}
	};

	/**
	 * Constructor used to create instance on receipt of an Parcel. The order in
	 * which the fields are read here should be same as the order in which they
	 * are written to the Parcel.
	 * 
	 * @param in
	 *            Parcel instance
	 */
	public QCICallFailedEventType(Parcel in) {
        mSessionId = in.readLong();
        // Relies on QCICallType and QCIRejectReasonType each writing one int that indexes
        // values().
        mCallType = QCICallType.values()[in.readInt()];
        mCallFailedReason = QCIRejectReasonType.values()[in.readInt()];
        // The conf id sits between the reason and the voicemail flag, so it must read exactly what
        // it wrote.
        mConfId = new QCIConfIdType(in);
        
        mVoiceMailAvailable = false;
        // Any byte other than 1 reads as false.
        byte VoiceMailAvailable = in.readByte();
        if (VoiceMailAvailable == 1) {
        	mVoiceMailAvailable = true;
        }
	}

	/**
	 * mCallType, mCallFailedReason and mConfId must be non-null. The write order must match the
	 * Parcel constructor: session, type, reason, conf id, flag.
	 */
	public void writeToParcel(Parcel out, int flag) {
        out.writeLong(mSessionId);
        mCallType.writeToParcel(out, flag);
        mCallFailedReason.writeToParcel(out, flag);
        mConfId.writeToParcel(out, flag);
        byte VoiceMailAvailable = 0;
        if (mVoiceMailAvailable) {
        	VoiceMailAvailable = 1;
        }
        // Written as 1 or 0 to match the read above.
        out.writeByte(VoiceMailAvailable);
    }

}
