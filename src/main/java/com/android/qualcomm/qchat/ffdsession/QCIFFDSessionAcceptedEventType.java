/*
 * Carries the session id of an accepted session across a Parcel as a single long. writeToParcel
 * writes it, and the Parcel constructor reads it back in the same order; CREATOR calls that
 * constructor.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIFFDSessionAcceptedEventType implements Parcelable{

    public long mSessionId;

    /**
     * The package-private no-argument constructor leaves mSessionId at zero.
     */
    QCIFFDSessionAcceptedEventType(){};

    public QCIFFDSessionAcceptedEventType(long sessionId) {
        this.mSessionId = sessionId;
    }

    public static final Parcelable.Creator<QCIFFDSessionAcceptedEventType> CREATOR =
            new Parcelable.Creator<QCIFFDSessionAcceptedEventType>() {
                public QCIFFDSessionAcceptedEventType createFromParcel(Parcel in) {
                    return new QCIFFDSessionAcceptedEventType(in);
                }
                public QCIFFDSessionAcceptedEventType[] newArray(int size) {
                    return new QCIFFDSessionAcceptedEventType[size];
                }
         };

    /**
     * Reads exactly one long, so it must stay in step with writeToParcel; a new field needs the
     * same change on both sides.
     */
    public  QCIFFDSessionAcceptedEventType(Parcel in) {
     mSessionId = in.readLong();
  }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
    }

    public int describeContents() {
        return 0;
    }
}
