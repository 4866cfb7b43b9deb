/*
 * Pairs an IP address object with a port and marshals both through a Parcel: the address first, as
 * a nested Parcelable, and then the port as an int. The Parcel constructor and readFromParcel read
 * the fields in the same order that writeToParcel writes them, so a new field must go in the same
 * position in all three.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

public class QCITptAddrType implements Parcelable {

	private final String																TAG				= "QCITptAddrType";


	/* Parcelable implementation */
	public static final Parcelable.Creator<QCITptAddrType>	CREATOR	= new Parcelable.Creator<QCITptAddrType>() {
																				public QCITptAddrType createFromParcel(
																						Parcel in) {
																					return new QCITptAddrType(
																							in);
																				}

																				public QCITptAddrType[] newArray(
																						int size) {
																					return new QCITptAddrType[size];
																				}
																			};


	public QCIIPAddrsType m_addr;
    public short m_port;

	/**
	 * @param in
	 */
	public QCITptAddrType(Parcel in) {

		// The class loader of this class is passed so the nested address's CREATOR can be found.
		m_addr = in.readParcelable(this.getClass().getClassLoader());
		// The port is written as an int and cast back to short, so a value such as -25536 (port
		// 40000 held in 16 bits) round-trips unchanged.
		m_port = (short)in.readInt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(m_addr, flags);
		out.writeInt(m_port);
	}

	public void readFromParcel (Parcel in) {
			m_addr = in.readParcelable(this.getClass().getClassLoader());
		    m_port = (short)in.readInt();	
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

	QCITptAddrType() {

	}

	public QCITptAddrType(QCIIPAddrsType addr, short port) {
		QAALLog.i(TAG, "QCITptAddrType cons 1");	
	  m_addr = addr;
	  m_port = port;
	  QAALLog.i(TAG, "QCITptAddrType cons 1");	
	}


}
