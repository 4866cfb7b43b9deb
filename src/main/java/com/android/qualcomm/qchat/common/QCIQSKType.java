/*
 * Bundles four 16-byte keys for transfer over a Parcel: the session key, two further session keys
 * and a payload encryption key. Each array is written whole and read back into a freshly allocated
 * array of fixed length, in the order QSK, K1, K2, PEK.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The QSPv2 Session Key (QSK) Exchange Structure.
 *
 */
public class QCIQSKType implements Parcelable {
    /**
     * QSPK Key Len.
     */
    public final int QCI_QSK_LEN_MAX = 16;

    /** KI = 128 bits ==> 16 bytes. **/
    public final int QCI_AES_KEY_LENGTH = 16;

    /**
     * Session key.
     */
    public byte[]  mQSK; //[QCI_QSK_LEN_MAX];

    /**
     * Session Key.
     */
    public byte[] mK1;//[QCI_AES_KEY_LENGTH];

    /**
     * Session Key.
     */
    public byte[] mK2;//[QCI_AES_KEY_LENGTH];

    /**
     * Payload encryption key.
     */
    public byte[] mPEK;//[QCI_AES_KEY_LENGTH];

    public static final Parcelable.Creator<QCIQSKType> CREATOR =
        new Parcelable.Creator<QCIQSKType>() {
           public QCIQSKType createFromParcel(Parcel in) {
               return new QCIQSKType(in);
           }

           public QCIQSKType[] newArray(int size) {
               return new QCIQSKType[size];
           }
        };

    /**
     * Parcel.readByteArray fills a preallocated array and needs the stored length to equal that
     * array's 16 bytes. Every array written must therefore be exactly 16 bytes long.
     */
    public QCIQSKType(Parcel in) {
        mQSK = new byte[QCI_QSK_LEN_MAX];
        in.readByteArray(mQSK);
        mK1 = new byte[QCI_AES_KEY_LENGTH];
        in.readByteArray(mK1);
        mK2 = new byte[QCI_AES_KEY_LENGTH];
        in.readByteArray(mK2);
        mPEK = new byte[QCI_AES_KEY_LENGTH];
        in.readByteArray(mPEK);
    }

    /**
     * This write order defines the layout that both the Parcel constructor and readFromParcel
     * depend on.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(mQSK);
        out.writeByteArray(mK1);
        out.writeByteArray(mK2);
        out.writeByteArray(mPEK);
    }

    /**
     * Replaces all four arrays with new ones rather than writing into the existing arrays, so
     * references held elsewhere keep their old contents.
     */
    public void readFromParcel(Parcel in) {
        mQSK = new byte[QCI_QSK_LEN_MAX];
        in.readByteArray(mQSK);
        mK1 = new byte[QCI_AES_KEY_LENGTH];
        in.readByteArray(mK1);
        mK2 = new byte[QCI_AES_KEY_LENGTH];
        in.readByteArray(mK2);
        mPEK = new byte[QCI_AES_KEY_LENGTH];
        in.readByteArray(mPEK);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all four key arrays null.
     */
    QCIQSKType() {
    }
    /**
     * Keeps the caller's arrays by reference, so later changes to them show through in this
     * object.
     */
    public QCIQSKType(byte[] QSK, byte[] K1, byte[] K2, byte[] PEK) {
        mQSK= QSK;
        mK1= K1;
        mK2= K2;
        mPEK= PEK;
    }
}
