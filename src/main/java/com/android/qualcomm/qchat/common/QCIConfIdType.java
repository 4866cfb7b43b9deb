package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Right InfoStructure Conversation ID (CID) for uniquely identifying
 * each conversion.
 * Each CID is a 48-bit identifier made up of two components:
 * 1.The QPID of the device that originated the CID (by definition the owner of
 *   the requested call).
 * 2.The QDID of the workstation/device that initiated the conversation on that
 *   device. Using this information, we can uniquely identifying
 *   (from an end-to-end perspective) all Conversations.
 *
 */
public class QCIConfIdType implements Parcelable {
    /**
     * Conversation ID length.
     */
    public static final int QCI_CONF_ID_SIZE = 6;

    /**
     * Conversation ID.
     */
    public byte mConfId[] = new byte[QCI_CONF_ID_SIZE];// QCI_CONF_ID_SIZE

    public static final Parcelable.Creator<QCIConfIdType> CREATOR =
        new Parcelable.Creator<QCIConfIdType>() {
           public QCIConfIdType createFromParcel(Parcel in) {
               return new QCIConfIdType(in);
           }

           public QCIConfIdType[] newArray(int size) {
               return new QCIConfIdType[size];
           }
        };

    /**
     * Fills the existing six-byte array; readByteArray needs the parcelled length to equal the
     * array length.
     */
    public QCIConfIdType(Parcel in) {
        in.readByteArray(mConfId);
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(mConfId);
    }

    public int describeContents() {
        return 0;
    }

    public QCIConfIdType() {
        mConfId[5] = mConfId[4]= mConfId[3] = mConfId[2] = mConfId[1] = mConfId[0] = 0x00;
    }

    /**
     * The field is public and may have been set to null, so the array is recreated before the
     * bytes are stored.
     */
    public void setConfID(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5) {
        if (mConfId == null) {
            mConfId = new byte[QCI_CONF_ID_SIZE];
        }
        mConfId[0] = b0;
        mConfId[1] = b1;
        mConfId[2] = b2;
        mConfId[3] = b3;
        mConfId[4] = b4;
        mConfId[5] = b5;
    }

    /**
     * Byte 0 is not examined. An ID counts as invalid when bytes 1 to 5 are all zero.
     */
    public boolean isConfIdValid(){
        if( (mConfId[1] == (byte)0x00) && (mConfId[2] == (byte)0x00) &&
          (mConfId[3] == (byte)0x00) &&(mConfId[4] == (byte)0x00) && (mConfId[5] == (byte)0x00))
          return false;
        else return true;
    }

    /**
     * Twelve lowercase hex digits, two per byte, e.g. bytes 01 0a ff 00 00 02 give "010aff000002".
     */
    public String confIdtoString(){
        return String.format("%02x%02x%02x%02x%02x%02x",mConfId[0], mConfId[1],
               mConfId[2], mConfId[3], mConfId[4], mConfId[5]);
    }

    /**
     * Reads the string as pairs of hex digits, the reverse of confIdtoString. "ff" decodes to 255
     * and becomes (byte)0xff. A string shorter than twelve digits leaves the remaining bytes zero.
     */
    public void createConfIdFromString(String confidString){
        byte[] tempConfID = new byte[QCI_CONF_ID_SIZE];
        for (int index = 0, count = 0; index < confidString.length(); index = index + 2, count++) {
          tempConfID[count] = Integer.decode("0x" + confidString.charAt(index) +
                              confidString.charAt(index + 1)).byteValue();
        }
        this.setConfID(tempConfID[0],tempConfID[1],tempConfID[2],tempConfID[3],tempConfID[4], tempConfID[5]);
    }
}
