/*
 * Holds one call restriction entry: an address, a UFMI format flag, a type, a direction and an int
 * of services. An entry is filled from a Parcel by readFromParcel, from enum values by the full
 * constructor, or from raw ints by updateCallRestrictionEntry. The Parcel layout is the address
 * fields, the flag, the type ordinal, the direction ordinal and then the services int.
 */
package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

/**
 * This class includes the call restriction service parameters.
 */
public class QCICallRestrictionEntry implements Parcelable {

    public QCIAddressData mAddress;

    public boolean mIsUFMIAddressFormat;

    public QCICallRestrictionType mType;

    public QCICallRestrictionDirection mDirection;

    /**
     * Copied to and from the Parcel unchanged as a plain int, unlike the single enum service in
     * QCICallRestrictionCheck.
     */
    public int mServices;

    public static final Parcelable.Creator<QCICallRestrictionEntry> CREATOR =
        new Parcelable.Creator<QCICallRestrictionEntry>() {

        public QCICallRestrictionEntry createFromParcel(Parcel in) {
            return new QCICallRestrictionEntry(in);
        }

        public QCICallRestrictionEntry[] newArray(int size) {
            return new QCICallRestrictionEntry[size];
        }
    };

    public QCICallRestrictionEntry(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mAddress = new QCIAddressData(in);
        // Only 1 reads as true and any other int gives false, matching the 1 or 0 that
        // writeToParcel emits.
        mIsUFMIAddressFormat = (in.readInt() == 1);
        mType = QCICallRestrictionType.values()[in.readInt()];
        mDirection = QCICallRestrictionDirection.values()[in.readInt()];
        mServices = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        mAddress.writeToParcel(out, flags);
        out.writeInt(mIsUFMIAddressFormat ? 1 : 0);
        mType.writeToParcel(out, flags);
        mDirection.writeToParcel(out, flags);
        out.writeInt(mServices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves address, type and direction null, and writeToParcel needs all three set.
     */
    public QCICallRestrictionEntry() {
        mAddress = null;
        mIsUFMIAddressFormat = false;
        mType = null;
        mDirection = null;
        mServices = 0;
    }

    public QCICallRestrictionEntry(QCIAddressData address,
            boolean isUFMIAddressFormat,
            QCICallRestrictionType type,
            QCICallRestrictionDirection direction,
            int services) {
        mAddress = address;
        mIsUFMIAddressFormat = isUFMIAddressFormat;
        mType = type;
        mDirection = direction;
        mServices = services;
    }

    /**
     * type and direction are ordinal indices, so type 2 gives QCI_CR_DENY and direction 1 gives
     * QCI_CR_OUTBOUND. An out-of-range index throws only after the address and flag have already
     * been replaced.
     */
    protected void updateCallRestrictionEntry(QCIAddressData address,
            boolean isUFMIAddressFormat,
            int type,
            int direction,
            int services) {
        this.mAddress = address;
        this.mIsUFMIAddressFormat = isUFMIAddressFormat;
        this.mType = QCICallRestrictionType.values()[type];
        this.mDirection = QCICallRestrictionDirection.values()[direction];
        this.mServices = services;
    }
}
