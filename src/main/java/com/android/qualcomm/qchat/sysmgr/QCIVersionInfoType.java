package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class QCIVersionInfoType
 * <p>Defines version information </p>
 *
 */
public class QCIVersionInfoType implements Parcelable {
    /**
     * The maximum number of modules in version information
     */
    public final static int MAX_MODULES_INFO = 8;
    /**
     * Module version information.
     */
    public QCIModuleInfo[] mModuleInfo;
    /**
     * Product version information
     **/
    public String mProduct;
    /**
     * This is the product version string, set together with mProduct by updateProductVersion.
     */
    public String mVersion;
    /**
     * Application version information
     **/
    public QCIPICVersionInfo mAppVersion;
    /**
     * QPE version information
     **/
    public QCIPICVersionInfo mQPEVersion;
    
    /**
     * Creates an empty object and initializes it.
     */
    public QCIVersionInfoType() {
        // All MAX_MODULES_INFO slots are filled so that writeToParcel can write every entry
        // without a null check.
        mModuleInfo = new QCIModuleInfo[MAX_MODULES_INFO];
		for (int i = 0; i < MAX_MODULES_INFO; i++) {
			mModuleInfo[i] = new QCIModuleInfo();
		}
		mAppVersion = new QCIPICVersionInfo();
		mQPEVersion = new QCIPICVersionInfo();
    }

    /**
     * This field is required to be public, and should be called CREATOR.
     */
    public static final Creator<QCIVersionInfoType> CREATOR = new Creator<QCIVersionInfoType>() {
        public QCIVersionInfoType createFromParcel(Parcel in) {
			QCIVersionInfoType myQCIVersionInfoType = new QCIVersionInfoType(in);
			return myQCIVersionInfoType;            
        }
    
        public QCIVersionInfoType[] newArray(int size) {
            return new QCIVersionInfoType[size];
        }
    };
    
    /**
     * Updates object from parcel.
     */
    public void readFromParcel(Parcel in) {
    	mProduct = in.readString();
    	mVersion = in.readString();
    	// Every slot is replaced by a new object read from the parcel. The array must already hold
    	// MAX_MODULES_INFO slots, which both constructors guarantee.
    	for (int i = 0; i < MAX_MODULES_INFO; i++) {
    		mModuleInfo[i] = new QCIModuleInfo(in);
    	}
    	mAppVersion = new QCIPICVersionInfo(in);
    	mQPEVersion = new QCIPICVersionInfo(in);
    }

    /**
     * Creates object from parcel.
     * @param in
     *          Parcel object with version info
     */
    public QCIVersionInfoType(Parcel in) {
    	// The read order is product, version, eight module records, application version, then QPE
    	// version. This must match writeToParcel field for field.
    	mProduct = in.readString();
    	mVersion = in.readString();
    	mModuleInfo = new QCIModuleInfo[MAX_MODULES_INFO];
    	for (int i = 0; i < MAX_MODULES_INFO; i++) {
    		mModuleInfo[i] = new QCIModuleInfo(in);
    	}
    	mAppVersion = new QCIPICVersionInfo(in);
    	mQPEVersion = new QCIPICVersionInfo(in);
    }

    /**
     * Writes the object into a parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mProduct);
        out.writeString(mVersion);
        // Exactly MAX_MODULES_INFO entries are written and no count precedes them. The reader and
        // writer must therefore agree on this constant.
        for (int i = 0; i < MAX_MODULES_INFO; i++) {
            mModuleInfo[i].writeToParcel(out, flags);
        }
        mAppVersion.writeToParcel(out, flags);
        mQPEVersion.writeToParcel(out, flags);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets product version information
     * @param product
     * @param version
     */
    protected void updateProductVersion(String product, String version) {
    	mProduct = product;
    	mVersion = version;
    }

    /**
     * Sets application version information
     * @param Major
     * @param Minor
     * @param AppEBN
     */
    protected void updateAppVersion(int Major, int Minor, String AppEBN) {
    	// A new version object replaces the old one rather than mutating it, so earlier references
    	// keep their old values.
    	mAppVersion = new QCIPICVersionInfo(Major, Minor, AppEBN);
    }

    /**
     * Sets QPE version information
     * @param Major
     * @param Minor
     * @param AppEBN
     */
    protected void updateQPEVersion(int Major, int Minor, String AppEBN) {
    	mQPEVersion = new QCIPICVersionInfo(Major, Minor, AppEBN);
    }
}
