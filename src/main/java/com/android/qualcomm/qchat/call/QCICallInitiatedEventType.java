/*
 * Describes a call that was started for one session, with its id, call type and target address
 * list, carried as a Parcelable. The constructors take the call type either as a constant or as a
 * short index into QCICallType.values(). On the Parcel path the call type is an int checked
 * against that range.
 */
package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.internal.QAALLog;

public class QCICallInitiatedEventType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;

    /* Call is of what type */
    public QCICallType mCallType;

    /* Call Address List */
    public QCITargetListType mCallTargetAddressList;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    QCICallInitiatedEventType() {
    }

    QCICallInitiatedEventType(long nSessionId,QCICallType nCallType,
           QCITargetListType nCallTargetAddressList) {
       mSessionId = nSessionId;
       mCallType = nCallType;
       mCallTargetAddressList = nCallTargetAddressList;
    }
    /**
     * A negative short, or one past the last constant, throws ArrayIndexOutOfBoundsException; the
     * received values are logged before the conversion.
     */
    QCICallInitiatedEventType(long nSessionId,short nCallType,
            QCITargetListType nCallTargetAddressList) {
       QAALLog.i("INFO","Recevied: sessionId "+nSessionId+" callType "+nCallType);
       mSessionId = nSessionId;
       mCallType = QCICallType.values()[nCallType];
       mCallTargetAddressList = nCallTargetAddressList;
    }


    public static final Creator<QCICallInitiatedEventType> CREATOR = new Creator<QCICallInitiatedEventType>() {
        public QCICallInitiatedEventType createFromParcel(Parcel in) {
            return new QCICallInitiatedEventType(in);
        }

        public QCICallInitiatedEventType[] newArray(int size) {
            return new QCICallInitiatedEventType[size];
        }
    };

    public QCICallInitiatedEventType(Parcel in) {
        mSessionId = in.readLong();
        int callType = in.readInt();
        if (callType < 0 || callType >= QCICallType.values().length) {
            throw new BadParcelableException("Invalid ordinal " + callType);
        }
        mCallType = QCICallType.values()[callType];
        mCallTargetAddressList = new QCITargetListType(in);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them: session id, call type
     * int, then the target list.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        // The reading constructor uses this int as an index into QCICallType.values(), so the
        // round trip returns the same constant only when getCallType() equals the constant's
        // ordinal.
        out.writeInt(mCallType.getCallType());
        mCallTargetAddressList.writeToParcel(out, flags);
    }
}
