package com.android.qualcomm.qchat.prefmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Power management preference levels
 *
 * Higher levels indicate performance that is optimized over power. Lower levels indicate
 * power consumption that is optimized over performance.
 *
 */
public enum QCIPowerMgmtLevel implements Parcelable {
    /**
     * The ordinal is the parcel value, so reordering or inserting constants changes the meaning of
     * values already sent.
     */
    QCI_PWR_MGMT_LEVEL_HIGH,    /**< Performance over Power */
    QCI_PWR_MGMT_LEVEL_MEDIUM,  /**< Balanced */
    QCI_PWR_MGMT_LEVEL_LOW,     /**< Power over Performance */
    QCI_PWR_MGMT_LEVEL_MAX;

    public static final Parcelable.Creator<QCIPowerMgmtLevel> CREATOR =
        new Parcelable.Creator<QCIPowerMgmtLevel>() {
            public QCIPowerMgmtLevel createFromParcel(Parcel in) {
                // The int must be an ordinal from 0 to 3.
                return QCIPowerMgmtLevel.values()[in.readInt()];
            }

            public QCIPowerMgmtLevel[] newArray(int size) {
                return new QCIPowerMgmtLevel[size];
            }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This method converts integer values to power management
     * level type.
     *
     * @param eventCode power management level ordinal
     * @return QCIPowerMgmtLevel power management type, {@link #QCI_PWR_MGMT_LEVEL_MAX} if unknown
     */
    public static QCIPowerMgmtLevel toPowerLevel(int eventCode) {

        for (QCIPowerMgmtLevel e : QCIPowerMgmtLevel.values()) {
            if (eventCode == e.ordinal())
                return e;
        }
        return QCI_PWR_MGMT_LEVEL_MAX;
    }
}
