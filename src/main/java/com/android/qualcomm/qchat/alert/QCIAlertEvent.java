/*
 * Wraps one alert notification as a tagged union: an event id plus at most one payload object
 * whose type matches that id. Each typed constructor fixes the id for its payload, while the int
 * constructor maps a raw event code to an id and leaves every payload null. Parceling writes the
 * id first and then only the matching payload; the creator reads the id back and picks the
 * constructor from it, so both sides must keep the same order.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIAlertEvent implements Parcelable {
   	 
	/**
	 * Selects which payload field is meaningful; only the field matching this id is set and
	 * parceled.
	 */
	private QCIAlertEventId id;
	public QCIAlertSentStatusEventType sentStatusEvent = null;
	public QCIAlertReceivedEventType receivedEvent = null;
	public QCIAlertMissedEventType missedEvent = null;
	public QCIAlertInitiatedEventType   initiatedEvent = null;
	public QCIAlertInProgressEventType  inProgressEvent = null;

	public QCIAlertEvent(QCIAlertSentStatusEventType payload) {
		id = QCIAlertEventId.QCI_EVT_ALERT_SENT_STATUS;
		sentStatusEvent = payload;
	}
	
	public QCIAlertEvent(QCIAlertReceivedEventType payload) {
		id = QCIAlertEventId.QCI_EVT_ALERT_RECEIVED;
		receivedEvent = payload;
	}
	
	public QCIAlertEvent(QCIAlertInitiatedEventType payload) {
		id = QCIAlertEventId.QCI_EVT_ALERT_INITIATED;
		initiatedEvent = payload;
	}
	
	public QCIAlertEvent(QCIAlertMissedEventType payload) {
		id = QCIAlertEventId.QCI_EVT_ALERT_MISSED;
		missedEvent = payload;
	}
	
	public QCIAlertEvent(QCIAlertInProgressEventType payload) {
		id = QCIAlertEventId.QCI_EVT_ALERT_SEND_IN_PROGRESS;
		inProgressEvent = payload;
	}
	
	/**
	 * Example: 33541 yields QCI_EVT_ALERT_NEED_TARGETINFO, an id with no payload field, so all
	 * payloads stay null.
	 */
	public QCIAlertEvent(int smdlEvent) {
		// map the value of smdlEvent into an event id
		// if the value isn't recognized, unknown is used
		
		id = QCIAlertEventId.toEventId(smdlEvent);
	}
	
	 @Override
	    public int describeContents(){
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	    	
	    	// The id goes first because the creator needs it to know which payload, if any,
	    	// follows.
	    	dest.writeParcelable(id, flags);
	    	
	    	switch (id) {
	    	case QCI_EVT_ALERT_SENT_STATUS:
	        	dest.writeParcelable(sentStatusEvent, flags);
	    		break;
	    	case QCI_EVT_ALERT_RECEIVED:
	        	dest.writeParcelable(receivedEvent, flags);
	    		break;
	    	case QCI_EVT_ALERT_INITIATED:
	        	dest.writeParcelable(initiatedEvent, flags);
	    		break;
	    	case QCI_EVT_ALERT_MISSED:
	        	dest.writeParcelable(missedEvent, flags);
	    		break;
	    	case QCI_EVT_ALERT_SEND_IN_PROGRESS:
	        	dest.writeParcelable(inProgressEvent, flags);
	    		break;
	    	// QCI_EVT_ALERT_NEED_TARGETINFO and UNKNOWN carry no payload, so nothing follows the
	    	// id.
	    	default:
	    		break;
	    	}
	    }

	    public static final Parcelable.Creator<QCIAlertEvent> CREATOR = new Parcelable.Creator<QCIAlertEvent>() {
	        public QCIAlertEvent createFromParcel(Parcel in) {
	        	
	        	QCIAlertEventId myEventId = in.readParcelable(getClass().getClassLoader());
	        	QCIAlertSentStatusEventType	myAlertSentStatusEvent = null;
	        	QCIAlertReceivedEventType	myAlertReceivedEvent = null;
	        	QCIAlertInitiatedEventType	myAlertInitiatedEvent = null;
	        	QCIAlertMissedEventType     myAlertMissedEvent = null;
	        	QCIAlertInProgressEventType	myAlertInProgressEvent = null;
	        	
	        	// Each case must read exactly what the matching writeToParcel case wrote; the
	        	// payload read here goes to the constructor that restores the same id.
	        	switch (myEventId) {
	        	case QCI_EVT_ALERT_SENT_STATUS:
	                myAlertSentStatusEvent = in.readParcelable(this.getClass().getClassLoader());
	                return new QCIAlertEvent(myAlertSentStatusEvent);
	        	case QCI_EVT_ALERT_RECEIVED:
	                myAlertReceivedEvent = in.readParcelable(this.getClass().getClassLoader());
	                return new QCIAlertEvent(myAlertReceivedEvent);
	        	case QCI_EVT_ALERT_INITIATED:
	                myAlertInitiatedEvent= in.readParcelable(this.getClass().getClassLoader());
	                return new QCIAlertEvent(myAlertInitiatedEvent);
	        	case QCI_EVT_ALERT_MISSED:
	                myAlertMissedEvent = in.readParcelable(this.getClass().getClassLoader());
	                return new QCIAlertEvent(myAlertMissedEvent);
	        	case QCI_EVT_ALERT_SEND_IN_PROGRESS:
	                myAlertInProgressEvent = in.readParcelable(this.getClass().getClassLoader());
	                return new QCIAlertEvent(myAlertInProgressEvent);
	        	// Mapping the code back through toEventId returns the same id, e.g. UNKNOWN's code
	        	// -1 matches UNKNOWN itself.
	        	default:
	        		// events without a payload keep only their event code
	                return new QCIAlertEvent(myEventId.getEventCode());
	        	}
	        }

	        @Override
	        public QCIAlertEvent[] newArray(int size) {
	            return new QCIAlertEvent[size];
	        }
	    };
}
