/*
 * Pairs an address-or-confId-or-sessionId enum with its data object, parcelled as the enum's int
 * value and then the data as a nested Parcelable.
 */
package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the parcelable associated with the address or confId or SessionId
 */
public class QCIAddressOrConfIdOrSessionIdType implements Parcelable {

    public QCIAddressOrConfIdOrSessionIdEnumType type;

    /**
     * This field is package-private, unlike type, so code outside this package can set it only
     * through a constructor or by reading a parcel.
     */
    QCIAddressOrConfIdOrSessionIdDataType data;

    public QCIAddressOrConfIdOrSessionIdType(QCIAddressOrConfIdOrSessionIdEnumType type,
            QCIAddressOrConfIdOrSessionIdDataType data) {
        this.type = type;
        this.data = data;
    }

    public QCIAddressOrConfIdOrSessionIdType(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Values with no match map to QCI_UNKNOWN. For example, 2 gives QCI_SESSIONID_TYPE and 9
        // gives QCI_UNKNOWN.
        type = QCIAddressOrConfIdOrSessionIdEnumType.toQCIAddressOrConfIdOrSessionIdEnumType(
                in.readInt());
        data = in.readParcelable(getClass().getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.getType());
        // Written after the enum value, in the order readFromParcel expects.
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<QCIAddressOrConfIdOrSessionIdType> CREATOR
            = new Parcelable.Creator<QCIAddressOrConfIdOrSessionIdType>() {
        public QCIAddressOrConfIdOrSessionIdType createFromParcel(Parcel in) {
            return new QCIAddressOrConfIdOrSessionIdType(in);
        }

        public QCIAddressOrConfIdOrSessionIdType[] newArray(int size) {
            return new QCIAddressOrConfIdOrSessionIdType[size];
        }
    };
}
