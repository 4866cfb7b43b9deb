/*
 * Lists the two levels of call restriction settings and parcels each as its ordinal int, so
 * QCI_CR_CARRIER_LEVEL is written as 0 and QCI_CR_USER_LEVEL as 1.
 */
package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Level of the call restriction settings.
 *
 */
public enum QCICallRestrictionLevel implements Parcelable {
    QCI_CR_CARRIER_LEVEL,
    QCI_CR_USER_LEVEL;

    public static final Parcelable.Creator<QCICallRestrictionLevel>
        CREATOR = new Parcelable.Creator<QCICallRestrictionLevel>() {
              public QCICallRestrictionLevel createFromParcel(Parcel in) {
                  // Any read int other than 0 or 1 throws ArrayIndexOutOfBoundsException.
                  return QCICallRestrictionLevel.values()[in.readInt()];
              }

              public QCICallRestrictionLevel[] newArray(int size) {
                  return new QCICallRestrictionLevel[size];
              }
      };

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
