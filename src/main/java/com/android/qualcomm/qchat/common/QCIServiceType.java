package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @brief Defines what types of services are available
 *
 */
public enum QCIServiceType implements Parcelable{

	/**
	 * The values are bit flags, and PTT_AND_PTX is 0x1 | 0x2 = 0x3.
	 */
	QCI_SERVICE_MASK_NONE(0x00000000), ///< No service
	QCI_SERVICE_MASK_PTT(0x00000001), ///< PTT service
	QCI_SERVICE_MASK_PTX(0x00000002), ///< PTX service
	QCI_SERVICE_MASK_PTT_AND_PTX(0x00000003);  ///< PTT and PTX service

	private int				mask;

	private QCIServiceType(int mask) {
		this.mask = mask;
	}

	public int getServiceType() {
		return mask;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ordinal is written, not the mask. The two only coincide (PTT_AND_PTX: ordinal 3,
		// mask 0x3) because the constants are listed in mask order.
		dest.writeInt(ordinal());
	}

	/** to use with parcel */
	public static final Parcelable.Creator<QCIServiceType>	CREATOR	= new Parcelable.Creator<QCIServiceType>() {
																		public QCIServiceType createFromParcel(Parcel source) {
																			// An int outside 0 to 3 makes the array index throw.
																			return values()[source
																					.readInt()];
																		}

																		public QCIServiceType[] newArray(
																				int size) {
																			return new QCIServiceType[size];
																		}
																	};
}
