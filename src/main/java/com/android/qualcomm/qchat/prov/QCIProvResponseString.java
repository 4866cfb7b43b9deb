/*
 * Carries a single string result for provisioning calls, written as one string in a Parcel.
 */
package com.android.qualcomm.qchat.prov;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QChat provisioning response string class.
 *
 */
public class QCIProvResponseString implements Parcelable {
    public String mResponseString;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null string is written too, as the reader always reads one.
        out.writeString(mResponseString);
    }

    /**
     * If the parcel's capacity is zero, nothing is read and the current value is kept.
     */
    public void readFromParcel(Parcel in) {
        if (in.dataCapacity() > 0) {
            mResponseString = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QCIProvResponseString> CREATOR
            = new Parcelable.Creator<QCIProvResponseString>() {
        public QCIProvResponseString createFromParcel(Parcel in) {
            return new QCIProvResponseString(in);
        }

        public QCIProvResponseString[] newArray(int size) {
            return new QCIProvResponseString[size];
        }
    };

    /**
     * If the capacity is zero, mResponseString stays null, because this constructor does not set
     * the empty-string default.
     */
    public QCIProvResponseString(Parcel in) {
        if (in.dataCapacity() > 0) {
            mResponseString = in.readString();
        }
    }

    public QCIProvResponseString() {
        // Starts as the empty string, not null.
        mResponseString = "";
    }

    /**
     * Replaces the stored value as given, null included; writeToParcel then writes that null.
     */
    public void updateResponseString(String respString) {
        mResponseString = respString;
    }
}
