/*
 * Parcels a feature selector as its ordinal, LQI 0 and MAX 1. CREATOR decodes it by indexing
 * values().
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIFeatureType implements Parcelable
{
    QCI_FEATURE_LQI,
    QCI_FEATURE_MAX;

    public static final Parcelable.Creator<QCIFeatureType> CREATOR =
            new Parcelable.Creator<QCIFeatureType>()
    {
        public QCIFeatureType createFromParcel(Parcel in)
        {
            // Ints other than 0 and 1 throw ArrayIndexOutOfBoundsException.
            return QCIFeatureType.values()[in.readInt()];
        }

        public QCIFeatureType[] newArray(int size)
        {
            return new QCIFeatureType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.ordinal());
    }
}
