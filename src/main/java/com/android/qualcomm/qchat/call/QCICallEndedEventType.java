package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;

/**
 * All the information related to call ended event is filled up in this data
 * structure. This shall be passed to the listeners registered when the call
 * ended event is received.
 */

public class QCICallEndedEventType implements Parcelable {

    public long mSessionId;
    public QCICallType mCallType;
    public QCIConfIdType mConfId;

    QCICallEndedEventType() {

    }

    /**
     * CallType is an ordinal of QCICallType; an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    QCICallEndedEventType(long SessionId, int CallType, QCIConfIdType ConfId) {
        mSessionId = SessionId;
        mCallType = QCICallType.values()[CallType];
        mConfId = ConfId;
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QCICallEndedEventType> CREATOR = new Parcelable.Creator<QCICallEndedEventType>() {
        public QCICallEndedEventType createFromParcel(Parcel in) {
            return new QCICallEndedEventType(in);
        }

        public QCICallEndedEventType[] newArray(int size) {
            return new QCICallEndedEventType[size];
        }
    };

    /**
     * Constructor used to create instance on receipt of an Parcel. The order in
     * which the fields are read here should be same as the order in which they
     * are written to the Parcel.
     * 
     * @param in Parcel instance
     */
    public QCICallEndedEventType(Parcel in) {
        mSessionId = in.readLong();
        // Relies on QCICallType.writeToParcel writing one int that indexes values().
        mCallType = QCICallType.values()[in.readInt()];
        // The conf id is read last, so its own fields close out this record.
        mConfId = new QCIConfIdType(in);

    }

    /**
     * mCallType and mConfId must be non-null.
     */
    public void writeToParcel(Parcel out, int flag) {
        out.writeLong(mSessionId);
        mCallType.writeToParcel(out, flag);
        mConfId.writeToParcel(out, flag);
    }

}
