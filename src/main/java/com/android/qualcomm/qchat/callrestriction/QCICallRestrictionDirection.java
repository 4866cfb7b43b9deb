/*
 * Lists the directions a call restriction applies to and parcels each one as its ordinal int.
 */
package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Direction a call restriction applies to.
 *
 */
public enum QCICallRestrictionDirection implements Parcelable {
    QCI_CR_INBOUND,
    QCI_CR_OUTBOUND,
    QCI_CR_INBOUND_AND_OUTBOUND,
    /**
     * Has ordinal 3 and is a constant like the others, so values() and the Parcel form both
     * include it.
     */
    QCI_CR_NUM_RESTRICTION_DIRECTIONS,
    ;

    public static final Parcelable.Creator<QCICallRestrictionDirection>
        CREATOR = new Parcelable.Creator<QCICallRestrictionDirection>() {
              public QCICallRestrictionDirection createFromParcel(Parcel in) {
                  return QCICallRestrictionDirection.values()[in.readInt()];
              }

              public QCICallRestrictionDirection[] newArray(int size) {
                  return new QCICallRestrictionDirection[size];
              }
      };

    public void writeToParcel(Parcel out, int flags) {
        // The ordinal is the wire value, so reordering constants changes what createFromParcel
        // decodes.
        out.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
