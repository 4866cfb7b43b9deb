package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class QCITransportResStatusEventType
 * <p>Defines the type for a transport resource status event.</p>
 */
public class QCITransportResStatusEventType implements Parcelable {
    /**
     * Defines the transport resource status.
     */
    public QCIDataResourceStatus  DSResStatus;
    
    /**
     * Default constructor.
     */
	public QCITransportResStatusEventType() {
     /* Nothing to instantiate */
    }
	
	/**
	 * Constructor. Takes the data members of the structure as parameters.
	 * 
	 * @param DSResStatus Resource status
	 */
	
	QCITransportResStatusEventType(int DSResStatus){
		// This constructor is package-private and is reached from CREATOR with an unparcelled
		// ordinal.
		QCIDataResourceStatus[] statuses = QCIDataResourceStatus.values();
		// An out-of-range ordinal leaves DSResStatus null, with no fallback constant.
		if (DSResStatus >= 0 && DSResStatus < statuses.length) {
			this.DSResStatus = statuses[DSResStatus];
		}
	}
	
	/* Parcelable interface implementation */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(DSResStatus.ordinal());
	}
    
    /** static field used to regenerate object, individually or as arrays */
    public static final Creator<QCITransportResStatusEventType> CREATOR =
        new Creator<QCITransportResStatusEventType>() {
        public QCITransportResStatusEventType createFromParcel(Parcel in) {
            // The single ordinal is the whole parcel payload, matching writeToParcel.
            int myOrdinal = in.readInt();
			return new QCITransportResStatusEventType(myOrdinal);
        }
        public QCITransportResStatusEventType[] newArray(int size) {
            return new QCITransportResStatusEventType[size];
        }
    };
}
