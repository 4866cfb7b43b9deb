/*
 * Wraps one session event as a tagged union, where mEventType holds the numeric event code and
 * only the matching typed field holds a body. Both directions first write or read the code and map
 * it through QCIFFDSessionEventId.convertToEventId. The switch then picks the single body that
 * follows in the Parcel. The audio revoked and restored codes, and any code that maps to UNKNOWN,
 * carry no body, and every typed field stays null.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.lqi.QCILQIEventType;

public class QCIFFDSessionEventPayload implements Parcelable {

    /**
     * Holds the numeric code, for example 34819, not the enum ordinal; only codes that
     * convertToEventId recognises and the switch handles bring a body with them.
     */
    public int mEventType;
    public QCIFFDSessionInitiatedEventType     mFFDSessionInitiatedEvent;
    public QCIFFDSessionConnectedEventType     mFFDSessionConnectedEvent;
    public QCIFFDSessionReceivedEventType      mFFDSessionReceivedEvent;
    public QCIFFDSessionAcceptedEventType      mFFDSessionAcceptedEvent;
    public QCIFFDSessionMissedEventType        mFFDSessionMissedEvent;
    public QCIFFDSessionFailedEventType        mFFDSessionFailedEvent;
    public QCIFFDSessionEndedEventType         mFFDSessionEndedEvent;
    public QCILQIEventType mLQIEvent;


    /**
     * Leaves mEventType at 0, which maps to UNKNOWN, so a payload built this way writes only that
     * int until the caller sets a code and the matching field.
     */
    public QCIFFDSessionEventPayload() {

    }


    public static final Parcelable.Creator<QCIFFDSessionEventPayload> CREATOR =
            new Parcelable.Creator<QCIFFDSessionEventPayload>() {
                @Override
                public QCIFFDSessionEventPayload createFromParcel(Parcel in) {
                    return new QCIFFDSessionEventPayload(in);
                }

                @Override
                public QCIFFDSessionEventPayload[] newArray(int size) {
                    return new QCIFFDSessionEventPayload[size];
                }
            };


    public QCIFFDSessionEventPayload(Parcel in) {
        // The code comes first in the Parcel because it decides which body, if any, is read next.
        mEventType = in.readInt();
        QCIFFDSessionEventId eventId = QCIFFDSessionEventId.convertToEventId(mEventType);
        // Example: a code of 34823 maps to QCI_EVT_FFD_SESSION_ENDED, so only
        // mFFDSessionEndedEvent is read; for 34824 no case matches and nothing more is consumed
        // from the Parcel.
        switch(eventId) {
            case QCI_EVT_FFD_SESSION_INITIATED:
                this.mFFDSessionInitiatedEvent = new QCIFFDSessionInitiatedEventType(in);
                break;
            case QCI_EVT_FFD_SESSION_RECEIVED:
                this.mFFDSessionReceivedEvent = new QCIFFDSessionReceivedEventType(in);
                break;
            case QCI_EVT_FFD_SESSION_CONNECTED:
                this.mFFDSessionConnectedEvent = new QCIFFDSessionConnectedEventType(in);
                break;
            case QCI_EVT_FFD_SESSION_MISSED:
                this.mFFDSessionMissedEvent = new QCIFFDSessionMissedEventType(in);
                break;
            case QCI_EVT_FFD_SESSION_FAILED:
                this.mFFDSessionFailedEvent = new QCIFFDSessionFailedEventType(in);
                break;
            case QCI_EVT_FFD_SESSION_ACCEPTED:
                this.mFFDSessionAcceptedEvent = new QCIFFDSessionAcceptedEventType(in);
                break;
            case QCI_EVT_FFD_SESSION_ENDED:
                this.mFFDSessionEndedEvent = new QCIFFDSessionEndedEventType(in);
                break;
            case QCI_EVT_LQI:
                this.mLQIEvent = new QCILQIEventType(in);
                break;
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mEventType);
        // The field chosen by the code is written without a null check, so for any code with a
        // case, that field must be set or a NullPointerException is thrown.
        QCIFFDSessionEventId eventId = QCIFFDSessionEventId.convertToEventId(mEventType);
     switch(eventId) {
            case QCI_EVT_FFD_SESSION_INITIATED:
              mFFDSessionInitiatedEvent.writeToParcel(out, flags);
     break;
            case QCI_EVT_FFD_SESSION_RECEIVED:
              mFFDSessionReceivedEvent.writeToParcel(out, flags);
              break;
            case QCI_EVT_FFD_SESSION_CONNECTED:
              mFFDSessionConnectedEvent.writeToParcel(out, flags);
     break;
            case QCI_EVT_FFD_SESSION_MISSED:
              mFFDSessionMissedEvent.writeToParcel(out, flags);
     break;
            case QCI_EVT_FFD_SESSION_FAILED:
              mFFDSessionFailedEvent.writeToParcel(out, flags);
     break;
            case QCI_EVT_FFD_SESSION_ACCEPTED:
              mFFDSessionAcceptedEvent.writeToParcel(out, flags);
     break;

            case QCI_EVT_FFD_SESSION_ENDED:
              mFFDSessionEndedEvent.writeToParcel(out, flags);
     break;
            case QCI_EVT_LQI:
              mLQIEvent.writeToParcel(out, flags);
     break;
        }
    }

    public int describeContents() {
        return 0;
    }
}
