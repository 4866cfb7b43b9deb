/*
 * Wraps an int array so it can be written to a Parcel and rebuilt from one. writeToParcel and
 * readFromParcel share a length-prefixed layout, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.android.qualcomm.qchat.internal.oemcust;

import android.os.Parcel;
import android.os.Parcelable;

public class IntArray implements Parcelable {
    /**
     * May be null. Null and a zero-length array are written the same way.
     */
    private int[] data;

    public IntArray() {
        data = null;
    }

    public IntArray(int[] data) {
        this.data = data;
    }

    public IntArray(Parcel in) {
        readFromParcel(in);
    }

    public void set(int[] data) {
        this.data = data;
    }

    public int[] get() {
        return data;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the length, then the array through writeIntArray, which adds its own length prefix.
     * So {7, 9} becomes 2, 2, 7, 9, while null or empty becomes a single 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if(this.data == null || this.data.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(this.data.length);
            dest.writeIntArray(data);
        }
    }

    public void readFromParcel(Parcel in)
    {
        int dataLen = in.readInt();
        // A zero or negative length leaves data as it was. An empty array read through the Parcel
        // constructor therefore comes back as null.
        if(dataLen > 0) {
            int[] newdata = new int[dataLen];
            in.readIntArray(newdata);
            this.data = newdata;
        }
    }

    public static final Parcelable.Creator<IntArray> CREATOR = new Parcelable.Creator<IntArray>() {
        public IntArray createFromParcel(Parcel in) {
            return new IntArray(in);
        }

        public IntArray[] newArray(int size) {
            return null;
        }
    };


}
