package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIServiceType;

/** 
 * @class QCISysMgrStatusEventType
 * <p>Defines the type for a sysmgr status event.</p>
 */
public class QCISysMgrStatusEventType implements Parcelable {
    /**
     * Defines service availability information.
     */
    public QCIServiceType  availableServiceMask;
    
    /**********************************************
     *             Constructors                   *
     *                                            *
     *********************************************/
    /**
     * Default constructor.
     */
    public QCISysMgrStatusEventType() {
        availableServiceMask = QCIServiceType.QCI_SERVICE_MASK_NONE;
    }

    /**
     * assigns the data members of the structure the corresponding values passed
     * in the parameter list
     */
    public void assign(
      	   int	nAvailableServiceMask
       	   ) {
        QCIServiceType[] types = QCIServiceType.values();
        // Ordinals outside 0..values().length-1 map to QCI_SERVICE_MASK_NONE, the same value the
        // default constructor sets. With a bad input, the object therefore looks as if it were
        // freshly built.
        availableServiceMask = (nAvailableServiceMask >= 0 && nAvailableServiceMask < types.length)
                ? types[nAvailableServiceMask] : QCIServiceType.QCI_SERVICE_MASK_NONE;

    }
    /**
     * Constructor.  Takes the data members of the structure as parameters.
     * @param nAvailableServiceMask 
     */
    public QCISysMgrStatusEventType(
       int	nAvailableServiceMask
	) {
		assign(nAvailableServiceMask);
    }


    /* Parcelable interface implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so the sender and receiver must share the same declaration
        // order of QCIServiceType.
        dest.writeInt(availableServiceMask.ordinal());
    }

    /**
     * Constructor to use when re-constructing object from a parcel.
     * 
     * @param in a parcel from which to read this object
     */
    public QCISysMgrStatusEventType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Called from the constructor to create this object from a parcel.
     * 
     * @param in parcel from which to re-create object
     */
    public void readFromParcel(Parcel in) {
        // This reads the one int that writeToParcel wrote. The value passes through assign, so
        // out-of-range input still gets the fallback.
        int myServiceMask = in.readInt();
        
        assign(myServiceMask);
    }

    /** static field used to regenerate object, individually or as arrays */
    public static final Creator<QCISysMgrStatusEventType> CREATOR =
        new Creator<QCISysMgrStatusEventType>() {
        public QCISysMgrStatusEventType createFromParcel(Parcel in) {
            return new QCISysMgrStatusEventType(in);
        }
        public QCISysMgrStatusEventType[] newArray(int size) {
            return new QCISysMgrStatusEventType[size];
        }
    };
}
