/*
 * Payload carrying a session id, a target address and two short indices for an initiated alert.
 * Both constructors and readFromParcel set the fields through assign. The parceled layout is the
 * session long, the address as a nested parcelable, then the two indices each widened to an int.
 */
package com.android.qualcomm.qchat.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

public class QCIAlertInitiatedEventType implements Parcelable {
    public long nSessionId;
    public QCIAddressData targetAddress;
    public short nAlertIndex;
    public short nAliasIndex;

    QCIAlertInitiatedEventType() {}

    void assign(long sessionId, QCIAddressData targAddr, short alertIndex, short aliasIndex) {
    	nSessionId = sessionId;
    	targetAddress = targAddr;
    	nAlertIndex = alertIndex;
    	nAliasIndex = aliasIndex;
    }

	QCIAlertInitiatedEventType(long sessionId, QCIAddressData targAddr, short alertIndex, short aliasIndex) {
		assign(sessionId, targAddr, alertIndex, aliasIndex);
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(nSessionId);
		// writeParcelable records the address class name as well, so a null address round-trips as
		// null.
		dest.writeParcelable(targetAddress, flags);
		dest.writeInt(nAlertIndex);
		dest.writeInt(nAliasIndex);
	}

	public QCIAlertInitiatedEventType(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		long mySessionId = in.readLong();
		QCIAddressData myTargetData = in.readParcelable(getClass().getClassLoader());
		// Indices were widened to int on write, so narrowing them back restores the original short
		// values.
		short myAlertIndex = (short) in.readInt();
		short myAliasIndex = (short) in.readInt();
		assign(mySessionId, myTargetData, myAlertIndex, myAliasIndex);
	}
	
	public static final Parcelable.Creator<QCIAlertInitiatedEventType> CREATOR = new Parcelable.Creator<QCIAlertInitiatedEventType>() {
		public QCIAlertInitiatedEventType createFromParcel(Parcel in) {
			return new QCIAlertInitiatedEventType(in);
		}
		
		@Override
		public QCIAlertInitiatedEventType[] newArray(int size) {
			return null;
		}
	};	
}
