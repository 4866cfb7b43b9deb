package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public class QCITargetListType implements Parcelable {

	private final String																TAG				= "QCITargetListType";

	/* If no. of address calls is zero list will point to NULL */
	public QCIAddressListType														mAddressList;

	/* If no. of GroupCalls is zero list will point to NULL */
	public QCIConfIdListType														mConfIdList;

	/* Parcelable implementation */
	public static final Parcelable.Creator<QCITargetListType>	CREATOR	= new Parcelable.Creator<QCITargetListType>() {
																				public QCITargetListType createFromParcel(
																						Parcel in) {
																					return new QCITargetListType(
																							in);
																				}

																				public QCITargetListType[] newArray(
																						int size) {
																					return new QCITargetListType[size];
																				}
																			};

	/**
	 * @param in
	 */
	public QCITargetListType(Parcel in) {

		// Both counts come first, then the address list, then the conf id list, in the order
		// writeToParcel uses. A count of zero or less means that list was not written and its
		// field stays null.
		short addressListCount = (short)in.readInt();
		short confIdListCount = (short)in.readInt();
		if (addressListCount > 0) {
			mAddressList = new QCIAddressListType(in);
		}
		if (confIdListCount > 0) {
			mConfIdList = new QCIConfIdListType(in);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		short addressListCount = 0;
		short confIdListCount = 0;
		if (mAddressList != null) {
			// The counts are taken from the lists themselves. A non-null list whose count is 0 is
			// not written and reads back as null. Each short is widened to int on write and
			// narrowed back on read.
			addressListCount = mAddressList.mAddressCount;
		}
		if (mConfIdList != null) {
			confIdListCount = mConfIdList.mConfIdCount;
		}
		out.writeInt(addressListCount);
		out.writeInt(confIdListCount);

		if (addressListCount > 0) {
			mAddressList.writeToParcel(out, flags);
		}
		if (confIdListCount > 0) {
			mConfIdList.writeToParcel(out, flags);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	public QCITargetListType() {

	}

	/**
	 * Creates TargetList with provided no of generic addresses or groupcalls
	 * 
	 * @param addressCount
	 *            no of generic address to create
	 * @param confIdCount
	 *            no of groupcalls to create
	 */
	public QCITargetListType(short addressCount, short confIdCount) {

		QAALLog.i(TAG, "QCITargetList()");

		// A list is allocated only for a positive count. Zero or a negative count leaves the field
		// null, matching the null-when-empty rule on the fields.
		if (confIdCount > 0) {

			mConfIdList = new QCIConfIdListType(confIdCount);
		}
		if (addressCount > 0) {

			mAddressList = new QCIAddressListType(addressCount);
		}
	}

	/**
	 * Creates TargetList with provided address list and group call list
	 * 
	 * @param addressList
	 *            address list to use
	 * @param confIdList
	 *            group call list to use
	 */
	public QCITargetListType(QCIAddressListType addressList,
			QCIConfIdListType confIdList) {

		// Both lists are kept by reference, so the caller and this object share them. Either may
		// be null.
		mAddressList = addressList;
		mConfIdList = confIdList;
	}

}
