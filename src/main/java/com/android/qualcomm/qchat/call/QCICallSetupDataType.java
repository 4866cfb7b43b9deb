/*
 * Carries the type of call to start and parcels it as the type's ordinal. The Parcel constructor
 * maps that int back through QCICallType.values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Setup data of a call start, parcelled as the call type's ordinal.
 */
public class QCICallSetupDataType implements Parcelable {
    /* Type of the call to start */
    public QCICallType mCallType = QCICallType.QCI_CALL_TYPE_UNDEFINED;

    /**
     * Leaves mCallType at UNDEFINED, which writes ordinal 0.
     */
    public QCICallSetupDataType() {
    }

    public QCICallSetupDataType(QCICallType callType) {
        mCallType = callType;
    }

    public static final Parcelable.Creator<QCICallSetupDataType> CREATOR = new Parcelable.Creator<QCICallSetupDataType>() {
        public QCICallSetupDataType createFromParcel(Parcel in) {
            return new QCICallSetupDataType(in);
        }

        public QCICallSetupDataType[] newArray(int size) {
            return new QCICallSetupDataType[size];
        }
    };

    public QCICallSetupDataType(Parcel in) {
        // The int is used directly as an index, so any value outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        mCallType = QCICallType.values()[in.readInt()];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Writes ordinal(), not getCallType(). Reordering QCICallType constants would change the
        // wire value both sides read.
        out.writeInt(mCallType.ordinal());
    }
}
