package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public enum QCIMembershipEventId implements Parcelable {
    /**
     * New state machine initiated and starts Group Session.
     */
    QCI_EVT_MEMBERSHIP_INITIATED(QCIMembershipDef.QCI_EVT_MEMBERSHIP_INITIATED),
    /**
     * Request for group call member list and response event from service.
     */
    QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST(QCIMembershipDef.QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST),
    /**
     * Group name information.
     */
    QCI_EVT_MEMBERSHIP_GROUPNAME(QCIMembershipDef.QCI_EVT_MEMBERSHIP_GROUPNAME),
    /**
     * Current status of the group is reported to the membership client.
     */
    QCI_EVT_MEMBERSHIP_GROUPCALLMEMBERDETAILS(
            QCIMembershipDef.QCI_EVT_MEMBERSHIP_GROUPCALLMEMBERDETAILS),
    /**
     * Catch-all for codes that match nothing; its own code 0xffff also maps back to it.
     */
    QCI_EVT_MEMBERSHIP_UNKNOWN(0xffff);

    /** the current event Id */
    private int mEventId;

    // local tag
    private static final String TAG = "QCIMembershipEventId";

    // Parcelable creator for membership event Id type
    public static final Parcelable.Creator<QCIMembershipEventId> CREATOR
            = new Parcelable.Creator<QCIMembershipEventId>() {
        public QCIMembershipEventId createFromParcel(Parcel in) {
            int value = in.readInt();
            // The parcel holds the ordinal, not the 0x84xx code. Ordinals 0 to 3 are returned as
            // is. Negatives, and UNKNOWN's own ordinal 4 or higher, are logged and return UNKNOWN.
            if (value < 0 || value >= QCI_EVT_MEMBERSHIP_UNKNOWN.ordinal()) {
                QAALLog.e(TAG, "Unknown Membership Event");
                return QCI_EVT_MEMBERSHIP_UNKNOWN;
            }
            return QCIMembershipEventId.values()[value];
        }

        public QCIMembershipEventId[] newArray(int size) {
            return new QCIMembershipEventId[size];
        }
    };

    QCIMembershipEventId(int id) {
        mEventId = id;
    }

    public int getEventId() {
        return mEventId;
    }

    /**
     * Matches on the event code, not the ordinal. Example: 0x8401 gives
     * QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST, and 0x8404 gives UNKNOWN.
     */
    public static QCIMembershipEventId convertToEventId(int id) {
        QCIMembershipEventId[] enums = values();
        for (QCIMembershipEventId enumerated : enums) {
            if (id == enumerated.mEventId) {
                return enumerated;
            }
        }
        return QCI_EVT_MEMBERSHIP_UNKNOWN;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Pairs with createFromParcel, so declaration order is the wire format.
        out.writeInt(ordinal());
    }

    public void readFromParcel(Parcel in) {
        mEventId = in.readInt();
    }

    public int describeContents() {
        return 0;
    }
}
