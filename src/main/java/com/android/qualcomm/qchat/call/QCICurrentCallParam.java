/*
 * Names which current-call setting is being changed and parcels it as its ordinal:
 * ADD_MEMBER_DISABLE is 0 and CALL_TERMINATION_OPTION is 1.
 */
package com.android.qualcomm.qchat.call;

import android.os.Parcel;
import android.os.Parcelable;

public enum QCICurrentCallParam implements Parcelable
{
    QCI_CURRENT_CALL_PARAM_ADD_MEMBER_DISABLE,
    QCI_CURRENT_CALL_PARAM_CALL_TERMINATION_OPTION;

    public static final Parcelable.Creator<QCICurrentCallParam> CREATOR =
            new Parcelable.Creator<QCICurrentCallParam>()
    {
        public QCICurrentCallParam createFromParcel(Parcel in)
        {
            // Reordering the constants would change the codes that both sides must agree on.
            return QCICurrentCallParam.values()[in.readInt()];
        }

        public QCICurrentCallParam[] newArray(int size)
        {
            return new QCICurrentCallParam[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.ordinal());
    }
}
