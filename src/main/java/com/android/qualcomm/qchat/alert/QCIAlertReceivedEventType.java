/*
 * Payload for a received alert: session id, originator address, receive time, two short indices
 * and a reject reason. Construction and unparceling set everything through assign, which converts
 * an int reason to QCIRejectReasonType by ordinal. writeToParcel stores the reason as its ordinal,
 * so the int read back maps to the same constant.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIAlertReceivedEventType implements Parcelable {


    public long nSessionId;
    public QCIAddressData originatorsAddress;
    public long nAlertRecvdTime;
    public short nAlertIndex;
    public short nAliasIndex;
    public QCIRejectReasonType mRejectReason;

    QCIAlertReceivedEventType() {}

    /**
     * rejectReason indexes QCIRejectReasonType.values(); an index outside the enum throws
     * ArrayIndexOutOfBoundsException, while ordinal 2 written becomes values()[2] again.
     */
    void assign(long sessionId, QCIAddressData origAddr, long alertRecvdTime, short alertIndex, short aliasIndex, int rejectReason) {
    	nSessionId = sessionId;
    	originatorsAddress = origAddr;
    	nAlertRecvdTime = alertRecvdTime;
    	nAlertIndex = alertIndex;
    	nAliasIndex = aliasIndex;
    	// convert int to enum for reason
    	mRejectReason = QCIRejectReasonType.values()[rejectReason];
    }

	QCIAlertReceivedEventType(long sessionId, QCIAddressData origAddr, long alertRecvdTime, short alertIndex, short aliasIndex, int rejectReason) {
		assign(sessionId, origAddr, alertRecvdTime, alertIndex, aliasIndex, rejectReason);
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(nSessionId);
		dest.writeParcelable(originatorsAddress, flags);
		dest.writeLong(nAlertRecvdTime);
		// Shorts are widened to int here and narrowed with a cast on read, which keeps their
		// values.
		dest.writeInt(nAlertIndex);
		dest.writeInt(nAliasIndex);
		dest.writeInt(mRejectReason.ordinal());
	}

	public QCIAlertReceivedEventType(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them, since a Parcel is read
	 * positionally.
	 */
	public void readFromParcel(Parcel in) {
		long mySessionId = in.readLong();
		QCIAddressData myOrigData = in.readParcelable(getClass().getClassLoader());
		long myAlertRecvdTime = in.readLong();
		short myAlertIndex = (short) in.readInt();
		short myAliasIndex = (short) in.readInt();
		int myRejectReason = in.readInt();

		assign(mySessionId, myOrigData, myAlertRecvdTime, myAlertIndex, myAliasIndex, myRejectReason);
	}
	
	public static final Parcelable.Creator<QCIAlertReceivedEventType> CREATOR = new Parcelable.Creator<QCIAlertReceivedEventType>() {
		public QCIAlertReceivedEventType createFromParcel(Parcel in) {
			return new QCIAlertReceivedEventType(in);
		}
		
		@Override
		public QCIAlertReceivedEventType[] newArray(int size) {
			return null;
		}
	};	
}
