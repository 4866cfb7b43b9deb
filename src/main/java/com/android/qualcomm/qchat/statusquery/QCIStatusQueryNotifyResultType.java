/*
 * Carries the result of a status-query notification for a session: a target state when
 * mStatusInfoAvailable is nonzero, otherwise a reject reason. The layout is the flag byte, then
 * either a reject reason or a long state, then the session id as a long.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIStatusQueryNotifyResultType implements Parcelable {

    public QCIRejectReasonType mRejectReason;
    public long mStateofTarget;
    public byte mStatusInfoAvailable;
    public long mSessionId;

    QCIStatusQueryNotifyResultType() {
    }

    /**
     * rejectReason is a direct ordinal index and must be within QCIRejectReasonType.values();
     * mStateofTarget stays 0.
     */
    public QCIStatusQueryNotifyResultType(int rejectReason, long sessionId) {
        mStatusInfoAvailable = 0;
        mRejectReason = QCIRejectReasonType.values()[rejectReason];
        mSessionId =  sessionId;
    }

    public QCIStatusQueryNotifyResultType(long targetState, long sessionId) {
        mStatusInfoAvailable = 1;
        mStateofTarget = targetState;
        mSessionId = sessionId;
    }

    public QCIStatusQueryNotifyResultType(Parcel in) {

        mStatusInfoAvailable = in.readByte();

        // Tests for 0, so any nonzero flag, e.g. 2, is read as carrying a target state;
        // writeToParcel branches on the same test.
        if(0 == mStatusInfoAvailable) {
            // The reason is read as one int and mapped by ordinal; values outside the enum, such
            // as -1, become QCI_REJECT_NONE.
            mRejectReason = toRejectReason(in.readInt());
        } else {
            mStateofTarget = in.readLong();
        }

        // The session id comes last whichever branch was taken.
        mSessionId = in.readLong();
    }

    private static QCIRejectReasonType toRejectReason(int index) {
        QCIRejectReasonType[] reasons = QCIRejectReasonType.values();
        return (index >= 0 && index < reasons.length) ? reasons[index] : QCIRejectReasonType.QCI_REJECT_NONE;
    }

    public static final Parcelable.Creator<QCIStatusQueryNotifyResultType> CREATOR = new Parcelable.Creator<QCIStatusQueryNotifyResultType>()
    {
        public QCIStatusQueryNotifyResultType createFromParcel(Parcel in) {
            return new QCIStatusQueryNotifyResultType(in);
        }

        public QCIStatusQueryNotifyResultType[] newArray(int size) {
            return null;
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mStatusInfoAvailable);
        if(0 == mStatusInfoAvailable) {
            mRejectReason.writeToParcel(dest, flags);
        } else {
            dest.writeLong(mStateofTarget);
        }
        dest.writeLong(mSessionId);
    }
}
