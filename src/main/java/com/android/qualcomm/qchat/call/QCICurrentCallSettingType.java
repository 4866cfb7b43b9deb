/*
 * Holds the values for a current-call setting change and parcels them. writeToParcel writes the
 * flag as one byte and the option as its ordinal, and the Parcel constructor reads them back in
 * that order.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * New value of the current call's setting named by QCICurrentCallParam: the add-member flag as a
 * byte, then the termination option's ordinal.
 */
public class QCICurrentCallSettingType implements Parcelable {
    public boolean mAddMemberDisable;
    /**
     * Defaults to NONE, so an instance built with the no-argument constructor writes ordinal 0.
     */
    public QCICallTerminationOption mCallTerminationOption =
            QCICallTerminationOption.QCI_CALL_TERMINATION_NONE;

    public QCICurrentCallSettingType() {
    }

    public static final Parcelable.Creator<QCICurrentCallSettingType> CREATOR = new Parcelable.Creator<QCICurrentCallSettingType>() {
        public QCICurrentCallSettingType createFromParcel(Parcel in) {
            return new QCICurrentCallSettingType(in);
        }

        public QCICurrentCallSettingType[] newArray(int size) {
            return new QCICurrentCallSettingType[size];
        }
    };

    public QCICurrentCallSettingType(Parcel in) {
        // Only a byte of 1 reads as true; any other byte, such as 2, reads as false.
        mAddMemberDisable = (in.readByte() == 1);
        mCallTerminationOption = QCICallTerminationOption.values()[in.readInt()];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The byte comes before the int; the Parcel constructor depends on this order.
        out.writeByte((byte) (mAddMemberDisable ? 1 : 0));
        out.writeInt(mCallTerminationOption.ordinal());
    }
}
