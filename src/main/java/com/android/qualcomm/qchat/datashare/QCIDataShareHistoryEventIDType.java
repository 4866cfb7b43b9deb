/*
 * Wraps a history event id as a raw byte array and parcels it as a single byte array.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIDataShareHistoryEventIDType implements Parcelable {

    public byte[] mHistId = null;
    public static final int QCI_HISTORY_ID_SIZE = 8;

    public QCIDataShareHistoryEventIDType(){}
    public QCIDataShareHistoryEventIDType(Parcel in){
        // Reads the array written by writeToParcel; a null array written there comes back as null.
        mHistId = in.createByteArray();
    }
    public QCIDataShareHistoryEventIDType(byte[] histID){
        // Keeps the caller's array reference, so later changes to that array show up in this id.
        mHistId=histID;
    }
    /* Parcelable interface - start */

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(mHistId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QCIDataShareHistoryEventIDType> CREATOR = new Parcelable.Creator<QCIDataShareHistoryEventIDType>() {
        @Override
        public QCIDataShareHistoryEventIDType createFromParcel(Parcel in) {
            return new QCIDataShareHistoryEventIDType(in);
        }

        @Override
        public QCIDataShareHistoryEventIDType[] newArray(int size) {
            return new QCIDataShareHistoryEventIDType[size];
        }
    };

    /* Parcelable interface - end */
}
