/*
 * Lists the API's error codes, each with a fixed numeric code. toQCIErrorType maps a raw code back
 * to a constant, while parceling sends the constant's ordinal rather than its code.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Error code returned by API.
 *
 */
public enum QCIErrorType implements Parcelable{
    // error codes
    //QCI_CPF (errors defined by CPF)
    QCI_SUCCESS(0),
    QCI_FAILED(1),
    QCI_NO_MEMORY(2),
    QCI_CLASS_NOT_SUPPORTED(3),

    QCI_INVALID_PARM(14),

    //Error codes  common to QCIConversation APIs, starting from 0x4000
    QCI_ERROR_UNSUPPORTED(16384),
    QCI_ERROR_FEATURE_NOT_SUPPORTED(16385),
    QCI_ERROR_SERVICE_NOT_ALLOWED(16386),
    QCI_ERROR_SERVICE_UNAVAILABLE(16387),
    QCI_ERROR_DIGITAL_SERVICE_UNAVAILABLE(16388),

    // init request and conv request
    QCI_ERROR_CANNOT_ADD_TO_CALL(16389),
    QCI_ERROR_NO_CALL_TYPE_CAPABILITY(16390),
    QCI_ERROR_RESTRICTION_SET(16391),
    QCI_ERROR_ALREADY_IN_A_CALL(16392),
    QCI_ERROR_NOT_IN_A_CALL(16393),
    QCI_ERROR_BAD_STATE(16394),
    QCI_ERROR_TALKGROUP_RESTRICTION(16395),
    QCI_ERROR_ZONE_RESTRICTION_SET(16396),
    QCI_ERROR_LOCATION_NOT_AVAILABLE(16397),

    //Parameter errors
    QCI_ERROR_BAD_VALUE(17384),
    QCI_ERROR_TOO_MANY_TARGETS(17385),
    QCI_ERROR_INVALID_TARGET_ADDRESS(17386),
    QCI_ERROR_INVALID_CONFID(17387),
    QCI_ERROR_TOO_MANY_ENTRIES(17388),
    QCI_ERROR_RESTRICTION_CONFLICT(17389),
    QCI_ERROR_RESTRICTION_NOT_ALLOWED(17390),
    QCI_ERROR_NOT_INITIALIZED(17391),
    QCI_ERROR_OUT_OF_RANGE(17392),

    QCI_ERROR_UNKNOWN(65535);

    /**
     * The base values equal the codes of QCI_ERROR_UNSUPPORTED and QCI_ERROR_BAD_VALUE, but each
     * constant above has its own literal code, so editing a base does not shift any of them.
     */
    public static final int QCI_ERROR_BASE = 16384;
    public static final int QCI_ERROR_PARAM_BASE = 17384;

    private int errCode;

    QCIErrorType(int errCode )
    {
        this.errCode = errCode;
    }

    public int getErrCode()
    {
        return errCode;
    }

    /**
     * A linear scan over every constant returns the first one whose code matches. Any other code
     * falls through to QCI_ERROR_UNKNOWN: for example, 15 or 20000.
     */
    static public QCIErrorType toQCIErrorType( int errCode )
    {
        for( QCIErrorType e : QCIErrorType.values())
        {
            if( errCode == e.getErrCode() )
            {
                return e;
            }
        }
        return QCIErrorType.QCI_ERROR_UNKNOWN;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // The ordinal is written, not errCode; for example, QCI_INVALID_PARM writes 4, not 14.
        // Sender and receiver must therefore share the same declaration order, and inserting a
        // constant shifts every later ordinal.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<QCIErrorType> CREATOR =
        new Parcelable.Creator<QCIErrorType>() {
        public QCIErrorType createFromParcel(Parcel in) {
            // The int read is used as an index into values(), so a value outside 0 to 24 throws
            // ArrayIndexOutOfBoundsException.
            return QCIErrorType.values()[in.readInt()];
        }
        public QCIErrorType[] newArray(int size) {
            return null;
        }
    };
}
