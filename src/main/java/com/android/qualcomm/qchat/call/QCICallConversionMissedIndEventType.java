package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/**
 * All the information related to the call conversion missed event is filled
 * up in this data structure. This shall be passed to the listeners registered
 * when the call conversion missed event is received.
 */

public class QCICallConversionMissedIndEventType implements Parcelable {

    public long mSessionId;
    public QCIRejectReasonType mConversionMissedReason;

    QCICallConversionMissedIndEventType() {

    }

    QCICallConversionMissedIndEventType(long SessionId,
            QCIRejectReasonType ConversionMissedReason) {
        mSessionId = SessionId;
        mConversionMissedReason = ConversionMissedReason;
    }

    /**
     * ConversionMissedReason is an ordinal of QCIRejectReasonType; an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    QCICallConversionMissedIndEventType(long SessionId,int ConversionMissedReason) {
        mSessionId = SessionId;
        mConversionMissedReason = QCIRejectReasonType.values()[ConversionMissedReason];
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QCICallConversionMissedIndEventType> CREATOR = new Parcelable.Creator<QCICallConversionMissedIndEventType>() {
        public QCICallConversionMissedIndEventType createFromParcel(Parcel in) {
            return new QCICallConversionMissedIndEventType(in);
        }

        public QCICallConversionMissedIndEventType[] newArray(int size) {
            return new QCICallConversionMissedIndEventType[size];
        }
    };

    /**
     * Constructor used to create instance on receipt of an Parcel. The order in
     * which the fields are read here should be same as the order in which they
     * are written to the Parcel.
     * 
     * @param in Parcel instance
     */
    public QCICallConversionMissedIndEventType(Parcel in) {
        mSessionId = in.readLong();
        // This read relies on QCIRejectReasonType.writeToParcel writing one int that indexes
        // values().
        mConversionMissedReason = QCIRejectReasonType.values()[in.readInt()];
    }

    public void writeToParcel(Parcel out, int flag) {
        out.writeLong(mSessionId);
        // mConversionMissedReason must be non-null. Its int follows the session id, matching the
        // read order in the Parcel constructor.
        mConversionMissedReason.writeToParcel(out, flag);
    }

}
