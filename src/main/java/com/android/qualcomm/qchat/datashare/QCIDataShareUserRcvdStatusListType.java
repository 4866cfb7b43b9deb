package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * This class provides a list of information required for delivering final sent
 * status event
 * </p>
 */
public class QCIDataShareUserRcvdStatusListType implements Parcelable
{
   /**
    * this pointer is to hold information required by the core to track the
    * status of the file transfer of each specified DataShare Client in the pList.
    * length of this pointer defines the length of the pList array.
    */
   public QCIDataShareUserRcvdStatusType[] pList=null;
   
   /**
    * Leaves pList null, which writeToParcel sends as an empty list.
    */
   QCIDataShareUserRcvdStatusListType(){}
	 
   public static final Parcelable.Creator<QCIDataShareUserRcvdStatusListType> CREATOR
   	= new Parcelable.Creator<QCIDataShareUserRcvdStatusListType>()
   {
	   public QCIDataShareUserRcvdStatusListType createFromParcel(Parcel in)
	   {
		   return new QCIDataShareUserRcvdStatusListType(in);
	   }
	   public QCIDataShareUserRcvdStatusListType[] newArray(int size)
	   {
	        return new QCIDataShareUserRcvdStatusListType[size];
		}
	};
	 
   /**
    * Reads a count followed by that many entries. A count of zero or less leaves pList null, so an
    * empty list comes back as null.
    */
   public QCIDataShareUserRcvdStatusListType(Parcel in)
   {
      int nCount = in.readInt();
      if(nCount > 0)
      {
         pList = new QCIDataShareUserRcvdStatusType[nCount];
         for(int nNdx=0;nNdx < nCount; nNdx++)
         {
            pList[nNdx] = new QCIDataShareUserRcvdStatusType(in);
         }
      }
   }

   public int describeContents()
   {
		return 0;
	}

	/**
	 * Writes the QCIDataShareUserRcvdStatusListType to a parcel
	 * 
	 * @param out
	 *            the parcel to write into.
	 * @param flags
	 *            specific flags for this mapping
	 */

	public void writeToParcel(Parcel out, int flags) {
		// A null pList is written as count 0. For example, three entries give an int 3 followed by
		// three status bytes.
		int nCount = (pList == null) ? 0 : pList.length;
		out.writeInt(nCount);
		for (int nNdx = 0; nNdx < nCount; nNdx++) {
			pList[nNdx].writeToParcel(out, flags);
		}
	}

  /**
    * Dynamically create the array of required length
    * 
    * @param nCount
    *        number of elements in the array. 
    */
   public QCIDataShareUserRcvdStatusListType(int nCount)
   {
    // A count of zero or less leaves pList null. Otherwise every slot holds a default entry, so
    // callers can fill entries in without null checks.
    if(nCount > 0)
    {
       pList = new QCIDataShareUserRcvdStatusType[nCount];
       for(int nNdx =0; nNdx < nCount; nNdx++)
       {
          pList[nNdx] = new QCIDataShareUserRcvdStatusType(); 
       }
    }
  }
	
}
