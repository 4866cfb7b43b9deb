package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class QCISysMgrGroupUpdateEventType
 * <p>Defines the type for a sysmgr group update event.</p>
 */
public class QCISysMgrGroupUpdateEventType implements Parcelable {
    /**
     *  The ongoing Group version is used by UI to know which one to use.
     */
    public int GroupListVersion;

/**********************************************
     *             Constructors                   *
     *                                            *
     *********************************************/
    /**
     * Default constructor.
     */
    public QCISysMgrGroupUpdateEventType() {
        // -1 is the value until assign or a parcel supplies one. Any version that is read or
        // assigned replaces it unchecked.
        this.GroupListVersion = -1;
    }

/**
     * assigns the data members of the structure the corresponding values passed
     * in the parameter list
     */
    public void assign(
        int	nGroupListVersion
	   ) {
        // The version is stored as given, with no range check, unlike the enum ordinals in the
        // other event types.
        GroupListVersion = nGroupListVersion;

    }


/**
     * Constructor.  Takes the data members of the structure as parameters.
     * @param nGroupListVersion current Group Version
     *
     */

    public QCISysMgrGroupUpdateEventType(
       int	nGroupListVersion
	) {
	assign(nGroupListVersion);
    }

    /* Parcelable interface implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	// The parcel holds this single int. readFromParcel reads exactly one int back, so any added
	// field must be written and read in the same order.
	dest.writeInt(GroupListVersion);
    }

    /**
     * Constructor to use when re-constructing object from a parcel.
     *
     * @param in a parcel from which to read this object
     */
    public QCISysMgrGroupUpdateEventType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Called from the constructor to create this object from a parcel.
     *
     * @param in parcel from which to re-create object
     */
    public void readFromParcel(Parcel in) {
        int nGroupListVersion= in.readInt();
        assign(nGroupListVersion);
    }

    /** static field used to regenerate object, individually or as arrays */
    public static final Creator<QCISysMgrGroupUpdateEventType> CREATOR =
        new Creator<QCISysMgrGroupUpdateEventType>() {
        public QCISysMgrGroupUpdateEventType createFromParcel(Parcel in) {
            return new QCISysMgrGroupUpdateEventType(in);
        }
        public QCISysMgrGroupUpdateEventType[] newArray(int size) {
            return new QCISysMgrGroupUpdateEventType[size];
        }
    };


}
