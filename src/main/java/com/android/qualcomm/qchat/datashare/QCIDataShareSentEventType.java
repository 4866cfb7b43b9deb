/*
 * Reports that a data share was sent, with its session id and history id, and parcels them as a
 * long followed by the history id's byte array. QCIDataShareEvent uses it as the payload for
 * QCI_EVT_DSH_SENT.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Send event type for data share
 */

public class QCIDataShareSentEventType implements Parcelable{

    public long nSessionId;
    public QCIDataShareHistoryEventIDType historyID = null;

    QCIDataShareSentEventType(){}


    public QCIDataShareSentEventType(long sessionId, QCIDataShareHistoryEventIDType historyID) {
        this.nSessionId = sessionId;
        this.historyID = historyID;
    }

    public QCIDataShareSentEventType(Parcel in){
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        nSessionId =  in.readLong();
        // Reads through the CREATOR directly because writeToParcel writes the history id inline,
        // with no class name.
        historyID = QCIDataShareHistoryEventIDType.CREATOR.createFromParcel(in);
    }

    /* Parcelable interface - start */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nSessionId);
        // historyID must be non-null here, since its writeToParcel is called directly.
        historyID.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<QCIDataShareSentEventType> CREATOR = new Parcelable.Creator<QCIDataShareSentEventType>() {
        @Override
        public QCIDataShareSentEventType createFromParcel(Parcel in) {
            return new QCIDataShareSentEventType(in);
        }

        @Override
        public QCIDataShareSentEventType[] newArray(int size) {
            return null;
        }
    };

    /* Parcelable interface - end */
}
