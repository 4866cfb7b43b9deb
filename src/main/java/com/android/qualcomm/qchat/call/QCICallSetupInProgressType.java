/*
 * Reports that setup of one call session is still under way and how long it needs, and moves both
 * longs across a Parcel. CREATOR calls the Parcel constructor, which reads the values back in the
 * order writeToParcel wrote them. The package-private constructors let only this package build
 * filled instances.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Call-setup-in-progress notice for one session. The parcel holds two longs: session id, then
 * setup time, in that order.
 */
public class QCICallSetupInProgressType implements Parcelable {
    /* unique number assigned for this call session for this app */
    public long mSessionId;
    /* Time needed for the setup*/
    public long mTimeNeededForCallSetup;

    /*
     * Constructor with no parameters.
     * This is used while creating object to fill complex structure as output parameter.
     */
    QCICallSetupInProgressType() {
        // These explicit zeros match the defaults the fields would get anyway.
        mSessionId = 0;
        mTimeNeededForCallSetup = 0;
    }

    /**
     * Stores both values unchanged, with no range check, so zero or negative times pass through as
     * given.
     */
    QCICallSetupInProgressType(long nSessionId, long nTimeNeededForCallSetup) {
        mSessionId = nSessionId;
        mTimeNeededForCallSetup = nTimeNeededForCallSetup;
    }

    /**
     * newArray only allocates; its slots stay null until filled.
     */
    public static final Parcelable.Creator<QCICallSetupInProgressType> CREATOR = new Parcelable.Creator<QCICallSetupInProgressType>() {
        @Override
        public QCICallSetupInProgressType createFromParcel(Parcel in) {
            return new QCICallSetupInProgressType(in);
        }

        @Override
        public QCICallSetupInProgressType[] newArray(int size) {
            return new QCICallSetupInProgressType[size];
        }
    };

    /**
     * A Parcel holds positions, not field names, so reading the time first would swap the two
     * values.
     */
    public QCICallSetupInProgressType(Parcel in) {
        mSessionId = in.readLong();
        mTimeNeededForCallSetup = in.readLong();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the read order in the Parcel constructor.
        dest.writeLong(mSessionId);
        dest.writeLong(mTimeNeededForCallSetup);
    }
}
