/*
 * Describes a session start by its session id, call type and list of target addresses. These move
 * through a Parcel as a long, an int and the target list's own encoding, in that order for both
 * writeToParcel and the Parcel constructor. One ordinary constructor takes the QCICallType
 * directly. The other takes a short that indexes QCICallType.values().
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCITargetListType;

public class QCIFFDSessionInitiatedEventType implements Parcelable {

    public long mSessionId;

    public QCICallType mCallType;
    public QCITargetListType mCallTargetAddrsList;
    QCIFFDSessionInitiatedEventType() {};

    public QCIFFDSessionInitiatedEventType(long sessionId,
                                                  QCICallType callType,
                                                  QCITargetListType callTargetAddressList) {
        this.mSessionId = sessionId;
        this.mCallType = callType;
        this.mCallTargetAddrsList = callTargetAddressList;
    }

    /**
     * The short is widened and used as a position in values(); a negative or too-large value
     * throws ArrayIndexOutOfBoundsException.
     */
    public QCIFFDSessionInitiatedEventType(long sessionId,
                                              short callType,
                                              QCITargetListType callTargetAddressList) {
        this.mSessionId = sessionId;
        this.mCallType = QCICallType.values()[callType];
        this.mCallTargetAddrsList = callTargetAddressList;
    }


    public static final Parcelable.Creator<QCIFFDSessionInitiatedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionInitiatedEventType>() {
                @Override
                public QCIFFDSessionInitiatedEventType createFromParcel(Parcel in) {
                    return new QCIFFDSessionInitiatedEventType(in);
                }
                @Override
                public QCIFFDSessionInitiatedEventType[] newArray(int size) {
                    return new QCIFFDSessionInitiatedEventType[size];
                }
        };

    public QCIFFDSessionInitiatedEventType(Parcel in){
        mSessionId = in.readLong();
        // The int read here is used as a position in QCICallType.values(), so it must be in range.
        mCallType = QCICallType.values()[in.readInt()];
        mCallTargetAddrsList = new QCITargetListType(in);
    }

    @Override
    public void writeToParcel(Parcel out,int flags){
        out.writeLong(mSessionId);
        // getCallType() supplies the int that the Parcel constructor treats as a position in
        // values().
        out.writeInt(mCallType.getCallType());
        mCallTargetAddrsList.writeToParcel(out,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
