/*
 * Wraps a byte array so it can cross a Parcel. set, get and the array constructor share the
 * caller's array reference without copying it.
 */
package com.android.qualcomm.qchat.internal.oemcust.persistdb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form is a count followed by the elements. A null array and an empty array both write a
 * count of 0.
 */
public class ByteArray implements Parcelable {
	private byte[] data = null;
	public ByteArray()
	{

	}
	public ByteArray(byte[] inputData)
	{
		data = inputData;
	}
	/**
	 * Starts from a null array. A count of 0 therefore leaves the decoded instance holding null,
	 * even when an empty array was written.
	 */
	public ByteArray(Parcel source)
	{
		readFromParcel(source);
	}

	public void set(byte[] inData)
	{
		data = inData;
	}

	public byte[] get()
	{
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (data == null || data.length == 0)
			dest.writeInt(0);
		else
		{
			// The count comes first so the reader can size the array before readByteArray fills it.
			dest.writeInt(data.length);
			dest.writeByteArray(data);			
		}
	}

	public void readFromParcel(Parcel source) {
		int dataLen = source.readInt();
		// A count of 0 or less reads nothing more and leaves the current array as it was.
		if (dataLen > 0)
		{
			byte[] newdata = new byte[dataLen];
			// Parcel.readByteArray(byte[]) fills the given array and requires its length to match
			// the length that writeByteArray stored. The count written ahead of it must therefore
			// equal data.length.
			source.readByteArray(newdata);
			data = newdata;
		}
	}

	public static final Parcelable.Creator<ByteArray> CREATOR = new Parcelable.Creator<ByteArray>() {

		@Override
		public ByteArray createFromParcel(Parcel source) {
			return new ByteArray(source);
		}

		@Override
		public ByteArray[] newArray(int size) {
			return new ByteArray[size];
		}
	};
}
