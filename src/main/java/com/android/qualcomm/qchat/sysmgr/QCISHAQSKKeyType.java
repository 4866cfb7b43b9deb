/*
 * Holds three byte buffers of key material and carries them across a Parcel in the fixed order K3,
 * K4, QSK. writeToParcel, readFromParcel and the Parcel constructor must keep that order, since
 * the buffers carry no tags and a mismatch would swap keys.
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Byte buffer type holding Keys used for SHA processing.
 */

public class QCISHAQSKKeyType implements Parcelable{

    /**
     *  authenticatorKey (K3-auth) negotiated during authentication.
     */
    public byte[] mK3;

    /**
     *  mK4 encryption Key negotiated during authentication.
     */
    public byte[] mK4;

    /**
     * qskId QAAL Specific Key.
     */
    public byte[] mQSK;

    /**
     * Buffers start null, and Parcel writes a null array as length -1, which createByteArray reads
     * back as null.
     */
    public QCISHAQSKKeyType(){
        mK3 = null;
        mK4 = null;
        mQSK = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags)
    {
        dest.writeByteArray(mK3);
        dest.writeByteArray(mK4);
        dest.writeByteArray(mQSK);
    }

    public void readFromParcel(final Parcel in){
        mK3 = in.createByteArray();
        mK4 = in.createByteArray();
        mQSK = in.createByteArray();
    }

    public QCISHAQSKKeyType(Parcel in){
        mK3 = in.createByteArray();
        mK4 = in.createByteArray();
        mQSK = in.createByteArray();
    }

    public static final Parcelable.Creator<QCISHAQSKKeyType> CREATOR
            = new Parcelable.Creator<QCISHAQSKKeyType>() {
        public QCISHAQSKKeyType createFromParcel(Parcel in)
        {
            return new QCISHAQSKKeyType(in);
        }

        public QCISHAQSKKeyType[] newArray(int size)
        {
            return new QCISHAQSKKeyType[size];
        }
    };

    /**
     * Update the byte buffer variable of SHA Keys.
     *
     *
     */
    protected void updateKeys(byte[] qsk, byte[] k3, byte[] k4) {
        // The parameters come in the order qsk, k3, k4, unlike the field and parcel order, and the
        // arrays are kept by reference.
        mK3 = k3;
        mK4 = k4;
        mQSK = qsk;
    }
}
