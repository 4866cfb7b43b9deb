/*
 * Acts as a tagged union that holds a session id, an address list or a conference id list, with a
 * private int tag naming which one is set. Each constructor sets one member and its tag.
 * writeToParcel writes the tag first and then only that member, and readFromParcel reads the tag
 * back and uses it to choose which member to read. The members other than the tagged one stay at
 * their default values.
 */
package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIConfIdListType;

    public class QCIAddressListOrConfIdListDataType implements Parcelable {

	/* ======================================================================================================================
     =============================================  Member Variable  ======================================================
     ======================================================================================================================*/
     
    // Session ID: Unique identifier
    public long mSessionId;
    
    // Address list type
    public QCIAddressListType mAddrList; 
    
    // Conference id list type
    public QCIConfIdListType mConfIdList;
    
    // Denotes which member of the union is set
    private int type;
     
    /* ======================================================================================================================
    =============================================  Constructor  ==========================================================
    ======================================================================================================================*/    

	public QCIAddressListOrConfIdListDataType(long sessionId) {
		mSessionId = sessionId;
        // The tags in this class are 0 for session id, 1 for address list and 2 for conference id
        // list. Tag 0 parcels as the int 0 followed by one long.
        type = 0;
	}

	public QCIAddressListOrConfIdListDataType(QCIAddressListType addrList) {
        mAddrList = addrList;
        type = 1;
    }

    public QCIAddressListOrConfIdListDataType(QCIConfIdListType confIdList) {
        mConfIdList = confIdList;
        type = 2;
    }

    /**
     * Delegates to readFromParcel, so the tag is read before any member.
     */
    public QCIAddressListOrConfIdListDataType(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        type = in.readInt();
        // A tag outside 0 to 2 matches no case, so only the tag int is consumed and every member
        // keeps its default value.
        switch (type) {
	        case 0:
	        	mSessionId = in.readLong();
	        	break;
	        case 1:
	            // Reads the format written by writeParcelable, which includes the class name, and
	            // loads that class through this class's own class loader.
	            mAddrList = in.readParcelable(getClass().getClassLoader());
	            break;
	        case 2:
	            mConfIdList = in.readParcelable(getClass().getClassLoader());
	            break;
        }
    }
    
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(type);
        // Each case must mirror the matching case in readFromParcel, because a member written
        // under one tag but read under another leaves the rest of the parcel misaligned.
        switch (type) {
            case 0:
            	dest.writeLong(mSessionId);
                break;
            case 1:
                dest.writeParcelable(mAddrList, flags);
                break;
            case 2:
                dest.writeParcelable(mConfIdList, flags);
                break;
        }
    }

    public static final Parcelable.Creator<QCIAddressListOrConfIdListDataType> CREATOR = new Parcelable.Creator<QCIAddressListOrConfIdListDataType>() {
        public QCIAddressListOrConfIdListDataType createFromParcel(Parcel in) {
            return new QCIAddressListOrConfIdListDataType(in);
        }

        public QCIAddressListOrConfIdListDataType[] newArray(int size) {
            return new QCIAddressListOrConfIdListDataType[size];
        }
    };

}
