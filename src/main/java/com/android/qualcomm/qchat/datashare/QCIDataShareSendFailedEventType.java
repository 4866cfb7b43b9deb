/*
 * Describes a failed data share send: the session id, its conference id and a reject reason. It
 * parcels as a long, then the conference id inline, then the reject reason. The int constructor
 * maps a numeric reason onto QCIRejectReasonType by ordinal.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.internal.QAALLog;

/**
 *  The send failed event of data share
 */

public class QCIDataShareSendFailedEventType implements Parcelable {
    public long sessionID = 0;
    public QCIConfIdType confID = null;
    /**
     * Defaults to QCI_REJECT_NONE, and it keeps that value when the int constructor gets a reason
     * beyond the range it maps.
     */
    public QCIRejectReasonType rejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
    private final String TAG = "QCIDataShareSendFailedEventType";

    public QCIDataShareSendFailedEventType(){}
    public static final Parcelable.Creator<QCIDataShareSendFailedEventType> CREATOR = new Parcelable.Creator<QCIDataShareSendFailedEventType>() {
        @Override
        public QCIDataShareSendFailedEventType createFromParcel(Parcel in) {
            return new QCIDataShareSendFailedEventType(in);
        }

        @Override
        public QCIDataShareSendFailedEventType[] newArray(int size) {
            return new QCIDataShareSendFailedEventType[size];
        }
    };

    public QCIDataShareSendFailedEventType(Parcel in){
        // Fields are read in writeToParcel's order. If reading throws, the exception is dropped
        // and any fields not yet read keep their defaults.
        try {
            sessionID = in.readLong();
            confID = QCIConfIdType.CREATOR.createFromParcel(in);
            rejectReason = QCIRejectReasonType.CREATOR.createFromParcel(in);
        }
        catch(Exception e){
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(sessionID);
        // confID and rejectReason are written through their own writeToParcel, so both must be
        // non-null.
        confID.writeToParcel(out, flags);
        rejectReason.writeToParcel(out, flags);
    }

    public QCIDataShareSendFailedEventType(long sessionID, QCIConfIdType confID, int rejectReason) {
        this.sessionID = sessionID;
        this.confID = confID;
        // Maps the number to a constant by ordinal. A value above the ordinal of
        // QCI_REJECT_MAX_COUNT is only logged, which leaves the QCI_REJECT_NONE default.
        if (rejectReason <= QCIRejectReasonType.QCI_REJECT_MAX_COUNT.ordinal()) {
            this.rejectReason = QCIRejectReasonType.values()[rejectReason];
        } else {
            QAALLog.i(TAG, " rejectReason= " + rejectReason);
        }
    }
}
