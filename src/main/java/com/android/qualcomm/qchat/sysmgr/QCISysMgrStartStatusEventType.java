package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class QCISysMgrStartStatusEventType
 * <p>Defines the type for a sysmgr start status event.</p>
 */
public class QCISysMgrStartStatusEventType implements Parcelable {
    /**
     * Defines sysmgr _Init() status code.
     */
    public QCIStartStatusCodeEnumType eStartStatus;

    /**
     * Default constructor.
     */
    public QCISysMgrStartStatusEventType() {
        /* Nothing to init here */
    }

    /**
     * Constructor.  Takes the data members of the structure as parameters.
     * 
     * @param startStatus ordinal of the start status code
     */
    public QCISysMgrStartStatusEventType(int startStatus) {
        /* Init values */
        QCIStartStatusCodeEnumType[] codes = QCIStartStatusCodeEnumType.values();
        // An out-of-range ordinal leaves eStartStatus null instead of choosing a default constant.
        if (startStatus >= 0 && startStatus < codes.length) {
            eStartStatus = codes[startStatus];
        }
    } /* QCISysMgrStartStatusEventType() */

    /* Parcelable interface implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A status left null goes out as -1, which the reader leaves null again.
        dest.writeInt(eStartStatus == null ? -1 : eStartStatus.ordinal());
    }

    /** static field used to regenerate object, individually or as arrays */
    public static final Creator<QCISysMgrStartStatusEventType> CREATOR =
        new Creator<QCISysMgrStartStatusEventType>() {
        public QCISysMgrStartStatusEventType createFromParcel(Parcel in) {
        	// The parcel carries only the ordinal, so reordering the enum's constants changes what
        	// a received value means.
        	int myOrdinal = in.readInt();
            return new QCISysMgrStartStatusEventType(myOrdinal);
        }
        public QCISysMgrStartStatusEventType[] newArray(int size) {
            return new QCISysMgrStartStatusEventType[size];
        }
    };
}
