/*
 * Holds a conversion status report for one session: its id, the conversion outcome and a reject
 * reason. It travels through a Parcel as a long followed by the two enum values. The Parcel
 * constructor must read them in the same order that writeToParcel writes them.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCICallConversionStatusType implements Parcelable
{
    public long mSessionId;
    public QCICallConversionStatusEnumType mCallConversionStatus;
    public QCIRejectReasonType mCallFailedReason;


    QCICallConversionStatusType(){
    }
    
    QCICallConversionStatusType(long sessionid, QCICallConversionStatusEnumType callConversionStatus, 
                                QCIRejectReasonType callFailedReason){
        mSessionId = sessionid;
        mCallConversionStatus = callConversionStatus;
        mCallFailedReason = callFailedReason;
    }

    /**
     * Takes raw ordinals, so (7, 1, 0) gives QCI_FFD_REJECTED and the first QCIRejectReasonType
     * constant. callConversionStatus must lie in 0 to 4, or values() throws
     * ArrayIndexOutOfBoundsException.
     */
    QCICallConversionStatusType(long sessionid, int callConversionStatus, int callFailedReason){
        mSessionId = sessionid;
        mCallConversionStatus = QCICallConversionStatusEnumType.values()[callConversionStatus];
        mCallFailedReason = QCIRejectReasonType.values()[callFailedReason];
    }
    
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<QCICallConversionStatusType> CREATOR =
            new Parcelable.Creator<QCICallConversionStatusType>() {
        public QCICallConversionStatusType createFromParcel(Parcel in)
        {
            return new QCICallConversionStatusType(in);
        }

        public QCICallConversionStatusType[] newArray(int size)
        {
            return new QCICallConversionStatusType[size];
        }
    };

    /**
     * Constructor used to create instance on receipt of an Parcel. The order
     * in which the fields are read here should be same as the order in which
     * they are written to the Parcel.
     * 
     * @param in Parcel instance
     */
    public QCICallConversionStatusType(Parcel in)
    {
        mSessionId = in.readLong();
        mCallConversionStatus = QCICallConversionStatusEnumType.values()[in.readInt()];
        // Reads the reason as one ordinal int, so QCIRejectReasonType.writeToParcel has to write
        // exactly one such int to keep the stream aligned.
        mCallFailedReason = QCIRejectReasonType.values()[in.readInt()];
    }

    public void writeToParcel(Parcel out, int flag)
    {
        out.writeLong(mSessionId);
        mCallConversionStatus.writeToParcel(out, flag);
        mCallFailedReason.writeToParcel(out, flag);
    }

}
