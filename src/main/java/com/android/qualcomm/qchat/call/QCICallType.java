/*
 * Names the kind of call and parcels it as its own int code. Readers turn the code back into a
 * constant by indexing values().
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kind of call. UNDEFINED with no targets clears the targets; the others match the call
 * preference classes in common.
 */
public enum QCICallType implements Parcelable
{
    QCI_CALL_TYPE_UNDEFINED(0),
    QCI_CALL_TYPE_DIRECT(1),
    QCI_CALL_TYPE_ADHOC_GROUP(2),
    QCI_CALL_TYPE_PREDEFINED_GROUP(3),
    QCI_CALL_TYPE_CHATROOM(4);

    private int mCallType;

    /**
     * Readers index values() with the code, so each code equals its ordinal.
     */
    QCICallType(int callType) {
        mCallType = callType;
    }

    /**
     * Returns the same code that writeToParcel puts in the parcel.
     */
    public int getCallType() {
        return mCallType;
    }

    public static final Parcelable.Creator<QCICallType> CREATOR =
            new Parcelable.Creator<QCICallType>()
    {
        public QCICallType createFromParcel(Parcel in)
        {
            return QCICallType.values()[in.readInt()];
        }

        public QCICallType[] newArray(int size)
        {
            return new QCICallType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        // Writes the stored code, not ordinal(). The reader still gets the right constant because
        // each code equals its position: CHATROOM writes 4, and values()[4] is CHATROOM. A code
        // that differs from its position would decode as another constant.
        out.writeInt(this.mCallType);
    }
}
