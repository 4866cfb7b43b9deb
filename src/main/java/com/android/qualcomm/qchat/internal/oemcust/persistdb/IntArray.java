/*
 * Wraps an int array so it can travel through a Parcel. writeToParcel puts a length prefix ahead
 * of the array, and the Parcel constructor used by CREATOR reads that prefix through
 * readFromParcel to size the buffer before reading the array.
 */
package com.android.qualcomm.qchat.internal.oemcust.persistdb;

import android.os.Parcel;
import android.os.Parcelable;

public class IntArray implements Parcelable {
	private int[] data = null;
	public IntArray()
	{

	}
	public IntArray(int[] inputData)
	{
		data = inputData;
	}
	public IntArray(Parcel source)
	{
		readFromParcel(source);
	}

	public void set(int[] inData)
	{
		data = inData;
	}

	public int[] get()
	{
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null and empty arrays both write only a 0 length, so an IntArray created from that
		// parcel keeps data null.
		if (data == null || data.length == 0)
			dest.writeInt(0);
		else
		{
			dest.writeInt(data.length);
			dest.writeIntArray(data);			
		}
	}

	public void readFromParcel(Parcel source) {
		int dataLen = source.readInt();
		if (dataLen > 0)
		{
			int[] newdata = new int[dataLen];
			source.readIntArray(newdata);
			data = newdata;
		}
	}

	public static final Parcelable.Creator<IntArray> CREATOR = new Parcelable.Creator<IntArray>() {

		@Override
		public IntArray createFromParcel(Parcel source) {
			return new IntArray(source);
		}

		@Override
		public IntArray[] newArray(int size) {
			return new IntArray[size];
		}
	};
}
