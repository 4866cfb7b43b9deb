/*
 * Wraps an event id and, for the message-received event, its payload, so the pair can cross a
 * Parcel. writeToParcel writes the id first and then the payload, but only when the id is
 * QCI_EVT_QSPEXTN_MSG_RECEIVED. CREATOR reads in the same order and reads a payload only after it
 * sees that id. Any other id is rebuilt from its numeric code through the int constructor, which
 * leaves the payload null.
 */
package com.android.qualcomm.qchat.qspextn;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public class QCIQspExtnEvent implements Parcelable {
	
	static final String TAG = "QCIQspExtnEvent";
	
	private QCIQspExtnEventId id;
	public QCIQspExtnQSPMsgReceivedEventType qspMsgReceivedEvent = null;
    
    public QCIQspExtnEvent(QCIQspExtnQSPMsgReceivedEventType payload) {
        id = QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED;
        qspMsgReceivedEvent = payload;
    }

	/**
	 * Maps a raw event code to an id; a code with no match gives UNKNOWN, and qspMsgReceivedEvent
	 * stays null.
	 */
	public QCIQspExtnEvent(int event) {
		id = QCIQspExtnEventId.toEventId(event);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		QAALLog.i(TAG, "writeToParcel 1");
		dest.writeParcelable(id, flags);
		QAALLog.i(TAG, "writeToParcel 2");
		
	     // The payload is written only for the message-received id, so a reader must branch on the
	     // same id before it reads anything more.
	     switch (id) {
		     case QCI_EVT_QSPEXTN_MSG_RECEIVED:
		    	 dest.writeParcelable(qspMsgReceivedEvent, flags);
		    	 QAALLog.i(TAG, "writeToParcel 3");
		         break;
		     default:
		            break;	    	 
	     }		
	}
	
	public static final Parcelable.Creator<QCIQspExtnEvent> CREATOR = new Parcelable.Creator<QCIQspExtnEvent>() {
		public QCIQspExtnEvent createFromParcel(Parcel in) {
			QAALLog.i(TAG, "createFromParcel 1");
			QCIQspExtnEventId myEventId = in.readParcelable(getClass().getClassLoader());

			switch (myEventId) {
			    case QCI_EVT_QSPEXTN_MSG_RECEIVED:
			    	QAALLog.i(TAG, "createFromParcel 2");
				    QCIQspExtnQSPMsgReceivedEventType myQspExtnReceivedEvent = in.readParcelable(getClass().getClassLoader());
				    QAALLog.i(TAG, "createFromParcel 3");
				    return new QCIQspExtnEvent(myQspExtnReceivedEvent);
			}
			QAALLog.i(TAG, "createFromParcel 4");
			// Round-trips through getEventCode and toEventId; for example, UNKNOWN gives -1, which
			// maps back to UNKNOWN.
			return new QCIQspExtnEvent(myEventId.getEventCode());
		}

		@Override
		public QCIQspExtnEvent[] newArray(int size) {
			return new QCIQspExtnEvent[size];
		}
	};
}
