/*
 * Holds the state reported when a session connects and moves it through a Parcel in a fixed order.
 * The order is the session id as a long, the add-member flag as one byte, the conference id
 * through its own parcel code, then the codec as an int ordinal. The Parcel constructor and
 * writeToParcel must keep that order exactly, and CREATOR simply delegates to the constructor.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.sysmgr.QCIAudioCodecType;

public class QCIFFDSessionConnectedEventType implements Parcelable {

    public long mSessionId;
    public boolean mAddMemberDisable;
    public QCIConfIdType mConfId;
    public QCIAudioCodecType mVocType;

    QCIFFDSessionConnectedEventType() {}

    public QCIFFDSessionConnectedEventType(long sessionId,
                                                 boolean disableAddMember,
                                                 QCIConfIdType confId,
                                                 int vocType) {
        this.mSessionId = sessionId;
        this.mAddMemberDisable = disableAddMember;
        this.mConfId = confId;
        // vocType is used as an index into QCIAudioCodecType.values(), so a value outside 0 to
        // length minus one throws ArrayIndexOutOfBoundsException.
        this.mVocType  =  QCIAudioCodecType.values()[vocType];
    }

    public static final Parcelable.Creator<QCIFFDSessionConnectedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionConnectedEventType>() {
                public QCIFFDSessionConnectedEventType createFromParcel(Parcel in) {
                    return new QCIFFDSessionConnectedEventType(in);
                }

                public QCIFFDSessionConnectedEventType[] newArray(int size) {
                    return new QCIFFDSessionConnectedEventType[size];
                }
            };

    public QCIFFDSessionConnectedEventType(Parcel in) {
        mSessionId  = in.readLong();
        mAddMemberDisable = false;
        // Only a byte equal to 1 sets the flag; 0 or any other value leaves it false.
        byte parcelData  = in.readByte();
        if ( parcelData == 1 ) {
            mAddMemberDisable = true;
        }
        mConfId = new QCIConfIdType(in);
        mVocType = QCIAudioCodecType.values()[in.readInt()];
    }

    public void writeToParcel(Parcel out,int flags) {
        out.writeLong(mSessionId);
	// The literals 00 and 01 are octal zero and one, so the flag goes out as 0 or 1, which is what
	// the reader tests for.
	byte value = 00;
	if(mAddMemberDisable){
	    value = 01;
	}
	out.writeByte(value);
        mConfId.writeToParcel(out,flags);
        // The ordinal written here is read back as a position in QCIAudioCodecType.values().
        out.writeInt(mVocType.ordinal());
    }

    public int describeContents() {
       return 0;
    }
}
