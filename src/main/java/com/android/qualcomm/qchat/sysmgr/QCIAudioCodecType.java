/*
 * Lists the vocoder kinds, bracketed by the MIN and MAX markers, and moves one across a Parcel as
 * its position in declaration order. writeToParcel and CREATOR rely on that same order, so
 * inserting or reordering constants changes the wire value of every later one.
 */
package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCIAudioCodecType {
    /**
     * Below are the vocoder types used by other modules.
     * The range of vocoders are QCI_VOCTYPE_MIN and QCI_VOCTYPE_MAX.
     */
    QCI_VOCTYPE_MIN,
    QCI_VOCTYPE_SMV_MODE4,
    QCI_VOCTYPE_EVRC_HALFRATE,
    QCI_VOCTYPE_4GV_NB,
    QCI_VOCTYPE_AMR,
    QCI_VOCTYPE_EVRC_FULLRATE,
    QCI_VOCTYPE_EVRCB_FULLRATE,
    QCI_VOCTYPE_EVRCWB_FULLRATE,
    QCI_VOCTYPE_AMR_WB,
    QCI_VOCTYPE_EVRC_WB_MINBUNDLE,
    QCI_VOCTYPE_LINEAR_PCM,
    QCI_VOCTYPE_MAX;

    public void writeToParcel(final Parcel out, int flags)
    {
        // QCI_VOCTYPE_AMR is written as 4, counting from QCI_VOCTYPE_MIN at 0.
        out.writeInt(ordinal());
    }

    public static final Parcelable.Creator<QCIAudioCodecType> CREATOR
    = new Parcelable.Creator<QCIAudioCodecType>() {
        public QCIAudioCodecType createFromParcel(Parcel in)
        {
            return QCIAudioCodecType.values()[in.readInt()];
        }

        public QCIAudioCodecType[] newArray(int size)
        {
            return new QCIAudioCodecType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }
}
