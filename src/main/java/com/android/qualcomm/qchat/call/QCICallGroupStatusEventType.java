package com.android.qualcomm.qchat.call;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.qualcomm.qchat.common.QCIAddressData;

/**
 * Group call status. Parcel layout: session id, origination time, originator and group addresses,
 * participant and member counts, availability as an int (not a byte), record count, then that many
 * member records only when available.
 */
public class QCICallGroupStatusEventType implements Parcelable {
    private static final String TAG = "QCICallGroupStatusEventType";
    /**
     * Unique number assigned for this call session for this app
     */
    public long mSessionId;

    /**
     * Time when call was originated
     */
    public long mCallOriginationTime;

    /**
     * Telephone number of the originator of the call.
     */
    public QCIAddressData mOriginatorAddress;

    /** Telephone number of the group the call is to. */
    public QCIAddressData mGroupAddress;

    /** Current number of participants in the group call */
    public int mParticipantCount;

    /** Group member count */
    public int mMemberCount;

    /**
     * True means member status is in valid state and need to read this
     * structure
     */
    public boolean mMemberStatusInfoAvailable;

    /**
     * mNumMemberStatusInfoRecords is used to track number of items present
     * within mMemberStatusInfo structure.
     */
    public int mNumMemberStatusInfoRecords;

    /**
     * Group member information, will be valid only if this
     * mMemberStatusInfoAvailable is TRUE
     */
    public QCICallGroupMemberStatusInfo[] mMemberStatusInfo;

    /*
    * Constructor with no parameters.
    * This is used while creating object to fill complex structure as output parameter.
    */
    public QCICallGroupStatusEventType() {
    }

    QCICallGroupStatusEventType(long nSessionId,
                                long nCallOriginationTime,
                                QCIAddressData nOriginatorAddress,
                                QCIAddressData nGroupAddress,
                                int nParticipantCount,
                                int nMemberCount,
                                boolean nMemberStatusInfoAvailable,
							    int nNumMemberStatusInfoRecords,
							    QCICallGroupMemberStatusInfo[] nMemberStatusInfo)
    {
        mSessionId = nSessionId;
        mCallOriginationTime = nCallOriginationTime;
        mOriginatorAddress = nOriginatorAddress;
        mGroupAddress = nGroupAddress;
        mParticipantCount = nParticipantCount;
        mMemberCount = nMemberCount;
        mMemberStatusInfoAvailable = nMemberStatusInfoAvailable;
        mNumMemberStatusInfoRecords = nNumMemberStatusInfoRecords;
        Log.i(TAG,"mNumMemberStatusInfoRecords - " + mNumMemberStatusInfoRecords + " "
                  + nNumMemberStatusInfoRecords);

        // A null array is replaced by one of length nNumMemberStatusInfoRecords whose entries are
        // all null, and these must be filled before writeToParcel. A negative count throws
        // NegativeArraySizeException.
        if (nMemberStatusInfo != null)
        {
            Log.i(TAG,"It's not NULL so, assigning");
            mMemberStatusInfo = nMemberStatusInfo;
        }
        else
        {
            Log.i(TAG,"It's null so just creating a array");
            mMemberStatusInfo = new QCICallGroupMemberStatusInfo[mNumMemberStatusInfoRecords];
        }
    }

    public static final Parcelable.Creator<QCICallGroupStatusEventType> CREATOR = new Parcelable.Creator<QCICallGroupStatusEventType>() {
        public QCICallGroupStatusEventType createFromParcel(Parcel in) {
            return new QCICallGroupStatusEventType(in);
        }

        public QCICallGroupStatusEventType[] newArray(int size) {
            return new QCICallGroupStatusEventType[size];
        }
    };

    public QCICallGroupStatusEventType(Parcel in) {
        mSessionId = in.readLong();
        mCallOriginationTime = in.readLong();
        mOriginatorAddress = new QCIAddressData(in);
        mGroupAddress = new QCIAddressData(in);
        mParticipantCount = in.readInt();
        mMemberCount = in.readInt();
        mMemberStatusInfoAvailable = (1 == in.readInt());
        // The count is always present in the parcel, even when no records follow it.
        mNumMemberStatusInfoRecords = in.readInt();
        if (mMemberStatusInfoAvailable) {
            // Each record holds at least an int and a long, so a count above the bytes left cannot
            // be met. Rejecting it stops a bad count from sizing a huge array. For example, 40
            // bytes left with a count of 1000 fails here.
            if (mNumMemberStatusInfoRecords < 0
                    || mNumMemberStatusInfoRecords > in.dataAvail()) {
                throw new BadParcelableException("Invalid record count "
                        + mNumMemberStatusInfoRecords);
            }
            mMemberStatusInfo = new QCICallGroupMemberStatusInfo[mNumMemberStatusInfoRecords];
            for(int i = 0; i < mNumMemberStatusInfoRecords; i++)
            {
                mMemberStatusInfo[i] = new QCICallGroupMemberStatusInfo(in);
            }

        } else {
            // When records are not available the field is null, not an empty array, so users must
            // check the flag first.
            mMemberStatusInfo = null;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mSessionId);
        out.writeLong(mCallOriginationTime);
        mOriginatorAddress.writeToParcel(out, flags);
        mGroupAddress.writeToParcel(out, flags);
        out.writeInt(mParticipantCount);
        out.writeInt(mMemberCount);
        out.writeInt(mMemberStatusInfoAvailable ? 1 : 0);
        // Written unconditionally so that it matches the reader.
        out.writeInt(mNumMemberStatusInfoRecords);

        if (mMemberStatusInfoAvailable) {
            // Needs a non-null mMemberStatusInfo with at least mNumMemberStatusInfoRecords
            // non-null entries. A shorter array throws ArrayIndexOutOfBoundsException, and a null
            // entry throws NullPointerException.
            for(int i = 0; i < mNumMemberStatusInfoRecords; i++)
            {
                mMemberStatusInfo[i].writeToParcel(out, flags);
            }
        }
   }
}
