package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class encapsulates the QCI PIC Version Information URC.
 *
 */
public class QCIPICVersionInfo implements Parcelable {

    /**
     * This is refers to the very first stage of application.
     *
     */
    public int mMajorVersion;

    /**
     * This is refers to hardware specific changes.
     *
     */
    public int mMinorVersion;

    /**
     * This is Ebn version of ROM software.
     *
     */
    public String sAppEBN;

    /**
     * Default Constructor.
     *
     */
    public QCIPICVersionInfo(){
        mMajorVersion = 0;
        mMinorVersion = 0;
        // The EBN starts as an empty string rather than null.
        sAppEBN = "";
    }

    /**
     * Constructor
     *
     * @param majorVersion major version.
     * @param minorVersion specific changes can be performed in hardware.
     * @param AppEBN software version
     */
    public QCIPICVersionInfo(int majorVersion, int minorVersion, String AppEBN){
        // AppEBN is stored as given and may be null; writeString and readString carry null
        // through.
        mMajorVersion = majorVersion;
        mMinorVersion = minorVersion;
        sAppEBN = AppEBN;
    }

    public static final Parcelable.Creator<QCIPICVersionInfo> CREATOR
            = new Parcelable.Creator<QCIPICVersionInfo>() {
        public QCIPICVersionInfo createFromParcel(Parcel in) {
            return new QCIPICVersionInfo(in);
        }

        public QCIPICVersionInfo[] newArray(int size) {
            return new QCIPICVersionInfo[size];
        }
    };


    public QCIPICVersionInfo(final Parcel in)
    {
        // The field order must match writeToParcel: major, then minor, then EBN.
        mMajorVersion = in.readInt();
        mMinorVersion = in.readInt();
        sAppEBN = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, int flags)
    {
        // Two ints then a string; changing this order breaks any reader of the same data,
        // including the Parcel constructor.
        out.writeInt(mMajorVersion);
        out.writeInt(mMinorVersion);
        out.writeString(sAppEBN);
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Update the Pic App Version Info.
     *
     * @param majorVersion major version.
     * @param minorVersion indicate minor changes Information.
     * @param AppEBN indicate software version of ROM.
     */
    protected void updateModuleInfo(final int majorVersion, final int minorVersion,
            final String AppEBN)
    {
        // The parameters shadow the fields, so this. is needed to assign the fields rather than
        // the parameters.
        this.mMajorVersion = majorVersion;
        this.mMinorVersion = minorVersion;
        this.sAppEBN = AppEBN;
    }
}
