/*
 * Describes a session that has ended by its session id, call type and conference id. These are
 * serialized as a long, an int and the conference id's own encoding. The Parcel constructor reads
 * them in that same order, and CREATOR hands each incoming Parcel to it.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIConfIdType;

public class QCIFFDSessionEndedEventType implements Parcelable {

    public long mSessionId;
    public QCICallType mCallType;
    public QCIConfIdType mConfId;

    QCIFFDSessionEndedEventType() {};

    public QCIFFDSessionEndedEventType(long sessionId,
                                    int callType,
                                    QCIConfIdType confId) {
        this.mSessionId = sessionId;
        // callType selects a constant by position in QCICallType.values(); an index out of range
        // throws ArrayIndexOutOfBoundsException.
        this.mCallType = QCICallType.values()[callType];
        this.mConfId = confId;
    }

    public static final Parcelable.Creator<QCIFFDSessionEndedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionEndedEventType>() {
                @Override
                public QCIFFDSessionEndedEventType createFromParcel(Parcel in) {
                    return new QCIFFDSessionEndedEventType(in);
                }
                @Override
                public QCIFFDSessionEndedEventType[] newArray(int size) {
                    return new QCIFFDSessionEndedEventType[size];
                }
            };

    public QCIFFDSessionEndedEventType(Parcel in) {
        mSessionId = in.readLong();
        // The int read here is used as a position in QCICallType.values(), so the int written for
        // the call type has to be a valid index into that array.
        mCallType = QCICallType.values()[in.readInt()];
        mConfId = new QCIConfIdType(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        // getCallType() supplies the int that the Parcel constructor later uses as a position in
        // values().
        out.writeInt(mCallType.getCallType());
        mConfId.writeToParcel(out,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
