/*
 * Groups the parameters of a QSPv2 session key exchange: sender and receiver addresses, an auth
 * time, an auth level, a flag byte for a new key set, and the new and current QCIQSKType bundles.
 * Every field is written in one fixed order: two addresses, time, level ordinal, flag, new key,
 * current key. The Parcel constructor and readFromParcel read them back in that same order.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QSPv2 Session key exchange.
 *
 */
public class QCIQspExtnAuthParamsType implements Parcelable {
    /**
     * SentFrom.
     */
    public QCITptAddrType  mSentFrom;

    /**
     * ReceivedAt.
     */
    public QCITptAddrType  mReceivedAt;

    /**
     * auth time.
     */
    public int mauthTime;

    /**
     * QSPAuthelevel.
     */
    public QCI_QSPAuthLevelEnumType  mQSPAuthelevel;

    /**
     * bmnewQSKAvailable flag.
     */
    public byte  mbmnewQSKAvailable;

    /**
     * newQSK.
     */
    public QCIQSKType  mnewQSK;

    /**
     * currentQSK.
     */
    public QCIQSKType  mcurrentQSK;

    public static final Parcelable.Creator<QCIQspExtnAuthParamsType> CREATOR =
        new Parcelable.Creator<QCIQspExtnAuthParamsType>() {
           public QCIQspExtnAuthParamsType createFromParcel(Parcel in) {
               return new QCIQspExtnAuthParamsType(in);
           }

           public QCIQspExtnAuthParamsType[] newArray(int size) {
               return new QCIQspExtnAuthParamsType[size];
           }
        };

    public QCIQspExtnAuthParamsType(Parcel in) {
        // Nested parcelables are resolved with this class's loader; writeParcelable records the
        // class name, so a null field comes back as null.
        mSentFrom = in.readParcelable(this.getClass().getClassLoader());
        mReceivedAt = in.readParcelable(this.getClass().getClassLoader());
        mauthTime = in.readInt();
        // The level travels as its ordinal, so both ends need the same QCI_QSPAuthLevelEnumType
        // declaration order.
        mQSPAuthelevel = QCI_QSPAuthLevelEnumType.values()[in.readInt()];
        // The flag stays a raw byte, and mnewQSK is read next whether or not the flag is set.
        mbmnewQSKAvailable = in.readByte();
        mnewQSK= in.readParcelable(this.getClass().getClassLoader());
        mcurrentQSK = in.readParcelable(this.getClass().getClassLoader());
    }

    /**
     * The order of these writes is the wire layout; adding a field means changing all three
     * methods in step.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mSentFrom, flags);
        out.writeParcelable(mReceivedAt, flags);
        out.writeInt(mauthTime);
        out.writeInt(mQSPAuthelevel.ordinal());
        out.writeByte(mbmnewQSKAvailable);
        out.writeParcelable(mnewQSK, flags);
        out.writeParcelable(mcurrentQSK, flags);
    }

    /**
     * Refills an existing instance, replacing every field in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        mSentFrom = in.readParcelable(this.getClass().getClassLoader());
        mReceivedAt = in.readParcelable(this.getClass().getClassLoader());
        mauthTime = in.readInt();
        mQSPAuthelevel = QCI_QSPAuthLevelEnumType.values()[in.readInt()];
        mbmnewQSKAvailable = in.readByte();
        mnewQSK= in.readParcelable(this.getClass().getClassLoader());
        mcurrentQSK = in.readParcelable(this.getClass().getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every reference null, including mQSPAuthelevel, which writeToParcel dereferences
     * through ordinal().
     */
    public QCIQspExtnAuthParamsType() {

    }

    /**
     * intQSPAuthLevelType is used as an index into values(); the addresses and key bundles are
     * stored by reference, not copied.
     */
    public QCIQspExtnAuthParamsType(QCITptAddrType SentFrom, QCITptAddrType ReceivedAt,
            int authTime, int intQSPAuthLevelType, byte bnewQSKAvailable, QCIQSKType newQSK,
            QCIQSKType currentQSK) {
        mSentFrom = SentFrom;
        mReceivedAt = ReceivedAt;
        mauthTime = authTime;
        mQSPAuthelevel = QCI_QSPAuthLevelEnumType.values()[intQSPAuthLevelType];
        mbmnewQSKAvailable = bnewQSKAvailable;
        mnewQSK= newQSK;
        mcurrentQSK = currentQSK;
    }

}
