/*
 * Maps each status-query event to its numeric wire code, with UNKNOWN (-1) as the fallback for
 * codes not listed. There are two encodings: getEventId and toEventId use the code, while the
 * enum's own Parcelable form writes and reads the ordinal.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIStatusQueryEventId implements Parcelable {
    QCI_EVT_STATUSQUERY_NOTIFY_INDICATION(34048),
    QCI_EVT_STATUSQUERY_NOTIFY_RESULT(34049),
    QCI_EVT_STATUSQUERY_UPDATE_INDICATION(34050),
    QCI_EVT_STATUSQUERY_UPDATE_RESULT(34051),
    QCI_EVT_STATUSQUERY_QUERY_RESULT(34052),
    QCI_EVT_STATUSQUERY_IN_PROGRESS(34053),
    UNKNOWN(-1);
    private int eventCode;

    QCIStatusQueryEventId(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventId() {
        return eventCode;
    }

    /**
     * Scans every constant in turn; 34050 yields QCI_EVT_STATUSQUERY_UPDATE_INDICATION, and an
     * unlisted value such as 0 yields UNKNOWN, as does -1, UNKNOWN's own code.
     */
    public static QCIStatusQueryEventId toEventId(int eventCode) {
        for(QCIStatusQueryEventId e: QCIStatusQueryEventId.values()) {
            if(eventCode == e.getEventId()) {
                return e;
            }
        }
        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, so QCI_EVT_STATUSQUERY_IN_PROGRESS goes out as 5, a value that only
        // this enum's CREATOR decodes.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<QCIStatusQueryEventId> CREATOR = new Parcelable.Creator<QCIStatusQueryEventId>()
    {

        public QCIStatusQueryEventId createFromParcel(Parcel in) {
            QCIStatusQueryEventId[] ids = QCIStatusQueryEventId.values();
            int index = in.readInt();
            // Bounds-checks the ordinal against the seven constants: 5 gives
            // QCI_EVT_STATUSQUERY_IN_PROGRESS, while 7 or -1 gives UNKNOWN instead of throwing.
            return (index >= 0 && index < ids.length) ? ids[index] : UNKNOWN;
        }

        @Override
        public QCIStatusQueryEventId[] newArray(int size) {
            return null;
        }

    };
};
