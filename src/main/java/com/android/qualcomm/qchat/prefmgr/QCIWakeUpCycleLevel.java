package com.android.qualcomm.qchat.prefmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dynamic wakeup cycle levels
 *
 */
public enum QCIWakeUpCycleLevel implements Parcelable {
    /**
     * The ordinal is the parcel value: HIGH is 0 and LOW is 1.
     */
    QCI_WAKEUP_CYCLE_HIGH,    /**< Performance over Power */
    QCI_WAKEUP_CYCLE_LOW;     /**< Power over Performance */

    public static final Parcelable.Creator<QCIWakeUpCycleLevel> CREATOR =
        new Parcelable.Creator<QCIWakeUpCycleLevel>() {
        public QCIWakeUpCycleLevel createFromParcel(Parcel in) {
                return QCIWakeUpCycleLevel.values()[in.readInt()];
            }


        public QCIWakeUpCycleLevel[] newArray(int size) {
                return new QCIWakeUpCycleLevel[size];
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

    int getWakeUpCycleLevel(){
        return this.ordinal();
    }

    /**
     * This method converts integer values to
     * wakeup cycle level type.
     *
     * @param eventCode wakeup cycle level ordinal
     * @return QCIWakeUpCycleLevel wakeup cycle type, {@link #QCI_WAKEUP_CYCLE_HIGH} if unknown
     */
    public static QCIWakeUpCycleLevel toWakeUpCycleLevel(int eventCode){

        for (QCIWakeUpCycleLevel e : QCIWakeUpCycleLevel.values()) {
            if (eventCode == e.ordinal())
                return e;
        }
        return QCI_WAKEUP_CYCLE_HIGH;//Default
    }
}
