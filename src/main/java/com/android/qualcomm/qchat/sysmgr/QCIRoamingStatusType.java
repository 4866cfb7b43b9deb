package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Roaming Status Type enumeration
 * <p>
 * Description: This enumeration defines the roaming status
 * </p>
 */
public enum QCIRoamingStatusType {
    /** Roaming Status Unknown */
    QCI_ROAMING_STATUS_UNKNOWN,
    /** Roaming Status Not Supported by the network */
    QCI_ROAMING_STATUS_FEATURE_DISABLED,
    /** Roaming Status Home Network */
    QCI_ROAMING_STATUS_HOME,
    /** Generic Roaming status */
    QCI_ROAMING_STATUS_ROAMING,
    /** Roaming Status Visitor Internal */
    QCI_ROAMING_STATUS_VISITOR_INTERNAL,
    /** Roaming Status Visitor AffiliateInternal */
    QCI_ROAMING_STATUS_VISITOR_AFFILIATE_INTERNAL,
    /** Roaming Status Visitor External */
    QCI_ROAMING_STATUS_VISITOR_EXTERNAL,
    /** Roaming Status Visitor Affiliate External */
    QCI_ROAMING_STATUS_VISITOR_AFFILIATE_EXTERNAL;


    public static final Parcelable.Creator<QCIRoamingStatusType> CREATOR
    = new Parcelable.Creator<QCIRoamingStatusType>() {
        public QCIRoamingStatusType createFromParcel(Parcel in)
            {
                // An int outside 0 to 7 throws ArrayIndexOutOfBoundsException.
                return QCIRoamingStatusType.values()[in.readInt()];
            }

        public QCIRoamingStatusType[] newArray(int size)
            {
                return new QCIRoamingStatusType[size];
            }
        };

    public void writeToParcel (final Parcel out, int flags)
    {
        // The ordinal goes on the wire, so inserting or reordering constants changes what a sent
        // value means; QCI_ROAMING_STATUS_HOME goes out as 2.
        out.writeInt(ordinal());
    }

    public int describeContents()
    {
        return 0;
    }
}
