/*
 * Holds an array of addresses with its count kept as a short, and parcels it as the count followed
 * by each address in turn. The short-count constructor fills the array with empty QCIAddressData
 * objects. The array constructor copies references from the given array.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * This class includes array of user address and group information.
 */
public class QCIAddressListType implements Parcelable {
    /**
     *  No.of address blocks.
     */
    public short mAddressCount;

    /**
     *  QCIAddressData blocks.
     */
    public QCIAddressData[] mAddresses;

    public static final Parcelable.Creator<QCIAddressListType> CREATOR =
        new Parcelable.Creator<QCIAddressListType>() {

        public QCIAddressListType createFromParcel(Parcel in) {
            return new QCIAddressListType(in);
        }

        public QCIAddressListType[] newArray(int size) {
            return new QCIAddressListType[size];
        }
    };

    public QCIAddressListType(Parcel in) {
        // The count is written as an int but cast to short here, so it must fit in a short; a
        // negative result makes the array allocation throw.
        mAddressCount = (short) in.readInt();
        mAddresses = new QCIAddressData[mAddressCount];
        for (int i = 0; i < mAddressCount; i ++) {
            mAddresses[i] = new QCIAddressData(in);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mAddressCount);
        // Writes exactly mAddressCount elements, so mAddresses must hold at least that many, each
        // with its address type set.
        for (int i = 0; i < mAddressCount; i ++) {
            mAddresses[i].writeToParcel(out, flags);
        }
    }

    public void readFromParcel(Parcel in, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public QCIAddressListType() {
    }

    public QCIAddressListType(short addressCount) {
        this.mAddressCount = addressCount;
        this.mAddresses = new QCIAddressData[addressCount];
        for (int i = 0; i < addressCount; i ++) {
            mAddresses[i] = new QCIAddressData();
        }
    }

    public QCIAddressListType(QCIAddressData[] addressData) {
        // An array longer than 32767 wraps on the cast to short, giving a wrong or negative count.
        this.mAddressCount = (short) addressData.length;
        this.mAddresses = new QCIAddressData[this.mAddressCount];
        for (int i = 0; i < this.mAddressCount; i ++) {
            this.mAddresses[i] = addressData[i];
        }
    }
}
