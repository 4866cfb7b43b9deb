/*
 * Holds one received data share: the session and conference ids, a history id, the sender's
 * address, the receive time, a target list and the payload itself. writeToParcel writes each
 * nested object inline through its own writeToParcel. readFromParcel rebuilds them in the same
 * order through each type's CREATOR, so the two sequences must stay aligned. QCIDataShareEvent
 * parcels this type as its QCI_EVT_DSH_RECEIVED payload.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCITargetListType;

/**
 * The receive event of a data share
 */
public class QCIDataShareReceivedEventType implements Parcelable {
    public long sessionID = 0;
    public QCIConfIdType confID = null;
    public QCIDataShareHistoryEventIDType historyID = null;
    public QCIAddressData originatorsAddress = null;
    public long nDataRecvdTime = 0;
    public QCITargetListType targetList = null;
    public QCIDataSharePayload rcvdData = null;


    QCIDataShareReceivedEventType(){}


    public QCIDataShareReceivedEventType(long sessionId, QCIConfIdType confId, QCIDataShareHistoryEventIDType histID,
                                         QCIAddressData origAddr, long DataRecvdTime,
                                         QCITargetListType targetList, QCIDataSharePayload rcvdData) {

        this.sessionID = sessionId;
        this.confID = confId;
        this.historyID = histID;
        this.originatorsAddress = origAddr;
        this.nDataRecvdTime =  DataRecvdTime;
        this.targetList = targetList;
        this.rcvdData = rcvdData;
    }

    public QCIDataShareReceivedEventType(Parcel in) {
        // Delegates to readFromParcel, whose read order must match writeToParcel.
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.sessionID = in.readLong();
        // Calls each nested CREATOR directly rather than readParcelable, because writeToParcel
        // writes the nested objects inline with no class name or null marker.
        this.confID = QCIConfIdType.CREATOR.createFromParcel(in);
        this.historyID = QCIDataShareHistoryEventIDType.CREATOR.createFromParcel(in);
        this.originatorsAddress = QCIAddressData.CREATOR.createFromParcel(in);
        this.nDataRecvdTime =  in.readLong();
        this.targetList = QCITargetListType.CREATOR.createFromParcel(in);
        this.rcvdData =  QCIDataSharePayload.CREATOR.createFromParcel(in);
    }

    /* Parcelable interface - start */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionID);
        // The nested objects are written through their own writeToParcel, so confID, historyID,
        // originatorsAddress, targetList and rcvdData must all be non-null here, or a
        // NullPointerException is thrown.
        confID.writeToParcel(dest,  flags);
        historyID.writeToParcel(dest,  flags);
        originatorsAddress.writeToParcel(dest,  flags);
        dest.writeLong(nDataRecvdTime);
        targetList.writeToParcel(dest,  flags);
        rcvdData.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<QCIDataShareReceivedEventType> CREATOR = new Parcelable.Creator<QCIDataShareReceivedEventType>() {
        @Override
        public QCIDataShareReceivedEventType createFromParcel(Parcel in) {
            return new QCIDataShareReceivedEventType(in);
        }

        @Override
        public QCIDataShareReceivedEventType[] newArray(int size) {
            return new QCIDataShareReceivedEventType[size];
        }
    };

    /* Parcelable interface - end */
}
