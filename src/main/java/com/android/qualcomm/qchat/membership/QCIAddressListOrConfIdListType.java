/*
 * Pairs a list-kind enum with a data object, parcelled as the enum's int value followed by the
 * data as a nested Parcelable.
 */
package com.android.qualcomm.qchat.membership;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the list of addresses or confIds.
 * 
 */
public class QCIAddressListOrConfIdListType implements Parcelable {

    public QCIAddressListOrConfIdListEnumType type;

    public QCIAddressListOrConfIdListDataType data;

    public QCIAddressListOrConfIdListType(QCIAddressListOrConfIdListEnumType type,
            QCIAddressListOrConfIdListDataType data) {
        this.type = type;
        this.data = data;
    }

    public QCIAddressListOrConfIdListType(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // An int with no matching enum value becomes QCI_UNDEFINED instead of failing. For
        // example, 1 maps to QCI_CONFID_TYPE while 7 maps to QCI_UNDEFINED.
        type = QCIAddressListOrConfIdListEnumType.toQCIAddressListOrConfIdListEnumType(in.readInt());
        data = in.readParcelable(getClass().getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes getType(), not the ordinal, so reading depends on the value lookup above. The
        // enum is not compared with the data object's own private tag.
        dest.writeInt(type.getType());
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<QCIAddressListOrConfIdListType> CREATOR
            = new Parcelable.Creator<QCIAddressListOrConfIdListType>() {
        public QCIAddressListOrConfIdListType createFromParcel(Parcel in) {
            return new QCIAddressListOrConfIdListType(in);
        }

        public QCIAddressListOrConfIdListType[] newArray(int size) {
            return new QCIAddressListOrConfIdListType[size];
        }
    };
}
