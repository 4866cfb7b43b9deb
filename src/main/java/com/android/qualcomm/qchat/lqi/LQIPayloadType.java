package com.android.qualcomm.qchat.lqi;

import android.os.Parcel;
import android.os.Parcelable;

/*****************************************************************
* Enum Name: LQIPayloadType
*
* Description: Describes the LQI Value Payload type.
****************************************************************/
public enum LQIPayloadType {
    /*****************************************************************
    * Enum type: LQI_PAYLOAD_TYPE_LOCAL
    * Description:   Local periodic LQI value payload
    ****************************************************************/
    LQI_PAYLOAD_TYPE_LOCAL(0),
        
    /*****************************************************************
    * Enum type: LQI_PAYLOAD_TYPE_REMOTE
    * Description:   Remote periodic LQI value payload
    ****************************************************************/
    LQI_PAYLOAD_TYPE_REMOTE(1),
    /*****************************************************************
    * Enum type: LQI_PAYLOAD_TYPE_FINAL
    * Description:   Final LQI value payload
    ****************************************************************/
    LQI_PAYLOAD_TYPE_FINAL(2),
    
    /*****************************************************************
    * Enum type: LQI_PAYLOAD_TYPE_PREDEFINED
    * Description:   Predefined LQI value payload
    ****************************************************************/
    LQI_PAYLOAD_TYPE_PREDEFINED(3);

    /** Get the LQI payload enumeration value */
    public int getLQIPayload() { return mLQIPayloadType; }
    /**
     * The numeric code given to the constructor; it currently equals the ordinal (0 to 3).
     */
    private int mLQIPayloadType;
    // Parcelable creator for LQI payload type
    public static final Parcelable.Creator<LQIPayloadType> CREATOR = new Parcelable.Creator<LQIPayloadType>() {
        public LQIPayloadType createFromParcel(Parcel in) {
            // The parcel holds the ordinal rather than mLQIPayloadType, so declaration order is
            // the wire format; inserting or reordering constants changes which value a reader
            // sees.
            return LQIPayloadType.values()[in.readInt()];
        }

        public LQIPayloadType[] newArray(int size) {
            return new LQIPayloadType[size];
        }
    };

    LQIPayloadType(int payloadType) {
        mLQIPayloadType = payloadType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Pairs with createFromParcel, which indexes values() with this ordinal.
        out.writeInt(ordinal());
    }
}
