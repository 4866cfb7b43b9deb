/*
 * Holds a network family and an IPv4 address stored as an int, parceled as two ints: the family's
 * ordinal, then the address. readFromParcel refills an existing instance in the same order as the
 * Parcel constructor.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

/**
 * IP address of the device.
 *
 *
 */
public class QCIIPAddrsType implements Parcelable {

    private final String TAG = "QCIIPAddrsType";

   /**
    * Net work family type.
    */
   public QCI_NetFamilyEnumType meNetFamilyType;

   /**
    * IPV4 address id.
    */
   public int                   mIPAddrV4;

    public static final Parcelable.Creator<QCIIPAddrsType> CREATOR =
        new Parcelable.Creator<QCIIPAddrsType>() {
           public QCIIPAddrsType createFromParcel(Parcel in) {
               return new QCIIPAddrsType(in);
           }

           public QCIIPAddrsType[] newArray(int size) {
               return new QCIIPAddrsType[size];
           }
        };

    public QCIIPAddrsType(Parcel in) {
        // The first int must be a valid index into QCI_NetFamilyEnumType.values(), and the reads
        // must follow the order used by writeToParcel.
        meNetFamilyType = QCI_NetFamilyEnumType.values()[in.readInt()];
        mIPAddrV4 = in.readInt();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(meNetFamilyType.ordinal());
        out.writeInt(mIPAddrV4);
    }

    /**
     * Mirrors the Parcel constructor so that an existing object can be reused instead of
     * allocating a new one.
     */
    public void readFromParcel(Parcel in) {
        meNetFamilyType = QCI_NetFamilyEnumType.values()[in.readInt()];
        mIPAddrV4 = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public QCIIPAddrsType() {
        QAALLog.i(TAG, "QCIIPAddrsType default constructor");
        // Defaults to the first declared family constant and address 0.
        meNetFamilyType = QCI_NetFamilyEnumType.values()[0];
        mIPAddrV4 = 0;
    }
    /**
     * intNetFamilyType is used as an index into values(), so it follows the same ordinal rule as
     * the parcel data.
     */
    public QCIIPAddrsType( int intNetFamilyType, int ipAddrV4) {
        meNetFamilyType = QCI_NetFamilyEnumType.values()[intNetFamilyType];
        mIPAddrV4 = ipAddrV4;
        QAALLog.i(TAG, "QCIIPAddrsType mIPAddrV4="+ipAddrV4);
    }

    /**
     * Package-private setter; the short family value is widened and used as a values() index, with
     * a log line written before and after the update.
     */
    void setIPAddressData(short eNetFamilyType, int mIPAddrV4) {
        QAALLog.i(TAG, "setIPAddressData 1");
        meNetFamilyType = QCI_NetFamilyEnumType.values()[eNetFamilyType];
        this.mIPAddrV4 = mIPAddrV4;
        QAALLog.i(TAG, "setIPAddressData 2");
    }
}
