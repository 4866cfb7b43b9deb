/*
 * Lists the kinds of call restriction entry and parcels each as its ordinal int:
 * QCI_CR_ALWAYS_ALLOW as 0, QCI_CR_ALLOW as 1 and QCI_CR_DENY as 2.
 */
package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type of a call restriction entry.
 *
 */
public enum QCICallRestrictionType implements Parcelable {
    QCI_CR_ALWAYS_ALLOW,
    QCI_CR_ALLOW,
    QCI_CR_DENY;

    public static final Parcelable.Creator<QCICallRestrictionType>
        CREATOR = new Parcelable.Creator<QCICallRestrictionType>() {
              public QCICallRestrictionType createFromParcel(Parcel in) {
                  return QCICallRestrictionType.values()[in.readInt()];
              }

              public QCICallRestrictionType[] newArray(int size) {
                  return new QCICallRestrictionType[size];
              }
      };

    public void writeToParcel(Parcel out, int flags) {
        // Reordering the constants changes these numbers, because createFromParcel maps them back
        // through values().
        out.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
