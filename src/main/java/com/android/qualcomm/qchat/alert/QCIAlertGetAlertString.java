/*
 * Parcelable holder for one alert string carried as a single parcel string; the no-argument
 * constructor starts it empty and updateResponseString replaces it.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIAlertGetAlertString implements Parcelable {


	public String mAlertString;
	
    public static final Parcelable.Creator<QCIAlertGetAlertString> CREATOR = new Parcelable.Creator<QCIAlertGetAlertString>() {
        public QCIAlertGetAlertString createFromParcel(Parcel in) {
            return new QCIAlertGetAlertString(in);
        }

        @Override
        public QCIAlertGetAlertString[] newArray(int size) {
            return new QCIAlertGetAlertString[size];
        }
    };	
	
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mAlertString);
	}

	/**
	 * Reads only when the parcel has any capacity; otherwise the held string is unchanged.
	 */
	public void readFromParcel(Parcel in) {
		if(in.dataCapacity() > 0)
			mAlertString = in.readString();
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * From a parcel with no capacity the string stays null rather than empty.
	 */
	public QCIAlertGetAlertString(Parcel in) {

		if(in.dataCapacity() > 0)
			mAlertString = in.readString();
		}

	public QCIAlertGetAlertString() {
		mAlertString = "";
	}
	
	public void updateResponseString(String respString) {
		mAlertString = respString;
	}
}
