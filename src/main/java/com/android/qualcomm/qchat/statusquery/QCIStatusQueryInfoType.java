/*
 * Describes the outcome for one queried target: either a presence state or a reject reason, chosen
 * by the mPresenceInfoAvailable flag, plus the target address. The layout is the flag byte, then a
 * long state when the flag is 1 or an int reject-reason ordinal otherwise, then the address via
 * writeParcelable. readFromParcel follows the same branches, so the fields after the flag are only
 * readable with the flag that chose them.
 */
package com.android.qualcomm.qchat.statusquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCITargetAddressData;

public class QCIStatusQueryInfoType implements Parcelable {

    public byte mPresenceInfoAvailable;
    public QCITargetAddressData mTargetAddress;
    public QCIRejectReasonType mRejectReason;
    public long mPresenceState;

    public int describeContents() { return 0;}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mPresenceInfoAvailable);
        if(mPresenceInfoAvailable == 1) {
            dest.writeLong(mPresenceState);
        } else {
            // Any flag other than 1, including the default 0, lands here and writes the reason's
            // ordinal, e.g. 2 for the third constant.
            dest.writeInt(mRejectReason.ordinal());
        }
        // writeParcelable prefixes the class name, which readFromParcel resolves with this class's
        // loader.
        dest.writeParcelable(mTargetAddress, flags);
    }

    public QCIStatusQueryInfoType() {
        mPresenceInfoAvailable = 0;
        mPresenceState = 0;
        mTargetAddress = null;
    }

    public QCIStatusQueryInfoType(QCITargetAddressData targetAddr, long presState) {
        mTargetAddress = targetAddr;
        mPresenceInfoAvailable = 1;
        mPresenceState = presState;
        mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
    }

    public QCIStatusQueryInfoType(QCITargetAddressData targetAddr, int rejectReason) {
        mTargetAddress = targetAddr;
        mPresenceInfoAvailable = 0;
        // The int is used directly as an ordinal, so it must lie within
        // QCIRejectReasonType.values() or the indexing throws ArrayIndexOutOfBoundsException.
        mRejectReason = QCIRejectReasonType.values()[rejectReason];
        mPresenceState = 0;
    }

    public void readFromParcel(Parcel in) {
        mPresenceInfoAvailable = in.readByte();
        if(mPresenceInfoAvailable == 1) {
            mPresenceState = in.readLong();
        } else {
            // Here an out-of-range ordinal, e.g. -1, falls back to QCI_REJECT_NONE instead of
            // throwing.
            mRejectReason = toRejectReason(in.readInt());
        }
        mTargetAddress = in.readParcelable(this.getClass().getClassLoader());
    }

    private static QCIRejectReasonType toRejectReason(int index) {
        QCIRejectReasonType[] reasons = QCIRejectReasonType.values();
        return (index >= 0 && index < reasons.length) ? reasons[index] : QCIRejectReasonType.QCI_REJECT_NONE;
    }

    public QCIStatusQueryInfoType(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<QCIStatusQueryInfoType> CREATOR = new Parcelable.Creator<QCIStatusQueryInfoType>()
    {
        public QCIStatusQueryInfoType createFromParcel(Parcel in) {
            return new QCIStatusQueryInfoType(in);
        }

        public QCIStatusQueryInfoType[] newArray(int size) {
            return null;
        }

    };

    /**
     * Switches to the presence form; mRejectReason keeps its old value, which writeToParcel
     * ignores while the flag is 1.
     */
    void setQueryInfo(QCITargetAddressData targetAddr, long presState) {
        mTargetAddress = targetAddr;
        mPresenceInfoAvailable = 1;
        mPresenceState = presState;
    }

    /**
     * Switches to the reject form with the same ordinal precondition as the int-taking
     * constructor; mPresenceState is left as it was and not written while the flag is 0.
     */
    void setQueryInfo(QCITargetAddressData targetAddr, int rejectReason) {
        mTargetAddress = targetAddr;
        mPresenceInfoAvailable = 0;
        mRejectReason = QCIRejectReasonType.values()[rejectReason];
    }
}
