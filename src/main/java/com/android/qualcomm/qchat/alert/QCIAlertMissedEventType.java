/*
 * Payload for a missed alert: session id, originator address, receive time, two short indices and
 * a reason enum. All construction paths go through assign, which turns an int reason into a
 * QCIRejectReasonType by ordinal. The parcel layout is session long, nested address, time long,
 * indices widened to int, then the reason.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIAlertMissedEventType implements Parcelable {
    public long nSessionId;
    public QCIAddressData originatorsAddress;
    public long nAlertRecvdTime;
    public short nAlertIndex;
    public short nAliasIndex;
    public QCIRejectReasonType mAlertMissedReason;

    QCIAlertMissedEventType() {}

    /**
     * alertMissedReason must be a valid ordinal of QCIRejectReasonType; values()[i] throws
     * ArrayIndexOutOfBoundsException for a negative or too-large index, while 0 yields the first
     * constant.
     */
    void assign(long sessionId, QCIAddressData origAddr, long alertRecvdTime, short alertIndex, short aliasIndex, int alertMissedReason) {
    	nSessionId = sessionId;
    	originatorsAddress = origAddr;
    	nAlertRecvdTime = alertRecvdTime;
    	nAlertIndex = alertIndex;
    	nAliasIndex = aliasIndex;
    	// convert int to enum for reason
    	mAlertMissedReason = QCIRejectReasonType.values()[alertMissedReason];
    }

	QCIAlertMissedEventType(long sessionId, QCIAddressData origAddr, long alertRecvdTime, short alertIndex, short aliasIndex, int alertMissedReason) {
		assign(sessionId, origAddr, alertRecvdTime, alertIndex, aliasIndex, alertMissedReason);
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
		dest.writeInt(nAlertIndex);
		dest.writeInt(nAliasIndex);
		// The reason is written by the enum's own writeToParcel; readFromParcel reads it back as a
		// single int ordinal.
		mAlertMissedReason.writeToParcel(dest, flags);
	}

	public QCIAlertMissedEventType(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads must follow the write order exactly, since Parcel fields are positional and carry no
	 * names.
	 */
	public void readFromParcel(Parcel in) {
		long mySessionId = in.readLong();
		QCIAddressData myOrigData = in.readParcelable(getClass().getClassLoader());
		long myAlertRecvdTime = in.readLong();
		short myAlertIndex = (short) in.readInt();
		short myAliasIndex = (short) in.readInt();
		int myAlertMissedReason = in.readInt();

		assign(mySessionId, myOrigData, myAlertRecvdTime, myAlertIndex, myAliasIndex, myAlertMissedReason);
	}
	
	public static final Parcelable.Creator<QCIAlertMissedEventType> CREATOR = new Parcelable.Creator<QCIAlertMissedEventType>() {
		public QCIAlertMissedEventType createFromParcel(Parcel in) {
			return new QCIAlertMissedEventType(in);
		}
		
		@Override
		public QCIAlertMissedEventType[] newArray(int size) {
			return null;
		}
	};	
}
