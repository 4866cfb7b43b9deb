/*
 * Carries a counted list of conference IDs across a Parcel. The count goes first as an int, then
 * each QCIConfIdType in array order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * List of Conversation ID's.
 *
 */
public class QCIConfIdListType implements Parcelable {

   /**
    *  Number of conferences.
    */
    public short mConfIdCount;

   /**
    *  Conference ID list.
    */
    public QCIConfIdType mConfIdType[];

    public static final Parcelable.Creator<QCIConfIdListType> CREATOR =
        new Parcelable.Creator<QCIConfIdListType>() {
           public QCIConfIdListType createFromParcel(Parcel in) {
               return new QCIConfIdListType(in);
           }

           public QCIConfIdListType[] newArray(int size) {
               return new QCIConfIdListType[size];
           }
        };

    public QCIConfIdListType(Parcel in) {
        // The short count is widened to an int on write and narrowed back here, so counts 0 to
        // 32767 round-trip unchanged; a negative count makes the array allocation below throw.
        mConfIdCount = (short)in.readInt();
        mConfIdType = new QCIConfIdType[mConfIdCount];
        for(int k=0; k<mConfIdCount; k++){
            mConfIdType[k] = new QCIConfIdType(in);
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        // Both loops run to mConfIdCount, not to the array length, so the count must not exceed
        // the array size; after the no-arg constructor the count is 0 and the array is never
        // touched.
        out.writeInt(mConfIdCount);
        for(int k=0; k<mConfIdCount; k++){
            mConfIdType[k].writeToParcel(out, flags);
        }
    }

    public int describeContents() {
        return 0;
    }

    public QCIConfIdListType() {
    }

    /**
     * Each slot gets its own all-zero ID; for example, size 3 gives three separate zeroed entries.
     */
    public QCIConfIdListType(short size) {
        this.mConfIdCount = size;
        this.mConfIdType = new QCIConfIdType[size];
        for(int k = 0; k < size; k++){
            mConfIdType[k] = new QCIConfIdType();
        }
    }
}
