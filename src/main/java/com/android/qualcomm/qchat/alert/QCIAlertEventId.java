/*
 * Lists the alert event kinds, each tied to a numeric event code, with a lookup from code back to
 * kind; across a parcel a kind travels as its ordinal, not its code.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIAlertEventId implements Parcelable {
    QCI_EVT_ALERT_SENT_STATUS(33536), 
    QCI_EVT_ALERT_RECEIVED(33537), 
    QCI_EVT_ALERT_MISSED(33538), 
    QCI_EVT_ALERT_INITIATED(33539), 
    QCI_EVT_ALERT_SEND_IN_PROGRESS(33540), 
    QCI_EVT_ALERT_NEED_TARGETINFO(33541),
    /**
     * 0xFFFFFFFF is -1 as a Java int; this constant is the fallback for unmatched codes.
     */
    UNKNOWN(0xFFFFFFFF);
	
	private int eventCode;
	
	QCIAlertEventId(int eventCode) {
		this.eventCode = eventCode;
	}
	
	public int getEventCode() {
		return eventCode;
	}
	
	/**
	 * Linear scan over values(); the first constant whose code equals the argument wins, else
	 * UNKNOWN.
	 */
	public static QCIAlertEventId toEventId(int eventCode) {
		for (QCIAlertEventId e : QCIAlertEventId.values()) {
			if (eventCode == e.getEventCode())
				return e;
		}
		return QCIAlertEventId.UNKNOWN;
	}

	
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Writes the ordinal, so reordering the constants changes what a reader decodes.
    	dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<QCIAlertEventId> CREATOR = new Parcelable.Creator<QCIAlertEventId>() {
        public QCIAlertEventId createFromParcel(Parcel in) {
            // An int outside 0 to 6 throws ArrayIndexOutOfBoundsException.
            return QCIAlertEventId.values()[in.readInt()];
        }

        @Override
        public QCIAlertEventId[] newArray(int size) {
            return null;
        }
    };
}
