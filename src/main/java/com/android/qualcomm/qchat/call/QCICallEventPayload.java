/*
 * Carries the data of one call event through a Parcel as a tagged union keyed by mEventType. The
 * Parcel holds the event code as an int, followed by the matching event's own fields. The
 * constructor reads the code, resolves it with convertToEventId and builds only the field for that
 * event, leaving the rest null. writeToParcel mirrors this, so the sender must set mEventType and
 * fill the matching field before writing. Listeners receive a payload alongside a QCICallEventId
 * through handleEvent.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.lqi.QCILQIEventType;

/**
 * This data structure is used to store the payload of each of the event ids
 * defined in QCICallEventId. Used while receiving information in event
 * listeners.
 */
public class QCICallEventPayload implements Parcelable {

	public QCICallInitiatedEventType mCallInitiatedEvent;
	public QCICallConnectedEventType mCallConnectedEvent;
	public QCICallReceivedEventType mCallReceivedEvent;
    /**
     * Holds the numeric event code such as 0x8201, not the enum ordinal, because both directions
     * resolve it with convertToEventId.
     */
    public int mEventType; 
    public QCICallConversionStatusType mCallConvertStatusEvent;
	public QCICallFloorStatusEventType mCallFloorStatusEvent;
	public QCICallGroupStatusEventType mCallGroupStatusEvent;
	public QCICallMissedEventType mCallMissedEvent;
	public QCICallFailedEventType mCallFailedEvent;
	public QCICallMembersInvitedEventType mCallMembersInvitedEvent;
	public QCICallInviteReceivedEventType mCallInviteReceivedEvent;
	public QCICallEndedEventType mCallEndedEvent;
        public QCICallConversionMissedIndEventType mCallConvertMissedIndEvent;
        public QCICallConversionRcvdIndEventType mCallConvertRcvdIndEvent;
        public QCICallSetupInProgressType mCallSetupInProgressEvent;
        public QCICallMembersInviteInProgressType mCallMembersInviteInProgress;
        public QCICallSetUpCompleteIndEventType mCallSetUpCompleteIndEvent;
		public QCILQIEventType mLQIEvent;
        
    /**
     * Tag for the debug log lines, which are written only for call initiated events.
     */
    private final String TAG = "QCICallEventPayload";   

	public QCICallEventPayload() {
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<QCICallEventPayload> CREATOR =
        new Parcelable.Creator<QCICallEventPayload>() {
            public QCICallEventPayload createFromParcel(Parcel in) {
                return new QCICallEventPayload(in);
            }

            public QCICallEventPayload[] newArray(int size) {
                return new QCICallEventPayload[size];
            }
        };

    /**
     * Constructor used to create instance on receipt of an Parcel. The order
     * in which the fields are read here should be same as the order in which
     * they are written to the Parcel.
     * 
     * @param in Parcel instance
     */
	public QCICallEventPayload(Parcel in) {
		// The code must come first in the Parcel because it decides which event type reads the
		// bytes that follow.
		mEventType = in.readInt();
		QCICallEventId eventId = QCICallEventId.convertToEventId(mEventType);
		// Only one case runs, so at most one event field is set. For example, code 0x8209 reads a
		// session id, a call type and a conference id into mCallEndedEvent. Codes with no case
		// here, such as QCI_EVT_CALL_NEED_TARGETINFO, QCI_EVT_CALL_AUDIO_REVOKED,
		// QCI_EVT_CALL_AUDIO_RESTORED or an unknown code, read nothing more and leave every event
		// field null.
		switch (eventId) {
        case QCI_EVT_CALL_INITIATED: 
        	QAALLog.d(TAG, "Reading from parcel for Call_Initiated event payload");
        	// Each event constructor consumes exactly the bytes its own writeToParcel produced, so
        	// reading stops at the end of this event's data.
        	mCallInitiatedEvent = new QCICallInitiatedEventType(in);
        	break;
		case QCI_EVT_CALL_CONNECTED : 
			// Reads the session id, the add-member flag as a byte, the conference id, and then the
			// roaming and codec ordinals.
			mCallConnectedEvent = new QCICallConnectedEventType(in);
			break;
		case QCI_EVT_CALL_RECEIVED :
			mCallReceivedEvent = new QCICallReceivedEventType(in);
            break;
        case QCI_EVT_CALL_CONVERT_STATUS:
            mCallConvertStatusEvent = new QCICallConversionStatusType(in);
            break;
        case QCI_EVT_CALL_CONVERT_RECEIVED:
            mCallConvertRcvdIndEvent = new QCICallConversionRcvdIndEventType(in);
            break;
        case QCI_EVT_CALL_CONVERT_MISSED:
            mCallConvertMissedIndEvent = new QCICallConversionMissedIndEventType(in);
            break;
		case QCI_EVT_CALL_STATUS_FLOOR_INFO:
			mCallFloorStatusEvent = new QCICallFloorStatusEventType(in);
			break;
		case QCI_EVT_CALL_GROUPSTATUS_INFO :
			mCallGroupStatusEvent = new QCICallGroupStatusEventType(in);
			break;
		case QCI_EVT_CALL_MISSED :
			mCallMissedEvent = new QCICallMissedEventType(in);
			break;
		case QCI_EVT_CALL_FAILED :
			mCallFailedEvent = new QCICallFailedEventType(in);
			break;
		case QCI_EVT_CALL_MEMBERS_INVITED :
			mCallMembersInvitedEvent = new QCICallMembersInvitedEventType(in);
			break;
		case QCI_EVT_CALL_INVITE_RECEIVED :
			mCallInviteReceivedEvent = new QCICallInviteReceivedEventType(in);
			break;
		case QCI_EVT_CALL_ENDED :
			mCallEndedEvent = new QCICallEndedEventType(in);
			break;
        case QCI_EVT_CALL_SETUP_IN_PROGRESS :
        	mCallSetupInProgressEvent = new QCICallSetupInProgressType(in);
        	break;
        case QCI_EVT_MEMBERS_INVITE_IN_PROGRESS:
                mCallMembersInviteInProgress = new QCICallMembersInviteInProgressType(in);
                break;
        case QCI_EVT_CALL_SETUP_COMPLETE:
                mCallSetUpCompleteIndEvent = new QCICallSetUpCompleteIndEventType(in);
                break;
		case QCI_EVT_LQI :
			mLQIEvent = new QCILQIEventType(in);
			break;
		default :
			break;
		}
	}

    public void writeToParcel(Parcel out, int flag) {
    	// Writes the raw code rather than the ordinal, so the reading constructor can pass it to
    	// convertToEventId again.
    	out.writeInt(mEventType);
    	QCICallEventId eventId = QCICallEventId.convertToEventId(mEventType);
		// Each case dereferences the field for its event, which must not be null. The case order
		// differs from the reader's, but since only one case runs, the byte layout is unaffected.
		switch (eventId) {

        case QCI_EVT_CALL_INITIATED: 
        	QAALLog.d(TAG, "Writing to parcel CALL_INITIATED event payload");
			mCallInitiatedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_CONNECTED : 
			mCallConnectedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_RECEIVED :
			mCallReceivedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_STATUS_FLOOR_INFO:
			mCallFloorStatusEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_GROUPSTATUS_INFO :
			mCallGroupStatusEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_MISSED :
			mCallMissedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_FAILED :
			mCallFailedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_MEMBERS_INVITED :
			mCallMembersInvitedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_INVITE_RECEIVED :
			mCallInviteReceivedEvent.writeToParcel(out, flag);
			break;
		case QCI_EVT_CALL_ENDED :
			mCallEndedEvent.writeToParcel(out, flag);
			break;
        case QCI_EVT_CALL_SETUP_IN_PROGRESS :
        	mCallSetupInProgressEvent.writeToParcel(out, flag);
        	break;
        case QCI_EVT_CALL_CONVERT_STATUS:
            mCallConvertStatusEvent.writeToParcel(out, flag);
            break;
        case QCI_EVT_CALL_CONVERT_RECEIVED:
            mCallConvertRcvdIndEvent.writeToParcel(out, flag);
            break;
        case QCI_EVT_CALL_CONVERT_MISSED:
            mCallConvertMissedIndEvent.writeToParcel(out, flag);
            break;
        case QCI_EVT_MEMBERS_INVITE_IN_PROGRESS:
            mCallMembersInviteInProgress.writeToParcel(out, flag);
            break;
        case QCI_EVT_CALL_SETUP_COMPLETE :
            mCallSetUpCompleteIndEvent.writeToParcel(out, flag);
            break;
		case QCI_EVT_LQI :
			mLQIEvent.writeToParcel(out, flag);
			break;
		// Events without a payload write only the code, which matches the reader consuming nothing
		// after it.
		default :
			break;
		}
    }
}
