/*
 * Wraps a single string for Parcel transport, written and read with Parcel's string encoding.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIStatusQueryGetString implements Parcelable {
    public String mStatusQueryString;

    public static final Parcelable.Creator<QCIStatusQueryGetString> CREATOR = new Parcelable.Creator<QCIStatusQueryGetString>() {
        public QCIStatusQueryGetString createFromParcel(Parcel in) {
            return new QCIStatusQueryGetString(in);
        }

        public QCIStatusQueryGetString[] newArray(int size) {
            return new QCIStatusQueryGetString[size];
        }
    };

    /**
     * A null string is written too, as the reader always reads one.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mStatusQueryString);
    }

    public void readFromParcel(Parcel in) {
        // Reads only when the parcel has allocated capacity; with zero capacity the current value
        // is kept unchanged.
        if(in.dataCapacity() > 0) {
            mStatusQueryString = in.readString();
        }
    }

    @Override
    public int describeContents() { return 0; }

    public QCIStatusQueryGetString(Parcel in) {
        // With a zero-capacity parcel nothing is read and mStatusQueryString stays null, unlike
        // the no-argument constructor's empty string.
        if(in.dataCapacity() > 0) {
            mStatusQueryString = in.readString();
        }
    }
    /**
     * Defaults to an empty string rather than null.
     */
    public QCIStatusQueryGetString() {
        mStatusQueryString = "";
    }

    /**
     * Replaces the value outright; a null given here is passed to writeString as null on the next
     * write.
     */
    public void updateResponseString(String respString) {
        mStatusQueryString = respString;
    }
}
