/*
 * Enumerates service event ids with codes 0x8064 to 0x8067, plus -1 for unknown. An id is
 * parcelled as its ordinal and read back by indexing values().
 */
package com.android.qualcomm.qchat.service;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIServiceEventId implements Parcelable {
    QCI_EVT_SERVICE_START(0x8064),              /* Service start event */
    QCI_EVT_SERVICE_STATUS(0x8065),             /* Service Status event */
    QCI_EVT_SERVICE_CLOSED(0x8066),             /* Service closed event */
    QCI_EVT_SERVICE_TERMINATED(0x8067),         /* Service terminated event */
	QCI_EVT_SERVICE_UNKNOWN(-1);

	private int eventCode;

	private QCIServiceEventId(int eventCode) {
		this.eventCode = eventCode;
	}

	public int getEventCode() {
		return eventCode;
	}

	/**
	 * Linear scan in declaration order; for example, 0x8066 gives QCI_EVT_SERVICE_CLOSED, and an
	 * unmatched code falls through to the unknown constant.
	 */
	public static QCIServiceEventId toEventId(int eventCode) {
		for (QCIServiceEventId e : values()) {
			if (eventCode == e.getEventCode()) {
				return e;
			}
		}
		/* No matching event code */
		return QCI_EVT_SERVICE_UNKNOWN;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Ordinals run from 0 for QCI_EVT_SERVICE_START to 4 for QCI_EVT_SERVICE_UNKNOWN.
		// Inserting or reordering constants changes what createFromParcel decodes.
		dest.writeInt(this.ordinal());
	}

	public static final Parcelable.Creator<QCIServiceEventId> CREATOR = new Parcelable.Creator<QCIServiceEventId>() {
		public QCIServiceEventId createFromParcel(Parcel in) {
			return QCIServiceEventId.values()[in.readInt()];
		}
		
		public QCIServiceEventId[] newArray(int size) {return null;}	
	};

}
