/*
 * Two-value enum that says whether a call target is one address or a conference ID, sent across a
 * Parcel as its ordinal int.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @brief TargetType enumeration
 */
public enum QCITargetTypeEnum implements Parcelable {

	QCI_TARGET_TYPE_ADDRESS, 	///< Target is an Individual target
	QCI_TARGET_TYPE_CONFID; 	

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable.Creator
	 */
	public static final Parcelable.Creator<QCITargetTypeEnum>	CREATOR	= new Parcelable.Creator<QCITargetTypeEnum>() {

																				public QCITargetTypeEnum createFromParcel(Parcel in) {
																					// Reads back the ordinal that writeToParcel writes
																					// and uses it as an index into values(). Reordering
																					// the constants therefore changes what both ends
																					// decode, and an int outside 0..1 throws
																					// ArrayIndexOutOfBoundsException.
																					return values()[in.readInt()];
																				}

																				public QCITargetTypeEnum[] newArray(
																						int size) {
																					return new QCITargetTypeEnum[size];
																				}

																			};

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(ordinal());
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}
}
