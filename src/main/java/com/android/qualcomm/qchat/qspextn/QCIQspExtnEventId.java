/*
 * Enumerates the extension event ids, each tied to a numeric event code, and lets an id travel
 * across a Parcel. toEventId matches on the code, but parcelling uses the ordinal, so reordering
 * the constants changes the values written.
 */
package com.android.qualcomm.qchat.qspextn;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public enum QCIQspExtnEventId implements Parcelable {
	QCI_EVT_QSPEXTN_MSG_RECEIVED(0x8900), UNKNOWN(-1);
	
	private int eventCode;
	static final String TAG = "QCIQspExtnEventId";

	private QCIQspExtnEventId(int eventCode) {
		this.eventCode = eventCode;
	}

	public int getEventCode() {
		return eventCode;
	}

	/**
	 * Scans every constant in declaration order and returns the first one with an equal code. For
	 * example, 0x8900 gives QCI_EVT_QSPEXTN_MSG_RECEIVED, and any unmatched code gives UNKNOWN.
	 */
	public static QCIQspExtnEventId toEventId(int eventCode) {
		for (QCIQspExtnEventId e : values()) {
			if (eventCode == e.getEventCode()) {
				return e;
			}
		}
		return UNKNOWN;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		QAALLog.i(TAG, "writeToParcel 1");
		// Writes the ordinal, not the event code; createFromParcel indexes values() with it, so
		// both sides need the same constant order.
		dest.writeInt(this.ordinal());
		QAALLog.i(TAG, "writeToParcel 2");
	}

	public static final Parcelable.Creator<QCIQspExtnEventId> CREATOR = new Parcelable.Creator<QCIQspExtnEventId>() {
		public QCIQspExtnEventId createFromParcel(Parcel in) {
			QAALLog.i(TAG, "createFromParcel 1");
			return QCIQspExtnEventId.values()[in.readInt()];
		}

		@Override
		public QCIQspExtnEventId[] newArray(int size) {
			return null;
		}
	};
}
