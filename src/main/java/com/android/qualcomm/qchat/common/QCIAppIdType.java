package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The App Id is a 4-byte (32 bit) identifier whose structure is defined in 3GPP.
 * Bits 31-28 represent the Service Identifier (QG/PG/TBCP/SDS)
 * Bits 27-24 represent the Content Code (Audio/Video/Chat/Text)
 * Bits 23-16 represent the Encoder (MPEG-1 Level 1, H.263, MP3, HE-AAC ...)
 * Bits 15-12 represent the Sampling Rate (8 kHz,16 kHz,32 kHz,44.1 KHz etc.)
 * Bits 11-0 represent the Bitrate (Each bit represents a valid 3GPP bitrate. E.g. 0x001 represents 5.9kb/s,
 *      0x800 represents 64 kb/s.
 * The 4 bytes of the App Id are always sent in big-endian order (Most significant
 * byte first.)
 *
 */

public class QCIAppIdType {
    /**
     * An App Id is always four bytes, most significant first.
     */
    public static final int QCI_APP_ID_SIZE = 4;
    
    public byte[] mAppId;
    
    public static final Parcelable.Creator<QCIAppIdType> CREATOR =
        new Parcelable.Creator<QCIAppIdType>() {
            
            public QCIAppIdType createFromParcel(Parcel in) {
                return new QCIAppIdType(in);
            }
            
            public QCIAppIdType[] newArray(int size) {
                return new QCIAppIdType[size];
            }
        };
        
        /**
         * Reads into a fixed four-byte array. readByteArray throws a RuntimeException if the
         * parcelled length is not 4.
         */
        public QCIAppIdType(Parcel in) {
            mAppId = new byte[QCI_APP_ID_SIZE];
            in.readByteArray(mAppId);
        }
        
        public void writeToParcel(Parcel out, int flags) {
            out.writeByteArray(mAppId);
            
        }
        
        public int describeContents() {
            return 0;
        }
        
        public QCIAppIdType() {
            mAppId = new byte[QCI_APP_ID_SIZE];
        }
        
        /**
         * Stores the caller's array itself, so later changes by the caller show through. Its
         * length is not checked.
         */
        public QCIAppIdType(byte[] appID) {
            this.mAppId = appID;
        }
        
        /**
         * Splits the int big-endian, so 0x12345678 gives {0x12, 0x34, 0x56, 0x78}. Each byte cast
         * keeps only the low eight bits of its shift.
         */
        public QCIAppIdType(int appID) {
            this.mAppId = new byte[] {
                (byte) (appID >>> 24), (byte) (appID >>> 16),
                (byte) (appID >>> 8), (byte) appID
            };
        }
}
