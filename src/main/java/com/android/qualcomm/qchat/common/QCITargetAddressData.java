package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public class QCITargetAddressData implements Parcelable {

	/* Type of target address. */
	public QCITargetTypeEnum							mTargetAddressType;

	/** data can be from cases mentioned below */
	/* Individual target address. Use this if targetAddressType is QCI_TARGET_TYPE_ADDRESS */
	public QCIAddressData								mAddressData;

	/* ConfID of Call. Use this if targetAddressType is QCI_TARGET_TYPE_CONFID */
	public QCIConfIdType								mConfIdData;

	private final String								TAG	= "QCITargetAddressData";

	public QCITargetAddressData() {

	}

	/**
	 * @param addressType
	 */
	QCITargetAddressData(QCITargetTypeEnum addressType) {
		// Only the payload that matches the type is allocated, and the other stays null. A null
		// type makes the switch throw NullPointerException.
		mTargetAddressType = addressType;
		switch (mTargetAddressType) {
			case QCI_TARGET_TYPE_ADDRESS: {
				mAddressData = new QCIAddressData();
			}
			break;
			case QCI_TARGET_TYPE_CONFID: {
				mConfIdData = new QCIConfIdType();
			}
			break;
			default: {
				QAALLog.e(TAG, "QCITargetAddressData() created with Unknown addressType");
			}
			break;
		}
	}

	/**
	 * @param targetAddressType
	 * @param addrType
	 * @param confIdType
	 */
	QCITargetAddressData(int targetAddressType, QCIAddressData addrType,
			QCIConfIdType confIdType) {
		// targetAddressType is an ordinal: 0 is ADDRESS and 1 is CONFID. Any other value throws
		// here before the switch runs. The argument that does not match the type is ignored, and
		// its field is left null.
		mTargetAddressType = QCITargetTypeEnum.values()[targetAddressType];
		switch (mTargetAddressType) {
			case QCI_TARGET_TYPE_ADDRESS: {
				mAddressData = addrType;
			}
			break;
			case QCI_TARGET_TYPE_CONFID: {
				mConfIdData = confIdType;
			}
			break;
			default: {
				QAALLog.e(TAG, "QCITargetAddressData() created with "
						+ targetAddressType);
			}
			break;
		}
	}

	/**
	 * To use with Parcelable.
	 * 
	 * @param src
	 */
	public static final Parcelable.Creator<QCITargetAddressData>	CREATOR	= new Parcelable.Creator<QCITargetAddressData>() {
																				public QCITargetAddressData createFromParcel(
																						Parcel src) {
																					return new QCITargetAddressData(
																							src);
																				}

																				public QCITargetAddressData[] newArray(
																						int size) {
																					return new QCITargetAddressData[size];

																				}
																			};

	/**
	 * To use with Parcelable, unmarshalling.
	 * 
	 * @param in
	 */
	public QCITargetAddressData(Parcel in) {
		readFromParcel(in);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The wire layout is the type ordinal followed by one nested parcelable. Every type other
		// than ADDRESS writes mConfIdData, and readFromParcel mirrors this same if/else.
		out.writeInt(mTargetAddressType.ordinal());
		if (mTargetAddressType == QCITargetTypeEnum.QCI_TARGET_TYPE_ADDRESS) {
			out.writeParcelable(mAddressData, flags);
		} else {
			out.writeParcelable(mConfIdData, flags);
		}
	}

	/**
	 * To use with Parcelable, unmarshalling.
	 * 
	 * @param in
	 */
	public void readFromParcel(Parcel in) {
		mTargetAddressType = QCITargetTypeEnum.values()[in.readInt()];
		if (mTargetAddressType == QCITargetTypeEnum.QCI_TARGET_TYPE_ADDRESS) {
			// This class's loader is passed so the nested parcelable's class can be resolved. Only
			// the field for the type read is assigned, so a reused object keeps its old value in
			// the other field.
			mAddressData = in.readParcelable(this.getClass().getClassLoader());

		} else {
			mConfIdData = in.readParcelable(this.getClass().getClassLoader());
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

}
