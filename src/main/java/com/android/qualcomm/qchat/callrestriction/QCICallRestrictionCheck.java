/*
 * Holds one call restriction query (an address, a direction and a single service) and carries it
 * across a Parcel. The Parcel layout is the address's own fields, then the direction's ordinal,
 * then the service's ordinal. The Parcel constructor and writeToParcel must therefore read and
 * write in the same order.
 */
package com.android.qualcomm.qchat.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIAddressData;

/**
 * This class includes the call restriction service parameters.
 */
public class QCICallRestrictionCheck implements Parcelable {
    
        public QCIAddressData mAddress;
        public QCICallRestrictionDirection mDirection;
        public QCICallRestrictionServices mService;
        
        /**
         * Leaves every field null, and writeToParcel dereferences all three, so they must be set
         * before the object is parcelled.
         */
        public QCICallRestrictionCheck() {
            mAddress = null;
            mDirection = null;
            mService = null;
        }
        
        public QCICallRestrictionCheck(QCIAddressData address,
                QCICallRestrictionDirection direction,
                QCICallRestrictionServices service) {
            mAddress = address;
            mDirection = direction;
            mService = service;
        }
        
        public static final Parcelable.Creator<QCICallRestrictionCheck> CREATOR =
            new Parcelable.Creator<QCICallRestrictionCheck>() {
                
                public QCICallRestrictionCheck createFromParcel(Parcel in) {
                    return new QCICallRestrictionCheck(in);
                }
                
                public QCICallRestrictionCheck[] newArray(int size) {
                    return new QCICallRestrictionCheck[size];
                }
            };
        
        public QCICallRestrictionCheck(Parcel in) {
             mAddress = new QCIAddressData(in);
             // The ordinals read here index values() directly, so a value outside an enum's range
             // throws ArrayIndexOutOfBoundsException.
             mDirection = QCICallRestrictionDirection.values()[in.readInt()];
             mService = QCICallRestrictionServices.values()[in.readInt()];
         }

         @Override
         public void writeToParcel(Parcel out, int flags) {
             mAddress.writeToParcel(out, flags);
             mDirection.writeToParcel(out, flags);
             // The service goes out as its ordinal, not its int value, so QCI_CR_GROUPCALLS is
             // written as 2, not 0x0004.
             mService.writeToParcel(out, flags);
         }
         
         @Override
         public int describeContents() {
             return 0;
         }
         
}
