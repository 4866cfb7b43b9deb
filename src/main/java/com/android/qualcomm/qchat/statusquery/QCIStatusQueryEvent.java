/*
 * Carries one status-query event across a Parcel as a tagged union: an int event code followed by
 * the payload of the one type that code selects. The Parcel constructor reads the code, maps it
 * through QCIStatusQueryEventId.toEventId, and fills only the matching payload field, leaving the
 * other five null. writeToParcel emits the code and then serializes that same field. A sender must
 * set mEventId and the payload field it names before writing, and a receiver picks which field to
 * use by checking mEventId.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public class QCIStatusQueryEvent implements Parcelable {
    public QCIStatusQueryEventId mEventId;
    public QCIStatusQueryNotifyIndicationType mNotifyIndication = null;
    public QCIStatusQueryNotifyResultType mNotifyResult = null;
    public QCIStatusQueryUpdateIndicationType mUpdateIndication = null;
    public QCIStatusQueryUpdateResultType mUpdateResult = null;
    public QCIStatusQueryResultType mResult = null;
    public QCIStatusQueryInProgressType mQueryInProgress = null;

    static final String TAG = "QCIStatusQueryEvent";

    public QCIStatusQueryEvent() {
    }

    public static final Parcelable.Creator<QCIStatusQueryEvent> CREATOR = new Parcelable.Creator<QCIStatusQueryEvent>() {
        public QCIStatusQueryEvent createFromParcel(Parcel in) {
            return new QCIStatusQueryEvent(in);
        }

        public QCIStatusQueryEvent[] newArray(int size) {
            return new QCIStatusQueryEvent[size];
        }
    };

    public QCIStatusQueryEvent(Parcel in) {
        int event = in.readInt();
        // A code outside the six listed values, for example 34054, becomes UNKNOWN. The switch
        // then reaches default and reads no payload bytes, so every payload field stays null.
        mEventId = QCIStatusQueryEventId.toEventId(event);
        // Logs the resolved name with the raw code, e.g. "QCI_EVT_STATUSQUERY_QUERY_RESULT 34052".
        QAALLog.e(TAG, "" + mEventId.toString() + " " + event);

        switch (mEventId) {
            case QCI_EVT_STATUSQUERY_NOTIFY_INDICATION:
                mNotifyIndication = new QCIStatusQueryNotifyIndicationType(in);
                break;
            case QCI_EVT_STATUSQUERY_NOTIFY_RESULT:
                mNotifyResult = new QCIStatusQueryNotifyResultType(in);
                break;
            case QCI_EVT_STATUSQUERY_UPDATE_INDICATION:
                mUpdateIndication = new QCIStatusQueryUpdateIndicationType(in);
                break;
            case QCI_EVT_STATUSQUERY_UPDATE_RESULT:
                mUpdateResult = new QCIStatusQueryUpdateResultType(in);
                break;
            case QCI_EVT_STATUSQUERY_QUERY_RESULT:
                mResult = new QCIStatusQueryResultType(in);
                break;
            case QCI_EVT_STATUSQUERY_IN_PROGRESS:
                mQueryInProgress = new QCIStatusQueryInProgressType(in);
                break;
            default:
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        QAALLog.e(TAG, "writing " + mEventId.ordinal());
        // Writes the wire code from getEventId, not the ordinal logged above, because the Parcel
        // constructor decodes with toEventId; QUERY_RESULT goes out as 34052, not 4.
        dest.writeInt(mEventId.getEventId());
        // Each case must mirror the reading switch so the payload bytes follow the code in the
        // layout the matching type's Parcel constructor expects; UNKNOWN writes the code alone.
        switch(mEventId) {
            case QCI_EVT_STATUSQUERY_NOTIFY_INDICATION:
                mNotifyIndication.writeToParcel(dest, flags);
                break;
            case QCI_EVT_STATUSQUERY_NOTIFY_RESULT:
                mNotifyResult.writeToParcel(dest, flags);
                break;
            case QCI_EVT_STATUSQUERY_UPDATE_INDICATION:
                mUpdateIndication.writeToParcel(dest, flags);
                break;
            case QCI_EVT_STATUSQUERY_UPDATE_RESULT:
                mUpdateResult.writeToParcel(dest, flags);
                break;
            case QCI_EVT_STATUSQUERY_QUERY_RESULT:
                mResult.writeToParcel(dest, flags);
                break;
            case QCI_EVT_STATUSQUERY_IN_PROGRESS:
                mQueryInProgress.writeToParcel(dest, flags);
            default:
                break;
        }
    }

};
