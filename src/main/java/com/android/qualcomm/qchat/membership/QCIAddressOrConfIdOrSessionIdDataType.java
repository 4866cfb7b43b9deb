/*
 * Acts as a tagged union of an address, a conference id or a session id, with a private int tag
 * that starts at 0 and is set by each constructor. Parcelling writes the tag and then only the
 * tagged member. Reading takes the tag first and uses it to pick which member to read.
 */
package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;

/**
 * Defines the parcelable associated with the address or confId or SessionId
 * structure.
 */
public class QCIAddressOrConfIdOrSessionIdDataType implements Parcelable {

    // This is address (can be FQDN/IP address/tel-url)
    public QCIAddressData mUrl;

    // This is confereance Id
    public QCIConfIdType mConfId;

    // this is sessionId
    public long mSessionId;

    // to make the address data as Union
    private int type = 0;

    public QCIAddressOrConfIdOrSessionIdDataType(QCIAddressData addr) {
        mUrl = addr;
        // The tag values are 0 for address, 1 for conference id and 2 for session id, which match
        // the values of the address-or-confId-or-sessionId enum.
        type = 0;
    }

    public QCIAddressOrConfIdOrSessionIdDataType(QCIConfIdType confId) {
        mConfId = confId;
        type = 1;
    }

    public QCIAddressOrConfIdOrSessionIdDataType(long sessionId) {
        mSessionId = sessionId;
        type = 2;
    }

    public QCIAddressOrConfIdOrSessionIdDataType(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        type = in.readInt();
        // An unmatched tag reads nothing further and leaves all three members at their defaults.
        switch (type) {
            case 0:
                mUrl = in.readParcelable(getClass().getClassLoader());
                break;
            case 1:
                mConfId = in.readParcelable(getClass().getClassLoader());
                break;
            case 2:
                mSessionId = in.readLong();
                break;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        switch (type) {
            case 0:
                dest.writeParcelable(mUrl, flags);
                break;
            case 1:
                dest.writeParcelable(mConfId, flags);
                break;
            case 2:
                // The session id is written as a raw long with no class name, unlike the two
                // Parcelable members, which go through writeParcelable.
                dest.writeLong(mSessionId);
                break;
        }
    }

    public static final Parcelable.Creator<QCIAddressOrConfIdOrSessionIdDataType> CREATOR
            = new Parcelable.Creator<QCIAddressOrConfIdOrSessionIdDataType>() {
        public QCIAddressOrConfIdOrSessionIdDataType createFromParcel(Parcel in) {
            return new QCIAddressOrConfIdOrSessionIdDataType(in);
        }

        public QCIAddressOrConfIdOrSessionIdDataType[] newArray(int size) {
            return new QCIAddressOrConfIdOrSessionIdDataType[size];
        }
    };
}
