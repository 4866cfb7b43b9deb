package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class encapsulates the QCI Module Information URC.
 *
 */
public class QCIModuleInfo implements Parcelable {

    /**
     * This is Pass/fail indicator
     * <p>
     * <code>true</code>: Module FOTA Download completed and is available for install <br>
     * <code>false</code>: Module FOTA Download failed or is not available
     * </p>
     */
    public boolean mIsValid;

    /**
     * This indicates the Module Information (For Example, 0105, 00ac, 0001)
     *
     */
    public String mModuleName;

    /**
     * This indicates the Module EBN version.
     *
     */
    public String mModuleEBN;

    /**
     * Default Constructor.
     *
     */
    public QCIModuleInfo(){
        // The name and EBN stay null until they are set; writeString accepts null, and readString
        // then returns null.
        mIsValid = false;
    }

    public static final Parcelable.Creator<QCIModuleInfo> CREATOR
            = new Parcelable.Creator<QCIModuleInfo>() {
        public QCIModuleInfo createFromParcel(Parcel in) {
            return new QCIModuleInfo(in);
        }

        public QCIModuleInfo[] newArray(int size) {
            return new QCIModuleInfo[size];
        }
    };


    public QCIModuleInfo(final Parcel in)
    {
        // The flag travels as an int; only exactly 1 reads as true, and any other value reads as
        // false.
        mIsValid = (in.readInt() == 1);
        // The reads must follow writeToParcel's order: flag, then name, then EBN.
        mModuleName = in.readString();
        mModuleEBN = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, int flags)
    {
        out.writeInt(mIsValid ? 1 : 0);
        out.writeString(mModuleName);
        out.writeString(mModuleEBN);
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Update the Module Info.
     *
     * @param isValid pass/fail flag.
     * @param moduleName indicate module information.
     * @param moduleEBN indicate module EBN version.
     */
    protected void updateModuleInfo(final boolean isValid, final String moduleName,
            final String moduleEBN)
    {
        // Stores the references as given; null strings are allowed and survive a parcel round
        // trip.
        mIsValid = isValid;
        mModuleName = moduleName;
        mModuleEBN = moduleEBN;
    }
}
