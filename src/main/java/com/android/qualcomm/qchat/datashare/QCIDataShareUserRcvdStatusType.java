package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * This class contains information regarding a PTT common sent status call back
 * </p>
 */
public class QCIDataShareUserRcvdStatusType implements Parcelable
{
   /**
    * indicates the status of the file transfer to the corresponding member of
    * the client list is successful
    */
   public static final byte STATUS_TYPE_DELIVERED     = 0;
   /**
    * indicates the status of the file transfer to the corresponding member of
    * the client list is not successful
    */
   public static final byte STATUS_TYPE_NOT_DELIVERED = 1;
   /**
    * hold the transfer status info.
    */
   public byte         usrStatusType= 0;
   
	 public static final Parcelable.Creator<QCIDataShareUserRcvdStatusType> CREATOR
   	= new Parcelable.Creator<QCIDataShareUserRcvdStatusType>()
   {
	   public QCIDataShareUserRcvdStatusType createFromParcel(Parcel in)
	   {
		   return new QCIDataShareUserRcvdStatusType(in);
	   }
	   public QCIDataShareUserRcvdStatusType[] newArray(int size)
	   {
	        return new QCIDataShareUserRcvdStatusType[size];
		}
	};
	 
   /**
    * Each entry is a single byte, and it must match what writeToParcel writes.
    */
   public QCIDataShareUserRcvdStatusType(Parcel in)
   {
      usrStatusType = in.readByte();
   }

   public int describeContents()
   {
		return 0;
	}

	/**
	 * Writes the QCIDataShareUserRcvdStatusType to a parcel
	 * 
	 * @param out
	 *            the parcel to write into.
	 * @param flags
	 *            specific flags for this mapping
	 */

	public void writeToParcel(Parcel out, int flags) {
		out.writeByte(usrStatusType);
	}
	 

	/**
	 * The status stays 0, which equals STATUS_TYPE_DELIVERED.
	 */
	public QCIDataShareUserRcvdStatusType()
   {}
   
   /**
    * The value is stored as given and is not checked against the STATUS_TYPE constants.
    */
   public QCIDataShareUserRcvdStatusType(byte usrStatus)
   {
      assign(usrStatus);
   }
   
   public void assign(byte usrStatus)
   {
      usrStatusType = usrStatus;
   }
}
