package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Right InfoStructure Conversation ID (CID) for
 * uniquely identifying each conversion.
 * Each CID is made up of two components:
 * 1.The QPID of the device that originated the CID (by definition the owner
 *   of the requested call).
 * 2.The QDID of the workstation/device that initiated the conversation on that
 *   device. Using this information, we can uniquely identifying (from an end-
 *   to-end perspective) all Conversations.
 *
 */
public class QCIConvIdType {
    /**
     * Conversation ID length.
     */
    public static final int QCI_CONVID_ID_SIZE = 20;

    /**
     * Conversation ID.
     */
    public byte mConvId[];// QCI_CONVID_ID_SIZE

    public static final Parcelable.Creator<QCIConvIdType> CREATOR =
        new Parcelable.Creator<QCIConvIdType>() {
           public QCIConvIdType createFromParcel(Parcel in) {
               return new QCIConvIdType(in);
           }

           public QCIConvIdType[] newArray(int size) {
               return new QCIConvIdType[size];
           }
        };

    /**
     * Allocates all 20 bytes first, because readByteArray fills an existing array and needs the
     * parcelled length to be exactly 20.
     */
    public QCIConvIdType(Parcel in) {
        mConvId = new byte[QCI_CONVID_ID_SIZE];
        in.readByteArray(mConvId);
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(mConvId);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A zero-filled ID of the full 20-byte length.
     */
    public QCIConvIdType() {
        mConvId = new byte[QCI_CONVID_ID_SIZE];
    }

    /**
     * Keeps the caller's array itself, not a copy. Later changes to it show here, and
     * writeToParcel writes whatever length it has.
     */
    public QCIConvIdType(byte[] cid) {
        mConvId = cid;
    }
}
