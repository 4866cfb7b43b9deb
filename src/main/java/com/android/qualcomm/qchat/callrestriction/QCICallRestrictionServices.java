/*
 * Lists the services a call restriction can apply to, each with its own int value, and parcels
 * each constant by its ordinal rather than by that value.
 */
package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Services that a Call Restriction applies to.
 *
 */
public enum QCICallRestrictionServices implements Parcelable {
    QCI_CR_ALERTS(0x0001),
    QCI_CR_DIRECTCALLS(0x0002),
    QCI_CR_GROUPCALLS(0x0004),
    QCI_CR_ADHOCGROUPCALLS(0x0008),
    QCI_CR_CHATROOMCALLS(0x0010),
    QCI_CR_PRESENCEONDEMAND_QUERIES(0x0020),
    QCI_CR_AVAILABILITY_INFO(0x0040),
    QCI_CR_INSTANT_CALL(0x0080),
    QCI_CR_MAXSERVICES(0x0081);

    /**
     * Holds the value set once by the constructor; QCI_CR_CHATROOMCALLS, for example, holds 0x0010
     * but has ordinal 4.
     */
    private int restrictionServiceType;
    public int getRestrictionServiceType() {
        return this.restrictionServiceType;
    }

    private QCICallRestrictionServices(int restrictionServiceType) {
        this.restrictionServiceType = restrictionServiceType;
    }

    public static final Parcelable.Creator<QCICallRestrictionServices>
        CREATOR = new Parcelable.Creator<QCICallRestrictionServices>() {
              public QCICallRestrictionServices createFromParcel(Parcel in) {
                  return QCICallRestrictionServices.values()[in.readInt()];
              }

              public QCICallRestrictionServices[] newArray(int size) {
                  return new QCICallRestrictionServices[size];
              }
      };

    public void writeToParcel(Parcel out, int flags) {
        // The ordinal crosses the Parcel, and createFromParcel indexes values() with it, so both
        // sides need the same constant order.
        out.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
