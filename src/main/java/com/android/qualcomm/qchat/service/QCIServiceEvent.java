/*
 * Pairs a service event id with an optional status payload and moves both across a Parcel. The id
 * goes first, and a QCIServiceStatusEventType follows only when the id is QCI_EVT_SERVICE_STATUS;
 * CREATOR mirrors that order. Any other event is rebuilt from its code through toEventId, with
 * statusEvent left null.
 */
package com.android.qualcomm.qchat.service;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIServiceEvent implements Parcelable {
	
	public QCIServiceEventId id;
	public QCIServiceStatusEventType statusEvent = null;
    
    public QCIServiceEvent(QCIServiceStatusEventType payload) {
        id = QCIServiceEventId.QCI_EVT_SERVICE_STATUS;
        statusEvent = payload;
    }
	
    /**
     * A code with no matching constant becomes QCI_EVT_SERVICE_UNKNOWN.
     */
    public QCIServiceEvent(int event) {
        id = QCIServiceEventId.toEventId(event);
    }
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(id, flags);
                
	     switch (id) {
	     case QCI_EVT_SERVICE_STATUS:
	    	 dest.writeParcelable(statusEvent, flags);
	         break;
	     default:
	            break;	    	 
	     }		
	}

	public static final Parcelable.Creator<QCIServiceEvent> CREATOR = new Parcelable.Creator<QCIServiceEvent>() {
		public QCIServiceEvent createFromParcel(Parcel in) {
			QCIServiceEventId myEventId = in.readParcelable(getClass().getClassLoader());

		    // Must branch on the same id that writeToParcel used; otherwise it would read payload
		    // bytes that were never written.
		    switch (myEventId) {
		    case QCI_EVT_SERVICE_STATUS:
		    	QCIServiceStatusEventType myStatusEvent = in.readParcelable(getClass().getClassLoader());
		        return new QCIServiceEvent(myStatusEvent);
		    }
		    return new QCIServiceEvent(myEventId.getEventCode());
        }
		
		public QCIServiceEvent[] newArray(int size) {return new QCIServiceEvent[size];}
	};

}
