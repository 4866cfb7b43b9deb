/*
 * Holds a list of group received statuses and flattens it into a Parcel as a count followed by
 * each entry's fields in turn. The Parcel constructor reads the same layout back. The int
 * constructor pre-fills the list with default entries.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data Share Group Received status list
 */
public class QCIDataShareGroupRcvdStatusListType implements Parcelable {

    public QCIDataShareGroupRcvdStatusType[] grpRcvdStatusList = null;
    QCIDataShareGroupRcvdStatusListType(){}

  /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null list is written as count 0; reading count 0 back leaves the list null rather than
        // empty.
        int nCount = (grpRcvdStatusList == null) ? 0 : grpRcvdStatusList.length;
        out.writeInt(nCount);
        for(int i = 0; i < nCount; i++)
        {
            // Entries are written inline with no type marker, so the reader must rebuild each one
            // with the QCIDataShareGroupRcvdStatusType Parcel constructor, in the same order.
            grpRcvdStatusList[i].writeToParcel(out, flags);
        }
    }

    public static final Parcelable.Creator<QCIDataShareGroupRcvdStatusListType> CREATOR = new Parcelable.Creator<QCIDataShareGroupRcvdStatusListType>() {
        @Override
        public QCIDataShareGroupRcvdStatusListType createFromParcel(Parcel in) {
            return new QCIDataShareGroupRcvdStatusListType(in);
        }

        @Override
        public QCIDataShareGroupRcvdStatusListType[] newArray(int size) {
            return new QCIDataShareGroupRcvdStatusListType[size];
        }
    };

    public QCIDataShareGroupRcvdStatusListType(Parcel in){
        int nCount = in.readInt();
        // A count of zero or less leaves grpRcvdStatusList null.
        if(nCount > 0) {
            grpRcvdStatusList = new QCIDataShareGroupRcvdStatusType[nCount];
            for (int i = 0; i < nCount; i++) {
                grpRcvdStatusList[i] = new QCIDataShareGroupRcvdStatusType(in);
            }
        }
    }

    public QCIDataShareGroupRcvdStatusListType(int nCount){
        // Each slot gets a default entry (count type, all zeros), so no element is null; an nCount
        // of zero or less leaves the list null.
        if(nCount > 0) {
            grpRcvdStatusList = new QCIDataShareGroupRcvdStatusType[nCount];
            for (int i = 0; i < nCount; i++) {
                grpRcvdStatusList[i] = new QCIDataShareGroupRcvdStatusType();
            }
        }
    }
}
