/*
 * Lists the provisioning update kinds passed to updateStart, each parcelled as its ordinal int and
 * read back by index into values().
 */
package com.android.qualcomm.qchat.prov;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QChat provisioning update types.
 *
 */
public enum QCIProvResponseCodeType implements Parcelable {
    QCI_PROV_RESPCODE_COMPLETE_SYNC,        /**< Sync of all data */
    QCI_PROV_RESPCODE_PARTIAL_SYNC,         /**< Partial sync of data */
    QCI_PROV_RESPCODE_CLEAR_USER_INFO_SYNC, /**< Clear existing set of provisioned data */
    /**
     * Ordinal 3; it has no comment describing an update kind, unlike the three before it.
     */
    QCI_PROV_RESPCODE_MAX;

    public static final Parcelable.Creator<QCIProvResponseCodeType> CREATOR =
        new Parcelable.Creator<QCIProvResponseCodeType>() {
            public QCIProvResponseCodeType createFromParcel(Parcel in) {
                // The int must be an ordinal from 0 to 3.
                return values()[in.readInt()];
            }

            public QCIProvResponseCodeType[] newArray(int size) {
                return new QCIProvResponseCodeType[size];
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
}
