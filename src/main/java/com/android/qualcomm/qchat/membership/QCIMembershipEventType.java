/*
 * Wraps one membership event as a Parcelable: its kind, plus a payload object for the
 * group-member-list and group-name kinds. writeToParcel writes the event id and then the matching
 * payload. The Creator reads the id first and switches on it to read that same payload, so the two
 * switches must stay in step. Any other kind carries only the id.
 */
package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Membership event types
 *
 */
public class QCIMembershipEventType implements Parcelable {
    public QCIGroupMemberListEventType groupListEventType;
    public QCIGroupNameEventType groupNameEventType;
    /**
     * Decides which payload field, if any, gets parcelled; it is written first so the reader knows
     * what follows.
     */
    private QCIMembershipEventId mEventType;

    public QCIMembershipEventType(QCIGroupMemberListEventType type) {
        mEventType = QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST;
        this.groupListEventType = type;
    }

    public QCIMembershipEventType(QCIGroupNameEventType type) {
        mEventType = QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPNAME;
        this.groupNameEventType = type;
    }

    /**
     * Used for kinds with no payload, including the Creator's default branch; both payload fields
     * stay null.
     */
    public QCIMembershipEventType(int event) {
        mEventType = QCIMembershipEventId.convertToEventId(event);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class with its data, so the reader must use
        // readParcelable.
        dest.writeParcelable(mEventType, flags);
        switch (mEventType) {
            case QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST:
                dest.writeParcelable(groupListEventType, flags);
                break;

            case QCI_EVT_MEMBERSHIP_GROUPNAME:
                dest.writeParcelable(groupNameEventType, flags);
                break;

            default:
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QCIMembershipEventType> CREATOR =
            new Parcelable.Creator<QCIMembershipEventType>() {
        @Override
        public QCIMembershipEventType createFromParcel(Parcel in) {
            QCIMembershipEventId membershipEventId = in.readParcelable(this.getClass().getClassLoader());
            switch (membershipEventId) {
                case QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST: {
                    QCIGroupMemberListEventType groupMemberListEventType = in.
                            readParcelable(this.getClass().getClassLoader());
                    return new QCIMembershipEventType(groupMemberListEventType);
                }

                case QCI_EVT_MEMBERSHIP_GROUPNAME: {
                    QCIGroupNameEventType groupNameEventType = in.
                            readParcelable(this.getClass().getClassLoader());
                    return new QCIMembershipEventType(groupNameEventType);
                }

                default:
                    // Rebuilds the event from the id's number, and reads no payload for these
                    // kinds.
                    return new QCIMembershipEventType(membershipEventId.getEventId());
            }
        }

        @Override
        public QCIMembershipEventType[] newArray(int size) {
            return new QCIMembershipEventType[size];
        }
    };
}
