package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.sysmgr.QCIAudioCodecType;
import com.android.qualcomm.qchat.sysmgr.QCIRoamingStatusType;

/**
 * All the information related to call connected event is filled up in this
 * data structure. This shall be passed to the listeners registered when the
 * callConnected event is received. 
 */

public class QCICallConnectedEventType implements Parcelable {

	/**
	 * Session id leads the parcel, written and read as a long.
	 */
	public long mSessionId;
	public boolean mAddMemberDisable;
    public QCIConfIdType mConfId;
    public QCIRoamingStatusType mRoaming;
    public QCIAudioCodecType mVocType;
	
    QCICallConnectedEventType() {
    	
    }
    /**
     * Roaming and VocType are ordinals that index the enum's values(); a value outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    public QCICallConnectedEventType(long SessionId, boolean AddMemberDisable, QCIConfIdType ConfId, 
    																int Roaming, int VocType) {
    	mSessionId = SessionId;
    	mAddMemberDisable = AddMemberDisable;
    	mConfId = ConfId;
        mRoaming = QCIRoamingStatusType.values()[Roaming];
        mVocType = QCIAudioCodecType.values()[VocType];
    }

    public int describeContents() {
        return 0;
    }

	public static final Parcelable.Creator<QCICallConnectedEventType> CREATOR =
        new Parcelable.Creator<QCICallConnectedEventType>() {
            public QCICallConnectedEventType createFromParcel(Parcel in) {
                return new QCICallConnectedEventType(in);
            }

            public QCICallConnectedEventType[] newArray(int size) {
                return new QCICallConnectedEventType[size];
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
	public QCICallConnectedEventType(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: session id, add-member
        // flag, conf id, roaming ordinal, codec ordinal.
        mSessionId = in.readLong();
		mAddMemberDisable = false;
        // Any byte other than 1 reads as false.
        byte addMemberDisable = in.readByte();
        if (addMemberDisable == 1) {
        	mAddMemberDisable = true;
        }
		// QCIConfIdType reads its own fields from the middle of this parcel, so it must consume
		// exactly what its writeToParcel wrote, or the two ordinals after it are misread.
		mConfId = new QCIConfIdType(in);
		
        mRoaming = QCIRoamingStatusType.values()[in.readInt()];
		mVocType = QCIAudioCodecType.values()[in.readInt()];
	}

    /**
     * mConfId, mRoaming and mVocType must be non-null here.
     */
    public void writeToParcel(Parcel out, int flag) {
        out.writeLong(mSessionId);
        byte addMemberDisable = 0;
        if (mAddMemberDisable) {
        	addMemberDisable = 1;
        }
        out.writeByte(addMemberDisable);
        mConfId.writeToParcel(out, flag);
        // Enums travel as ordinals, so both ends need the same constants in the same order.
        out.writeInt(mRoaming.ordinal());
        out.writeInt(mVocType.ordinal());
    }
}
