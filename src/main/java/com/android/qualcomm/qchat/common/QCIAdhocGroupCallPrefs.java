package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallTerminationOption;

/**
 * Adhoc Group call preferences.
 *
 */
public class QCIAdhocGroupCallPrefs implements Parcelable {

    /**
     * Whether the AdHoc Group members can be added once the call is active or
     * the call is active with one additional member.
     */
    public boolean mAddMemberDisable;

    /**
     * Option relating to the termination criteria.
     */
    public QCICallTerminationOption mCallTerminationOption;

    /**
     * If TRUE, attempts to start a group call if call is not active already.
     * Ignored if already in a call.
     */
    public boolean mStartGroupIfNotRunning;

    /**
     * Name to be assigned to the Ad hoc group.
     */
    public String mAdhocGroupName;

    /**
     * If true, it is imperative to also inform the participants that Group Call
     * request was extended to them.
     */
    public boolean mInvite;

    public static final Parcelable.Creator<QCIAdhocGroupCallPrefs> CREATOR =
        new Parcelable.Creator<QCIAdhocGroupCallPrefs>() {

        public QCIAdhocGroupCallPrefs createFromParcel(Parcel in) {
            return new QCIAdhocGroupCallPrefs(in);
        }

        public QCIAdhocGroupCallPrefs[] newArray(int size) {
            return new QCIAdhocGroupCallPrefs[size];
        }
    };

    /**
     * The flags travel as single bytes and the termination option as an int ordinal. The order
     * (add-member, option, start, name, invite) must match writeToParcel.
     */
    public QCIAdhocGroupCallPrefs(Parcel in) {
        // Only byte value 1 reads as true; any other byte reads as false.
        mAddMemberDisable            = (in.readByte() == 1) ? true : false;
        // An ordinal outside QCICallTerminationOption's range throws
        // ArrayIndexOutOfBoundsException.
        mCallTerminationOption       = QCICallTerminationOption.values()[in.readInt()];
        mStartGroupIfNotRunning      = (in.readByte() == 1) ? true : false;
        mAdhocGroupName              = in.readString();
        mInvite                      = (in.readByte() == 1) ? true : false;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        byte mAddMemberDisableByte = 0;
        byte mStartGroupIfNotRunningByte = 0;
        byte mInviteByte = 0;

        // Each flag maps to byte 1 or 0, the form the Parcel constructor reads.
        mAddMemberDisableByte = (mAddMemberDisable == true) ? (byte) 1 : (byte) 0;
        mStartGroupIfNotRunningByte = (mStartGroupIfNotRunning == true) ? (byte) 1 : (byte) 0;
        mInviteByte = (mInvite == true) ? (byte) 1 : (byte) 0;

        out.writeByte(mAddMemberDisableByte);
        // mCallTerminationOption must be set before writing, because the no-argument constructor
        // leaves it null.
        out.writeInt(mCallTerminationOption.ordinal());
        out.writeByte(mStartGroupIfNotRunningByte);
        // A null group name is carried as null and read back as null.
        out.writeString(mAdhocGroupName);
        out.writeByte(mInviteByte);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public QCIAdhocGroupCallPrefs() {
    }

    QCIAdhocGroupCallPrefs(boolean addMemberDisable,
            QCICallTerminationOption callTerminationOption,
            boolean startGroupIfNotRunning,
            String adhocGroupName,
            boolean invite) {

        this.mAddMemberDisable       = addMemberDisable;
        this.mCallTerminationOption  = callTerminationOption;
        this.mStartGroupIfNotRunning = startGroupIfNotRunning;
        this.mAdhocGroupName         = adhocGroupName;
        this.mInvite                 = invite;
   }
}
