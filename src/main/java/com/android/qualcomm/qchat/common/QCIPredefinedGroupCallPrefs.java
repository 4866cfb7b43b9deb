package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallTerminationOption;

/**
 * PredefinedGroupCall preferences.
 * These prefs are used while starting/joining a PredefinedGroup call.
 *
 */
public class QCIPredefinedGroupCallPrefs implements Parcelable {
    /**
     * This flag is set to true if Add Member feature is disabled for a
     * particular call.
     */
    public boolean mAddMemberDisable;

    /**
     * Call Termination option for the call.
     *
     * This field is used to specify the behavior when the call owner attemps
     * to leave the call.
     */
    public QCICallTerminationOption mCallTerminationOption;

    /**
     * True to start the call if it is not already running.
     */
    public boolean mStartCallIfNotRunning;

    public static final Parcelable.Creator<QCIPredefinedGroupCallPrefs> CREATOR =
        new Parcelable.Creator<QCIPredefinedGroupCallPrefs>() {
           public QCIPredefinedGroupCallPrefs createFromParcel(Parcel in) {
               return new QCIPredefinedGroupCallPrefs(in);
           }

           public QCIPredefinedGroupCallPrefs[] newArray(int size) {
               return new QCIPredefinedGroupCallPrefs[size];
           }
        };

    /**
     * Reads in write order: termination option ordinal, then the start-call byte, then the
     * add-member byte. This differs from the field order and from QCIDirectCallPrefs, which puts
     * its flag first, so this and writeToParcel must change together.
     */
    public QCIPredefinedGroupCallPrefs(Parcel in) {
        mCallTerminationOption = QCICallTerminationOption.values()[in.readInt()];
        mStartCallIfNotRunning = (in.readByte() == 1)?true:false;
     mAddMemberDisable = (in.readByte() == 1)?true:false;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        byte startCallIfNotRunning = (byte)(mStartCallIfNotRunning ? 1 : 0);
        byte addmemberdisable = (byte)(mAddMemberDisable ? 1: 0);
        out.writeInt(mCallTerminationOption.ordinal());
        out.writeByte(startCallIfNotRunning);
        out.writeByte(addmemberdisable);
    }

    public int describeContents() {
        return 0;
    }

    public QCIPredefinedGroupCallPrefs() {
    }

    /**
     * Argument order matches the parcel order, not the field declaration order.
     */
    QCIPredefinedGroupCallPrefs(QCICallTerminationOption callTerminationOption,
                                boolean startCallIfNotRunning, boolean addmemberDisable) {
        this.mCallTerminationOption = callTerminationOption ;
        this.mStartCallIfNotRunning = startCallIfNotRunning;
        this.mAddMemberDisable = addmemberDisable;
    }
}
