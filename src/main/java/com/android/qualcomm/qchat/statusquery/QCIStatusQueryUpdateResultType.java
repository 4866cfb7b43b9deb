/*
 * Carries the result of a status-query update: a reject reason and a session id, parcelled as the
 * reason followed by the session id as a long.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIStatusQueryUpdateResultType implements Parcelable {
    public QCIRejectReasonType mRejectReason;
    public long mSessionId;

    /**
     * mRejectReason stays null here; writeToParcel calls a method on it, so it must be set before
     * writing.
     */
    public QCIStatusQueryUpdateResultType() {
        mSessionId = 0;
    }

    /**
     * rejectReason indexes QCIRejectReasonType.values() directly, so it must be a valid ordinal.
     */
    public QCIStatusQueryUpdateResultType(int rejectReason, long sessionId) {
        mRejectReason = QCIRejectReasonType.values()[rejectReason];
        mSessionId = sessionId;
    }

    public QCIStatusQueryUpdateResultType(Parcel in) {
        // The reason is read as an int ordinal; anything outside the enum, e.g. 99, falls back to
        // QCI_REJECT_NONE rather than throwing.
        mRejectReason = toRejectReason(in.readInt());
        mSessionId = in.readLong();
    }

    private static QCIRejectReasonType toRejectReason(int index) {
        QCIRejectReasonType[] reasons = QCIRejectReasonType.values();
        return (index >= 0 && index < reasons.length) ? reasons[index] : QCIRejectReasonType.QCI_REJECT_NONE;
    }

    public static final Parcelable.Creator<QCIStatusQueryUpdateResultType> CREATOR = new Parcelable.Creator<QCIStatusQueryUpdateResultType>()
    {
        public QCIStatusQueryUpdateResultType createFromParcel(Parcel in) {
            return new QCIStatusQueryUpdateResultType(in);
        }

        public QCIStatusQueryUpdateResultType[] newArray(int size) {
            return null;
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        mRejectReason.writeToParcel(dest, flags);
        dest.writeLong(mSessionId);
    }
}
