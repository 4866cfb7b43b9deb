/*
 * Wraps one system-manager event: an id plus at most one payload, chosen by which constructor
 * built it. writeToParcel writes the id and then only the payload that id selects, and CREATOR
 * reads the id first and uses it to pick which payload to read, so both switches must list the
 * same cases. Ids without a payload, such as client terminate or unknown, are rebuilt from their
 * event code alone.
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public class QCISysMgrEvent implements Parcelable {
    /**
     * Decides which of the three payload fields is meaningful; the other two stay null.
     */
    public QCISysMgrEventId id;

    public QCISysMgrStartStatusEventType startStatusEvent = null;

    public QCISysMgrStatusEventType   serviceStatusEvent   = null;

    public QCISysMgrGroupUpdateEventType  groupUpdateEvent    = null;

/**
 * Group QAAL Update Event API 
 */

public QCISysMgrEvent(QCISysMgrGroupUpdateEventType payload) {
        this.id = QCISysMgrEventId.QCI_EVT_SYSMGR_GROUP_UPDATE;
        this.groupUpdateEvent = payload;
    }

/**
 * Start status API
 *
 * @param payload
 */
public QCISysMgrEvent(QCISysMgrStartStatusEventType payload) {
        this.id = QCISysMgrEventId.QCI_EVT_SYSMGR_START_STATUS;
        this.startStatusEvent = payload;
    }

    /**
     * Generic service status API.
     * 
     * @param payload
     */
    public QCISysMgrEvent(QCISysMgrStatusEventType payload) {
        this.id = QCISysMgrEventId.QCI_EVT_SYSMGR_SERVICE_STATUS;
        this.serviceStatusEvent = payload;
    }

/**
 * Builds an event with no payload; a code that matches no constant, such as 0x9999, becomes
 * QCI_EVT_SYSMGR_UNKNOWN through toEventId.
 */
public QCISysMgrEvent(int event) {
        this.id = QCISysMgrEventId.toEventId(event);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first because the reader needs it to know which payload follows.
        dest.writeParcelable(id, flags);

        switch (id) {
        case QCI_EVT_SYSMGR_START_STATUS:
            dest.writeParcelable(startStatusEvent, flags); break;
        case QCI_EVT_SYSMGR_SERVICE_STATUS:
            dest.writeParcelable(serviceStatusEvent, flags); break;
        case QCI_EVT_SYSMGR_GROUP_UPDATE:
            dest.writeParcelable(groupUpdateEvent, flags); break;    
        default:
            break;
        }
    }

    public static final Parcelable.Creator<QCISysMgrEvent> CREATOR
    = new Parcelable.Creator<QCISysMgrEvent>() {
        public QCISysMgrEvent createFromParcel(Parcel in) {
            QCISysMgrEventId myEventId   = in.readParcelable(getClass().getClassLoader());
            QCISysMgrStartStatusEventType myStartStatusEvent = null;
            QCISysMgrStatusEventType myServiceStatusEvent   = null;
        QCISysMgrGroupUpdateEventType myGroupUpdateEvent    = null;

            // Mirrors the write switch, so the parcel is read in exactly the order it was written.
            switch (myEventId) {
            case QCI_EVT_SYSMGR_START_STATUS:
                myStartStatusEvent = in.readParcelable(getClass().getClassLoader());
                return new QCISysMgrEvent(myStartStatusEvent);
            case QCI_EVT_SYSMGR_SERVICE_STATUS:
                myServiceStatusEvent = in.readParcelable(getClass().getClassLoader());
                return new QCISysMgrEvent(myServiceStatusEvent);
        case QCI_EVT_SYSMGR_GROUP_UPDATE:
            myGroupUpdateEvent = in.readParcelable(getClass().getClassLoader());
            return new QCISysMgrEvent(myGroupUpdateEvent);
            default:
                // Client terminate reaches this branch and is rebuilt through its code 0x8003,
                // which maps back to the same id.
                return new QCISysMgrEvent(myEventId.getEventCode());
            }
        }

        public QCISysMgrEvent[] newArray(int size) {
            return new QCISysMgrEvent[size];
        }
    };
}
