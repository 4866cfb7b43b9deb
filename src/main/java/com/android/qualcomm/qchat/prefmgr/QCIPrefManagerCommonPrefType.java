/*
 * Lists the kinds of common preference, each parcelled as its ordinal int.
 * QCIPrefManagerCommonPrefData writes one of these first and branches on it to choose the value
 * that follows, so the order of the constants is part of the parcel format.
 */
package com.android.qualcomm.qchat.prefmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Preference types
 *
 */
public enum QCIPrefManagerCommonPrefType implements Parcelable {
    QCI_PREFMANAGER_PRESENCE_STATE,          /**< Preference for presence state  */
    QCI_PREFMANAGER_POWER_LEVEL,             /**< Preference for power levels    */
    QCI_PREFMANAGER_VOICEMAIL,               /**< Preference for voice mail      */
    QCI_PREFMANAGER_MEMBER_DETAILS_STATUS,   /**< status changed member details  */
    QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK,  /**< bitmask software encoder       */
    QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE,    /**< dynamic wakeup cycle           */
    /**
     * Marks an unset type; a data object with this type carries no value.
     */
    QCI_PREFMANAGER_MAX;                     /**< Invalid value                  */

    public static final Parcelable.Creator<QCIPrefManagerCommonPrefType> CREATOR =
        new Parcelable.Creator<QCIPrefManagerCommonPrefType>() {
            public QCIPrefManagerCommonPrefType createFromParcel(Parcel in) {
                // The ordinal must be in range 0 to 6; a larger or negative int throws
                // ArrayIndexOutOfBoundsException.
                return QCIPrefManagerCommonPrefType.values()[in.readInt()];
            }

            public QCIPrefManagerCommonPrefType[] newArray(int size) {
                return new QCIPrefManagerCommonPrefType[size];
            }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Reordering the constants changes these numbers and breaks parcels exchanged with other
        // code.
        out.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
