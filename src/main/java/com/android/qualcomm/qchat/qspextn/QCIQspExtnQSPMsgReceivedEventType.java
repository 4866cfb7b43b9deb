/*
 * Carries a received message as raw bytes with a separate length, a transaction number and
 * authentication parameters, and moves them to and from a Parcel. writeToParcel and readFromParcel
 * use the same field order: byte array, length, transaction number, then the nested auth
 * parameters. Both constructors and the reader funnel into assign, which stores the references as
 * given.
 */
package com.android.qualcomm.qchat.qspextn;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIQspExtnAuthParamsType;
import com.android.qualcomm.qchat.internal.QAALLog;

public class QCIQspExtnQSPMsgReceivedEventType implements Parcelable {
	
	static final String TAG = "QCIQspExtnQSPMsgReceivedEventType";
	public static final int QCI_QSP_EXTN_MAX_MSG_SIZE = 5000;

	QCIQspExtnQSPMsgReceivedEventType() {
	}
	
	public byte rcvdMsg[];
	/**
	 * Parcelled as its own int after the array, apart from the length prefix the array already
	 * carries.
	 */
	public int rcvdMsgLen;
	public int transNo;
	public QCIQspExtnAuthParamsType authParams;
	
	/**
	 * Single place where all four fields are set, shared by the public constructor and
	 * readFromParcel; the array reference is kept, so the caller and this object share one array.
	 */
	void assign(byte[] arcvdMsg, int arcvdMsgLen, int atransNo, QCIQspExtnAuthParamsType aauthParams)
	{
		rcvdMsg = arcvdMsg;
		rcvdMsgLen = arcvdMsgLen;
		transNo = atransNo;
		authParams = aauthParams;
	}
	
	public QCIQspExtnQSPMsgReceivedEventType(byte[] rcvdMsg, int rcvdMsgLen, int transNo, QCIQspExtnAuthParamsType authParams)
	{
		assign (rcvdMsg, rcvdMsgLen, transNo, authParams);
	}

	/**
	 * Expects the Parcel to be positioned at the byte array written by writeToParcel; CREATOR
	 * builds instances this way.
	 */
	public QCIQspExtnQSPMsgReceivedEventType(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		QAALLog.i(TAG, "writeToParcel 1");	
		// writeByteArray puts its own length prefix ahead of the bytes, which createByteArray
		// consumes on the reading side.
		dest.writeByteArray(rcvdMsg);
		QAALLog.i(TAG, "writeToParcel 2");	
		dest.writeInt(rcvdMsgLen);
		QAALLog.i(TAG, "writeToParcel 3");	
		dest.writeInt(transNo);
		QAALLog.i(TAG, "writeToParcel 4");	
		// writeParcelable also records the class name, which readParcelable needs to find the
		// creator for the auth parameters.
		dest.writeParcelable(authParams, flags);
		QAALLog.i(TAG, "writeToParcel 5");	
	}
	
	public void readFromParcel(Parcel in) {
		QAALLog.i(TAG, "readFromParcel 1");	
		byte[] rcvdMsg = in.createByteArray();
		QAALLog.i(TAG, "readFromParcel 2 xxx");	
		QAALLog.i(TAG, "readFromParcel 3 sizeof bytearray");
		int rcvdMsgLen = in.readInt();
		QAALLog.i(TAG, "readFromParcel 4");
		int transNo = in.readInt();
		QAALLog.i(TAG, "readFromParcel 5");
		// This class's loader resolves the class name stored by writeParcelable.
		QCIQspExtnAuthParamsType authParams = in.readParcelable(getClass().getClassLoader());
		QAALLog.i(TAG, "readFromParcel 6");

		// Fields are read into locals first and assigned together only once every read has
		// finished.
		assign(rcvdMsg, rcvdMsgLen, transNo, authParams);
	    QAALLog.i(TAG, "readFromParcel 7");
	}

	public static final Parcelable.Creator<QCIQspExtnQSPMsgReceivedEventType> CREATOR = new Parcelable.Creator<QCIQspExtnQSPMsgReceivedEventType>() {
		public QCIQspExtnQSPMsgReceivedEventType createFromParcel(Parcel in) {	
			QAALLog.i(TAG, "createFromParcel 1");	
			return new QCIQspExtnQSPMsgReceivedEventType(in);
		}	
		public QCIQspExtnQSPMsgReceivedEventType[] newArray(int size) {return null;}
    };
	
}
