package com.android.qualcomm.qchat.prov;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to define the provisioning event types
 * Callback will be passed to the handleEvent(QCIProvEventId)
 * methods.
 *
 */
public enum QCIProvEventId implements Parcelable {
    /**<
     * Event indicating update is available. The application starts the update with
     * {@link QCIProvisionI#updateStart(QCIProvResponseCodeType)} and calls
     * {@link QCIProvisionI#updateComplete()} when all update operations are complete.
     */
    QCI_EVT_PROVISION_UPDATE_AVAILABLE(34304),

    /**<
     * Unknown event received
     */
    QCI_EVT_PROVISION_UNKNOWN(65535);

    private int mEventId;

    /**
     *
     * Associates the enum with its event ID number.
     *
     * @param eventId event ID number
     */
    private QCIProvEventId(int eventId) {
        this.mEventId = eventId;
    }

    /**
     *
     * To get event value as integer value.
     *
     * @return int interger value of event
     */
    public int getEventId() {
        return this.mEventId;
    }

    /**
     *
     * To get event type from integer value.
     *
     * @param eventId event value
     * @return QCIProvEventId event
     */
    static public QCIProvEventId convertToEventId(int eventId) {
        for (QCIProvEventId event : QCIProvEventId.values()) {
            if (eventId == event.getEventId()) {
                return event;
            }
        }
        return QCI_EVT_PROVISION_UNKNOWN;
    }

    public static final Parcelable.Creator<QCIProvEventId> CREATOR =
            new Parcelable.Creator<QCIProvEventId>() {

                @Override
                public QCIProvEventId createFromParcel(Parcel in) {
                    // The int is the ordinal written by writeToParcel, not the event id. For
                    // example, UPDATE_AVAILABLE is sent as 0, not 34304.
                    int eventId = in.readInt();
                    // UNKNOWN has ordinal 1, so only 0 maps to UPDATE_AVAILABLE and every value of
                    // 1 or more maps to UNKNOWN.
                    if (eventId >= QCIProvEventId.QCI_EVT_PROVISION_UNKNOWN.ordinal()) {
                        return QCIProvEventId.QCI_EVT_PROVISION_UNKNOWN;
                    } else {
                        return values()[eventId];
                    }
                }

                @Override
                public QCIProvEventId[] newArray(int size) {
                    return new QCIProvEventId[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ordinal());
    }
}
