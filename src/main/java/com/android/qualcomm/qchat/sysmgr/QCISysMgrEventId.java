/*
 * Names system-manager events, each tied to a numeric event code, with UNKNOWN (-1) as the
 * fallback. toEventId maps a code back to its constant by linear search, but the Parcel form is
 * the declaration position, not the code.
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCISysMgrEventId implements Parcelable {
    QCI_EVT_SYSMGR_START_STATUS (0x8000),
    QCI_EVT_SYSMGR_SERVICE_STATUS (0x8001),
    QCI_EVT_SYSMGR_CLIENT_TERMINATE (0x8003),
    QCI_EVT_SYSMGR_GROUP_UPDATE (0x8005),
    QCI_EVT_SYSMGR_UNKNOWN (-1);
    
    private int eventCode;
    
    QCISysMgrEventId(int aCode)
    {
        eventCode = aCode;
    }

    public int getEventCode()
    {
        return eventCode;
    }
    
    public static QCISysMgrEventId toEventId(int aCode)
    {
        for(QCISysMgrEventId e : values())
        {
            if(aCode == e.getEventCode())
                return e;
        }
        return QCI_EVT_SYSMGR_UNKNOWN;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(final Parcel dest, int flags)
    {
        // QCI_EVT_SYSMGR_GROUP_UPDATE is written as 3, not 0x8005, and createFromParcel indexes
        // values() with it, so the order of constants is the wire format.
        dest.writeInt(ordinal());
    }

    public static final Creator<QCISysMgrEventId> CREATOR = new Creator<QCISysMgrEventId>() {
        
        public QCISysMgrEventId[] newArray(int size) {
            return null;
        }
        
        public QCISysMgrEventId createFromParcel(Parcel in) {
            return QCISysMgrEventId.values()[in.readInt()];
        }
    };    
}
