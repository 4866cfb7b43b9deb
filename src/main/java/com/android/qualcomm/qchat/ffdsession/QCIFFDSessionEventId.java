/*
 * Maps the numeric codes of session events to enum constants. convertToEventId scans every
 * constant and falls back to UNKNOWN when none matches. As a Parcelable, the enum travels as its
 * ordinal, not as its numeric code.
 */
package com.android.qualcomm.qchat.ffdsession;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIFFDSessionEventId implements Parcelable {

    QCI_EVT_FFD_SESSION_INITIATED (34817),
    QCI_EVT_FFD_SESSION_RECEIVED  (34818),
    QCI_EVT_FFD_SESSION_CONNECTED (34819),
    QCI_EVT_FFD_SESSION_MISSED    (34820),
    QCI_EVT_FFD_SESSION_FAILED    (34821),
    QCI_EVT_FFD_SESSION_ACCEPTED  (34822),
    QCI_EVT_FFD_SESSION_ENDED     (34823),
    QCI_EVT_FFD_SESSION_AUDIO_REVOKED  (34824),
    QCI_EVT_FFD_SESSION_AUDIO_RESTORED (34825),
    QCI_EVT_LQI   (34832),
    UNKNOWN   (-1);

    private int mEventId;

    QCIFFDSessionEventId(int value) {
     this.mEventId = value;
    }

    public int getEventId() {
     return mEventId;
    }

    /**
     * Example: 34819 returns QCI_EVT_FFD_SESSION_CONNECTED, while 34826 matches nothing and
     * returns UNKNOWN; -1 also returns UNKNOWN because that is UNKNOWN's own code.
     */
    static public QCIFFDSessionEventId convertToEventId(int value) {
     for(QCIFFDSessionEventId v:QCIFFDSessionEventId.values()){
     if(value == v.mEventId){
                return v;
        }
      }
      return UNKNOWN;
    }

    public int describeContents() {
     return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
     // Writes the declaration position, where INITIATED is 0 and UNKNOWN is 10, so reordering or
     // inserting constants changes the value on the wire.
     dest.writeInt(this.ordinal());
    }

    public static final Creator<QCIFFDSessionEventId>
     CREATOR = new Creator<QCIFFDSessionEventId>() {
    /* (non-Javadoc)
    * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
    */
    public QCIFFDSessionEventId createFromParcel(Parcel in) {
          // The int is used as an index into values(), so anything outside 0 to 10 throws
          // ArrayIndexOutOfBoundsException.
          return QCIFFDSessionEventId.values()[in.readInt()];
     }

    /* (non-Javadoc)
    * @see android.os.Parcelable.Creator#newArray(int)
    */
    public QCIFFDSessionEventId[] newArray(int size) {
          return new QCIFFDSessionEventId[size];
    }
    };
}
