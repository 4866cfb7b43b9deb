package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @brief This structure helps to uniquely identify a session for the respective
 *        signaling request
 */
public class QCISessionId implements Parcelable {
	private long	mSessionId;

	/**
	 * This function is used to un-flatten Session Id Data
	 * from Parcelable.
	 * @param in
	 * Parcel data containing Session Id Data
	 */
	public QCISessionId(Parcel in) {
		// The constructor and a later in-place re-read share readFromParcel, so both use one field
		// order.
		readFromParcel(in);
	}

	/**
	 * This is a constructor for QCISessionId
	 */
	public QCISessionId() {
		// A new id holds -1 until updateSessionId or readFromParcel sets it.
		mSessionId = -1;
	}

	/**
	 * (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 * Implementation is done as part of Parcelable
	 * mechanism (for passing to Binder)
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 * Implementation is done as part of Parcelable
	 * mechanism (for passing to Binder)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The wire format is exactly one long. readFromParcel must read the same single long.
		dest.writeLong(mSessionId);
	}

	/** to use with parcel */
	public static final Parcelable.Creator<QCISessionId>	CREATOR	= new Parcelable.Creator<QCISessionId>() {
																		public QCISessionId createFromParcel(
																				Parcel in) {
																			return new QCISessionId(
																					in);

																		}

																		public QCISessionId[] newArray(
																				int size) {
																			return new QCISessionId[size];

																		}
																	};

	/**
	 * This method will run through the elements and read the
	 * session ID
	 * @param in
	 */
	public void readFromParcel(Parcel in) {
		mSessionId = in.readLong();
	}

	public long getmSessionId() {
		return mSessionId;
	}

	public void updateSessionId(long sessionId) {
		// No range check is made, so any long, including -1, is stored as is.
		mSessionId = sessionId;
	}

}
