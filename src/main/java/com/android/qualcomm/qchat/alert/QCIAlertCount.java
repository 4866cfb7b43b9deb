/*
 * Parcelable holder for a single alert count, sent as one int. The no-argument constructor marks
 * the count unset with -1, and updateResponseString overwrites it with a new value.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIAlertCount implements Parcelable {


	public int mAlertCount;
	
    public static final Parcelable.Creator<QCIAlertCount> CREATOR = new Parcelable.Creator<QCIAlertCount>() {
        public QCIAlertCount createFromParcel(Parcel in) {
            return new QCIAlertCount(in);
        }

        @Override
        public QCIAlertCount[] newArray(int size) {
            return null;
        }
    };	
	
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(mAlertCount);
	}

	/**
	 * Reads the count only when the parcel has any capacity; otherwise the current value is kept.
	 */
	public void readFromParcel(Parcel in) {
		if(in.dataCapacity() > 0)
			mAlertCount = in.readInt();
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Built from a parcel with no capacity, the count stays at the Java default 0, not the -1 the
	 * no-argument constructor sets.
	 */
	public QCIAlertCount(Parcel in) {

		if(in.dataCapacity() > 0)
			mAlertCount = in.readInt();
		}

	public QCIAlertCount() {
		mAlertCount = -1;
	}
	
	public void updateResponseString(int alertCount) {
		mAlertCount = alertCount;
	}
}
