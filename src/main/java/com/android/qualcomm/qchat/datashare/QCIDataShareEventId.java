/*
 * Lists the data share event kinds, each tied to a numeric event code, and lets an id travel
 * through a Parcel by its ordinal; toEventId maps codes back to ids and falls back to UNKNOWN.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/* elementary data share event */

public enum QCIDataShareEventId implements Parcelable {
    QCI_EVT_DSH_SENT(0x8700),
    QCI_EVT_DSH_RECEIVED(0x8701),
    QCI_EVT_DSH_SENT_STATUS_INITIAL(0x8702),
    QCI_EVT_DSH_SENT_STATUS_FINAL(0x8703),
    QCI_EVT_DSH_SEND_FAILED(0x8704),
    UNKNOWN(-1);

    private int eventCode;

    QCIDataShareEventId(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    /**
     * Scans the constants in declaration order. Any code that matches none of them, such as
     * 0x8705, returns UNKNOWN, and -1 matches UNKNOWN itself.
     */
    public static QCIDataShareEventId toEventId(int eventCode) {
        for (QCIDataShareEventId e: values()) {
            if (eventCode == e.getEventCode()) {
                return e;
            }
        }
        return UNKNOWN;
    }

    QCIDataShareEventId() {}

    /* Parcelable interface - start */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not the event code, so reader and writer must share the same
        // constant order; reordering the constants changes what a written ordinal means.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<QCIDataShareEventId> CREATOR = new Parcelable.Creator<QCIDataShareEventId>() {
        @Override
        public QCIDataShareEventId createFromParcel(Parcel in) {
            return QCIDataShareEventId.values()[in.readInt()];
        }

        @Override
        public QCIDataShareEventId[] newArray(int size) {
            return null;
        }
    };

    /* Parcelable interface - end */

}
