/*
 * Reports a failed session attempt: session id, call type, failure reason, conference id and
 * whether voicemail is available. The Parcel constructor reads a long, then two ints that index
 * the QCICallType and QCIRejectReasonType constants, then the conference id's own encoding and a
 * final flag byte. writeToParcel emits the two enums through their own writeToParcel methods, then
 * the conference id and the flag. CREATOR delegates to the Parcel constructor.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

public class QCIFFDSessionFailedEventType implements Parcelable {

    public long mSessionId;
    public QCICallType mCallType;
    public QCIRejectReasonType mCallFailedReason;
    public QCIConfIdType mConfId;
    public boolean mVoiceMailAvailable;

    QCIFFDSessionFailedEventType() {};

    public QCIFFDSessionFailedEventType(long sessionId,
                                         int callType,
                                         int callFailedReason,
                                         QCIConfIdType confId,
                                         boolean voiceMailAvailable) {
        // callType and callFailedReason are positions in the enums' values() arrays, and an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        this.mSessionId = sessionId;
        this.mCallType = QCICallType.values()[callType];
        this.mCallFailedReason = QCIRejectReasonType.values()[callFailedReason];
        this.mConfId = confId;
        this.mVoiceMailAvailable = voiceMailAvailable;
    }

    public static final Parcelable.Creator<QCIFFDSessionFailedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionFailedEventType>() {
                @Override
                public QCIFFDSessionFailedEventType createFromParcel(Parcel in) {
                    return new QCIFFDSessionFailedEventType(in);
                }
                @Override
                public QCIFFDSessionFailedEventType[] newArray(int size) {
                    return new QCIFFDSessionFailedEventType[size];
                }
            };

    public QCIFFDSessionFailedEventType(Parcel in) {
        this.mSessionId = in.readLong();
        // Each int read here is used directly as the enum's position in values().
        this.mCallType = QCICallType.values()[in.readInt()];
        this.mCallFailedReason = QCIRejectReasonType.values()[in.readInt()];
        this.mConfId = new QCIConfIdType(in);
        byte parcelData = 00;
        this.mVoiceMailAvailable = false;
        parcelData = in.readByte();
        // Only a byte equal to 1 means voicemail is available; any other value leaves the flag
        // false.
        if (parcelData == 1) {
            this.mVoiceMailAvailable = true;
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        mCallType.writeToParcel(out, flags);
        mCallFailedReason.writeToParcel(out, flags);
        mConfId.writeToParcel(out, flags);
        // The flag goes last as one byte, 1 for true and 0 for false, at the same position the
        // reader takes it from.
        byte parcelData = 00;
    if (mVoiceMailAvailable){
           parcelData = 01;
        }
    out.writeByte(parcelData);
    }

    public int describeContents() {
        return 0;
    }
}
