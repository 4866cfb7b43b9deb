package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallTerminationOption;

/**
 * DirectCall preferences.
 * These prefs are used while starting/joining a P2P call.
 *
 */
public class QCIDirectCallPrefs implements Parcelable {
    /**
     * Dynamic Group Creation
     *
     * This flag is set to true if Add Member feature is disabled for a
     * particular call.
     */
    public boolean mAddMemberDisable;

     /**
     * Call Termination option for call.
     *
     * This field is used to specify the behavior when the call owner attemps
     * to leave the call.
     */
    public QCICallTerminationOption mCallTerminationOption;

    public static final Parcelable.Creator<QCIDirectCallPrefs> CREATOR =
        new Parcelable.Creator<QCIDirectCallPrefs>() {
           public QCIDirectCallPrefs createFromParcel(Parcel in) {
               return new QCIDirectCallPrefs(in);
           }

           public QCIDirectCallPrefs[] newArray(int size) {
               return new QCIDirectCallPrefs[size];
           }
        };

    /**
     * Must mirror writeToParcel: one byte for the flag, where only 1 means true, then the
     * termination option as an enum ordinal.
     */
    public QCIDirectCallPrefs(Parcel in) {
        mAddMemberDisable = (in.readByte()==1) ? true : false;
        mCallTerminationOption = QCICallTerminationOption.values()[in.readInt()];
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte)(mAddMemberDisable ? 1 :0));
        // Stores the ordinal, so the constant order of QCICallTerminationOption is part of the
        // parcel format. The option must be set before parcelling.
        out.writeInt(mCallTerminationOption.ordinal());
    }

    public int describeContents() {
        return 0;
    }

    public QCIDirectCallPrefs() {
    }

    QCIDirectCallPrefs(boolean addMemberDisable, QCICallTerminationOption callTerminationOption){
        this.mAddMemberDisable = addMemberDisable;
        this.mCallTerminationOption = callTerminationOption;
    }
}
