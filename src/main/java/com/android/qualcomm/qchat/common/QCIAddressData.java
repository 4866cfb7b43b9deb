/*
 * Holds one address (an address type, a name and a domain) and parcels it as the type's ordinal
 * followed by the two strings. The Parcel constructor and readFromParcel both decode in that same
 * order. That lets QCICallRestrictionCheck, QCICallRestrictionEntry and QCIAddressListType embed
 * an address by calling into this class partway through their own Parcel.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * This class includes user address and group information.
 * This class contains the address, address type and the Domain Name.
 */
public class QCIAddressData implements Parcelable {
    /**
     *  address type.
     */
    public QCIAddressType mAddressType;

    /**
     *  User name or group name.
     */
    public String mName;

    /**
     *  domain name.
     */
    public String mDomain;

    public static final Parcelable.Creator<QCIAddressData> CREATOR =
        new Parcelable.Creator<QCIAddressData>() {

        public QCIAddressData createFromParcel(Parcel in) {
            return new QCIAddressData(in);
        }

        public QCIAddressData[] newArray(int size) {
            return new QCIAddressData[size];
        }
    };

    public QCIAddressData(Parcel in) {
        // An ordinal outside QCIAddressType's four constants throws
        // ArrayIndexOutOfBoundsException.
        mAddressType = QCIAddressType.values()[in.readInt()];
        mName = in.readString();
        mDomain = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
       out.writeInt(mAddressType.ordinal());
       out.writeString(mName);
       out.writeString(mDomain);
    }

    public void readFromParcel(Parcel in) {
       mAddressType = QCIAddressType.values()[in.readInt()];
       mName = in.readString();
       mDomain = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Package-private and leaves every field null, as QCIAddressListType uses it; mAddressType
     * must be set before writeToParcel.
     */
    QCIAddressData() {
    }

    public QCIAddressData(QCIAddressType addrType, String name, String domain) {
        this.mAddressType = addrType;
        this.mName = name;
        this.mDomain = domain;
    }

    /**
     * sets address data.
     */
    void setAddressData(short addrType, String name, String domain) {
        // addrType is an ordinal index, so 2 gives QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS.
        this.mAddressType = QCIAddressType.values()[addrType];
        this.mName = name;
        this.mDomain = domain;
    }
}
