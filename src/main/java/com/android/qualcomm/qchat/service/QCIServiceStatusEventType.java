/*
 * Holds which services are available as a QCIServiceType constant and parcels it as that
 * constant's ordinal. The no-argument constructor starts from QCI_SERVICE_MASK_NONE. The int
 * constructor and readFromParcel both go through assign, which uses the int as an index into
 * QCIServiceType.values(). An index outside 0 to values().length-1 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.android.qualcomm.qchat.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIServiceType;

public class QCIServiceStatusEventType implements Parcelable {
	public QCIServiceStatusEventType() {
		availableServiceMask = QCIServiceType.QCI_SERVICE_MASK_NONE;
	}
	
      public QCIServiceType availableServiceMask;
      void assign(int serviceMask)
      {
           // The int is an index, not a code; for example, 0 selects the first declared
           // QCIServiceType constant.
           availableServiceMask = QCIServiceType.values() [serviceMask];
      }

	/* Constructor */
	QCIServiceStatusEventType (int serviceMask)
	{
              assign(serviceMask);
	}
       
      public QCIServiceStatusEventType(Parcel in) {
             readFromParcel(in);
      }

      public int describeContents() {
             return 0;
      }

      public void writeToParcel(Parcel dest, int flags) {
             // assign turns this ordinal back into the same constant on read, as long as both
             // sides share QCIServiceType's constant order.
             dest.writeInt(availableServiceMask.ordinal());
      }

      public void readFromParcel(Parcel in) { 
             int myServiceMask = in.readInt();

             assign(myServiceMask);
      }

      public static final Parcelable.Creator<QCIServiceStatusEventType> CREATOR = new Parcelable.Creator<QCIServiceStatusEventType>() {
              public QCIServiceStatusEventType createFromParcel(Parcel in) {
                    return new QCIServiceStatusEventType(in);
              }

              public QCIServiceStatusEventType[] newArray(int size) {return null;}        
      };
}
