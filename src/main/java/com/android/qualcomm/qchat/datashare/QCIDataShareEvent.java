/*
 * Wraps one data share event so it can pass through an Android Parcel: an event id plus at most
 * one payload object. Each typed constructor sets the id that matches its payload class. The int
 * constructor maps a raw event code to an id and sets no payload. writeToParcel writes the id
 * first and then only the payload field that id selects. CREATOR reads the id back and uses it to
 * choose which payload type to read and which constructor to call, so both sides must follow the
 * same id-to-payload mapping.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/* elementary data share event */

public class QCIDataShareEvent implements Parcelable {
    /**
     * Selects which of the public payload fields below carries data; the typed constructors leave
     * the other four null.
     */
    private QCIDataShareEventId id;

    /**
     * writeToParcel writes only the field that matches id, so a value set in any other slot is not
     * parcelled.
     */
    public QCIDataShareSentEventType sentEvent = null;
    public QCIDataShareReceivedEventType receivedEvent = null;
    public QCIDataShareSentStatusInitialEventType sentStatusInitialEvent = null;
    public QCIDataShareSentStatusFinalEventType sentStatusFinalEvent = null;
    public QCIDataShareSendFailedEventType sendFailedEvent = null;

    QCIDataShareEvent() {
    }

    public QCIDataShareEvent(QCIDataShareSentEventType payload) {
        id = QCIDataShareEventId.QCI_EVT_DSH_SENT;
        sentEvent = payload;
    }

    public QCIDataShareEvent(QCIDataShareReceivedEventType payload) {
        id = QCIDataShareEventId.QCI_EVT_DSH_RECEIVED;
        receivedEvent = payload;
    }

    public QCIDataShareEvent(QCIDataShareSentStatusInitialEventType payload) {
        id = QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_INITIAL;
        sentStatusInitialEvent = payload;
    }

    public QCIDataShareEvent(QCIDataShareSentStatusFinalEventType payload) {
        id = QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL;
        sentStatusFinalEvent = payload;
    }

    public QCIDataShareEvent(QCIDataShareSendFailedEventType payload) {
        id = QCIDataShareEventId.QCI_EVT_DSH_SEND_FAILED;
        sendFailedEvent = payload;
    }

    /**
     * Builds an event with no payload. A code outside the five known ones, for example 0x8705,
     * goes through toEventId to UNKNOWN, and writeToParcel then writes only the id.
     */
    public QCIDataShareEvent(int event) {
        id = QCIDataShareEventId.toEventId(event);
    }

    /* Parcelable interface - start */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first because createFromParcel reads it to decide which payload type
        // follows.
        dest.writeParcelable(id, flags);
        switch (id) {
            case QCI_EVT_DSH_SENT:
                dest.writeParcelable(sentEvent, flags);
                break;
            case QCI_EVT_DSH_RECEIVED:
                dest.writeParcelable(receivedEvent, flags);
                break;
            case QCI_EVT_DSH_SENT_STATUS_INITIAL:
                dest.writeParcelable(sentStatusInitialEvent, flags);
                break;
            case QCI_EVT_DSH_SENT_STATUS_FINAL:
                dest.writeParcelable(sentStatusFinalEvent, flags);
                break;
            case QCI_EVT_DSH_SEND_FAILED:
                dest.writeParcelable(sendFailedEvent, flags);
                break;
            // UNKNOWN carries no payload, so nothing follows the id in the parcel.
            default:
                break;
        }
    }

    public static final Parcelable.Creator<QCIDataShareEvent> CREATOR = new Parcelable.Creator<QCIDataShareEvent>() {
        @Override
        public QCIDataShareEvent createFromParcel(Parcel in) {
            QCIDataShareEventId myEventId;
            QCIDataShareSentEventType myDataShareSentEvent;
            QCIDataShareReceivedEventType myDataShareReceivedEvent;
            QCIDataShareSentStatusInitialEventType myDataShareSentStatusInitialEvent;
            QCIDataShareSentStatusFinalEventType myDataShareSentStatusFinalEvent;
            QCIDataShareSendFailedEventType myDataShareSentStatusFailedvent ;

            // Reads the id that writeToParcel wrote first; its value picks the payload branch
            // below.
            myEventId = in.readParcelable(getClass().getClassLoader());
            switch (myEventId) {
                case QCI_EVT_DSH_SENT:
                    myDataShareSentEvent = in.readParcelable(getClass().getClassLoader());
                    return new QCIDataShareEvent(myDataShareSentEvent);
                case QCI_EVT_DSH_RECEIVED:
                    myDataShareReceivedEvent = in.readParcelable(getClass().getClassLoader());
                    return new QCIDataShareEvent(myDataShareReceivedEvent);
                case QCI_EVT_DSH_SENT_STATUS_INITIAL:
                    myDataShareSentStatusInitialEvent = in.readParcelable(getClass().getClassLoader());
                    return new QCIDataShareEvent(myDataShareSentStatusInitialEvent);
                case QCI_EVT_DSH_SENT_STATUS_FINAL:
                    myDataShareSentStatusFinalEvent = in.readParcelable(getClass().getClassLoader());
                    return new QCIDataShareEvent(myDataShareSentStatusFinalEvent);
                case QCI_EVT_DSH_SEND_FAILED:
                    myDataShareSentStatusFailedvent = in.readParcelable(getClass().getClassLoader());
                    return new QCIDataShareEvent(myDataShareSentStatusFailedvent);
                // UNKNOWN has no payload to read; its code -1 passed back through the int
                // constructor maps to UNKNOWN again, since no other constant has code -1.
                default:
                    return new QCIDataShareEvent(myEventId.getEventCode());
            }
        }

        @Override
        public QCIDataShareEvent[] newArray(int size) {
            return new QCIDataShareEvent[size];
        }
    };

    /* Parcelable interface - end */
}
