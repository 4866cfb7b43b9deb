/*
 * Maps numeric call event codes to enum constants and back, and sends a constant through a Parcel.
 * The two forms differ: getEventId returns the hex code given to the constant, while the Parcel
 * carries the ordinal.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An enumeration used to identify the type of call event which listeners have
 * to be notified about. It is passed to a listener through
 * QCICallEventIListener's handleEvent method.
 */
public enum QCICallEventId implements Parcelable {
	QCI_EVT_CALL_INITIATED(0x8200),
	QCI_EVT_CALL_CONNECTED(0x8201),
	QCI_EVT_CALL_RECEIVED(0x8202),
	QCI_EVT_CALL_STATUS_FLOOR_INFO(0x8203),
	QCI_EVT_CALL_GROUPSTATUS_INFO(0x8204),
	QCI_EVT_CALL_MISSED(0x8205),
	QCI_EVT_CALL_FAILED(0x8206),
	QCI_EVT_CALL_MEMBERS_INVITED(0x8207),
	QCI_EVT_CALL_INVITE_RECEIVED(0x8208),
	QCI_EVT_CALL_ENDED(0x8209),
	QCI_EVT_CALL_NEED_TARGETINFO(0x8210),
	QCI_EVT_CALL_SETUP_IN_PROGRESS(0x8211),
        QCI_EVT_CALL_CONVERT_STATUS(0x8212),
        QCI_EVT_CALL_CONVERT_RECEIVED(0x8213),
        QCI_EVT_CALL_CONVERT_MISSED(0x8214),
        QCI_EVT_CALL_AUDIO_REVOKED(0x8215),
        QCI_EVT_CALL_AUDIO_RESTORED(0x8216),
        QCI_EVT_MEMBERS_INVITE_IN_PROGRESS(0x8217),
        QCI_EVT_CALL_SETUP_COMPLETE(0x8219),
	QCI_EVT_LQI(0x8220),
	QCI_EVT_CALL_UNKNOWN(0xFFFF);

	private int mEventId;

	QCICallEventId(int EventId) {
		mEventId = EventId;
	}
	
	public int getEventId() {
		return mEventId;
	}	

	/**
	 * Scans every constant for a matching code, so 0x8209 gives QCI_EVT_CALL_ENDED. Any code with
	 * no constant, such as 0x8218, falls back to QCI_EVT_CALL_UNKNOWN.
	 */
	public static QCICallEventId convertToEventId(int EventId) {
		for (QCICallEventId event : QCICallEventId.values()) {
			if (EventId == event.mEventId) {
				return event;
			}
		}
		return QCI_EVT_CALL_UNKNOWN;
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<QCICallEventId> CREATOR =
        new Parcelable.Creator<QCICallEventId>() {
            public QCICallEventId createFromParcel(Parcel in) {
            	int eventId = in.readInt();
            	 // QCI_EVT_CALL_UNKNOWN is the last constant, at ordinal 20. Any ordinal from 20
            	 // up is therefore mapped to it rather than indexing past the end of values().
            	 if (eventId >= QCICallEventId.QCI_EVT_CALL_UNKNOWN.ordinal()) {
                     return QCICallEventId.QCI_EVT_CALL_UNKNOWN;

                 } else {
                	 return QCICallEventId.values()[eventId];
                 }
            }

            public QCICallEventId[] newArray(int size) {
                return new QCICallEventId[size];
            }
        };

    public void writeToParcel(Parcel out, int flag) {
    	// Writes the ordinal, not mEventId, which matches what createFromParcel expects.
    	out.writeInt(this.ordinal());
    }

}
