/*
 * Carries the content of one data share: conversation and alert bytes, MIME info, an application
 * id, a retention policy type and value, and application bytes. writeToParcel and readFromParcel
 * handle the same seven fields in the same order, so a Parcel written by one is read back field by
 * field by the other.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datashare send payload data structure.
 */

public class QCIDataSharePayload implements Parcelable{


    public byte[] mConversationId;
    public byte[] mAlertData;
    public String mMimeInfo;
    public int mDSAppId;
    public byte mRetentionPolicyType;
    public long mRetentionPolicyValue;
    public byte[] mApplicationData;
    QCIDataSharePayload(){}

    public QCIDataSharePayload(byte[] convId, byte[] alertData, String mimeInfo, int dsAppId, byte retentionPolicyType, long retentionPolicyValue, byte [] applData)

    {
        // The arrays are stored by reference, not copied.
        this.mConversationId = convId;
        this.mAlertData = alertData;
        this.mMimeInfo = mimeInfo;
        this.mDSAppId = dsAppId;
        this.mRetentionPolicyType = retentionPolicyType;
        this.mRetentionPolicyValue = retentionPolicyValue;
        this.mApplicationData = applData;
    }

    /**
     * Delegates to readFromParcel so the read order lives in one place; readFromParcel can also
     * refill an existing instance.
     */
    public QCIDataSharePayload(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must match writeToParcel exactly, because Parcel fields carry no names; null
     * arrays and a null string written there come back as null.
     */
    public void readFromParcel(Parcel in){
        this.mConversationId =  in.createByteArray();
        this.mAlertData =  in.createByteArray();
        this.mMimeInfo = in.readString();
        this.mDSAppId = in.readInt();
        this.mRetentionPolicyType =  in.readByte();
        this.mRetentionPolicyValue = in.readLong();
        this.mApplicationData =  in.createByteArray();
    }

    /* Parcelable interface - start */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mConversationId);
        dest.writeByteArray(mAlertData);
        dest.writeString(mMimeInfo);
        dest.writeInt(mDSAppId);
        dest.writeByte(mRetentionPolicyType);
        dest.writeLong(mRetentionPolicyValue);
        dest.writeByteArray(mApplicationData);
    }

    public static final Parcelable.Creator<QCIDataSharePayload> CREATOR = new Parcelable.Creator<QCIDataSharePayload>() {
        @Override
        public QCIDataSharePayload createFromParcel(Parcel in) {
            return new QCIDataSharePayload(in);
        }

        @Override
        public QCIDataSharePayload[] newArray(int size) {
            return new QCIDataSharePayload[size];
        }
    };

    /* Parcelable interface - end */
}
