package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class encapsulates the QCI IOT App Id Information URC.
 *
 */
public class QCIAppIdInfo implements Parcelable {

    /**
     * This is App Identifier. Would be unique per application.
     *
     */
    public long mAppId;

    /**
     * Default Constructor.
     *
     */
    public QCIAppIdInfo(){
        mAppId = 0;
    }

    /**
     * Constructor
     *
     * @param AppId application identifier.
     *
     */
    public QCIAppIdInfo(long AppId){
        mAppId=AppId;
    }

    /**
     * Rebuilds an instance from the single long that writeToParcel writes.
     */
    public static final Parcelable.Creator<QCIAppIdInfo> CREATOR
            = new Parcelable.Creator<QCIAppIdInfo>() {
        public QCIAppIdInfo createFromParcel(Parcel in) {
            return new QCIAppIdInfo(in);
        }

        public QCIAppIdInfo[] newArray(int size) {
            return new QCIAppIdInfo[size];
        }
    };


    /**
     * Update the App Id Info.
     * @param in encapsulates app Identifier.
     */
    public void readFromParcel(final Parcel in)
    {
        // Reads one long, so the parcel must be positioned at a value written by writeToParcel.
        mAppId = in.readLong();
    }

    public QCIAppIdInfo(final Parcel in)
    {
        mAppId  = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel out, int flags)
    {
        // Only the app id goes on the wire, so this one long is the whole format.
        out.writeLong(mAppId);
    }

    public int describeContents()
    {
        return 0;
    }
}
