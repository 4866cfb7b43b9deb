/*
 * Payload pairing a session id with a reject reason for a sent alert. assign maps the int reason
 * to QCIRejectReasonType by ordinal, and writeToParcel writes that ordinal back, so a parcel round
 * trip yields the same constant.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIAlertSentStatusEventType implements Parcelable {


    public long nSessionId;
    public QCIRejectReasonType rejectReason;

    QCIAlertSentStatusEventType() {}

    /**
     * rejectReason must be a valid ordinal; an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    void assign(long sessionId, int rejectReason) {
    	nSessionId = sessionId;
    	this.rejectReason = QCIRejectReasonType.values()[rejectReason];
    }

	QCIAlertSentStatusEventType(long sessionId, int rejectReason) {
		assign(sessionId, rejectReason);
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(nSessionId);
		dest.writeInt(rejectReason.ordinal());
	}

	public QCIAlertSentStatusEventType(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads the long and then the int, matching the write order.
	 */
	public void readFromParcel(Parcel in) {
	   long mySessionId = in.readLong();
	   int myRejectReason = in.readInt();

	   assign(mySessionId, myRejectReason);
	}
	
	public static final Parcelable.Creator<QCIAlertSentStatusEventType> CREATOR = new Parcelable.Creator<QCIAlertSentStatusEventType>() {
		public QCIAlertSentStatusEventType createFromParcel(Parcel in) {
			return new QCIAlertSentStatusEventType(in);
		}
		
		@Override
		public QCIAlertSentStatusEventType[] newArray(int size) {
			return null;
		}
	};	
}
