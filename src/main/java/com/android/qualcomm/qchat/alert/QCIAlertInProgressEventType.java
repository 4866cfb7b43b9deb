/*
 * Payload for an alert whose send is still in progress: a session id and a setup-in-progress
 * value, both longs. Construction and unparceling both funnel through assign, and readFromParcel
 * consumes the two longs in the order writeToParcel emits them.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIAlertInProgressEventType implements Parcelable {
    public long mSessionId;
    public long mTmsAlertSetupInProgress;

    /**
     * Package-private, so only code in this package creates unfilled instances; both fields
     * default to 0.
     */
    QCIAlertInProgressEventType() {}

    void assign(long sessionId, long tmsAlertSetupInProgress) {
    	mSessionId = sessionId;
    	mTmsAlertSetupInProgress = tmsAlertSetupInProgress;
    }

	QCIAlertInProgressEventType(long sessionId, long tmsAlertSetupInProgress) {
		assign(sessionId, tmsAlertSetupInProgress);
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mSessionId);
		dest.writeLong(mTmsAlertSetupInProgress);
	}

	public QCIAlertInProgressEventType(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Both longs are read into locals first, in write order, then stored together by assign.
	 */
	public void readFromParcel(Parcel in) {
		long mySessionId = in.readLong();
		long myTmsAlertSetupInProgress = in.readLong();
		assign(mySessionId, myTmsAlertSetupInProgress);
	}
	
	public static final Parcelable.Creator<QCIAlertInProgressEventType> CREATOR = new Parcelable.Creator<QCIAlertInProgressEventType>() {
		public QCIAlertInProgressEventType createFromParcel(Parcel in) {
			return new QCIAlertInProgressEventType(in);
		}
		
		@Override
		public QCIAlertInProgressEventType[] newArray(int size) {
			return null;
		}
	};	
}
