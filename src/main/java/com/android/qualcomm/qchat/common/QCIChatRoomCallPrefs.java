/*
 * Holds two chatroom call preferences, whether to invite members and whether to start the call if
 * it is not running, and parcels them as two bytes in that order. Each flag is written as 1 for
 * true and 0 for false, and the reader treats only 1 as true.
 */
package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

public class QCIChatRoomCallPrefs implements Parcelable {
    
    /**
     * If true, the members are invited to the Chatroom call.
     */
    public boolean mInviteMembers;
    
    /**
     * If true, attempts to start a Chatroom call if the call is not active
     * already.
     */
    public boolean mStartCallIfNotRunning;
    
    public static final Parcelable.Creator<QCIChatRoomCallPrefs> CREATOR =
        new Parcelable.Creator<QCIChatRoomCallPrefs>() {
            
            public QCIChatRoomCallPrefs createFromParcel(Parcel in) {
                return new QCIChatRoomCallPrefs(in);
            }
            
            public QCIChatRoomCallPrefs[] newArray(int size) {
                return new QCIChatRoomCallPrefs[size];
            }
        };
        
        public QCIChatRoomCallPrefs(Parcel in) {
            // These reads must follow the write order in writeToParcel; swapping them would
            // exchange the two flags.
            mInviteMembers = (in.readByte() == 1) ? true : false;
            mStartCallIfNotRunning = (in.readByte() == 1) ? true : false;
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            byte mInviteMembersByte = 0;
            byte mStartCallIfNotRunningByte = 0;
            
            mInviteMembersByte = (mInviteMembers == true) ? (byte) 1 : (byte) 0;
            mStartCallIfNotRunningByte =
                (mStartCallIfNotRunning == true) ? (byte) 1
                : (byte) 0;
                
            out.writeByte(mInviteMembersByte);
            out.writeByte(mStartCallIfNotRunningByte);
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        /**
         * Leaves both flags false, Java's default for boolean fields.
         */
        public QCIChatRoomCallPrefs() {
        }
        
        /**
         * Package-private, so only code in this package can build preferences with given values;
         * other code uses the no-arg constructor and assigns the public fields.
         */
        QCIChatRoomCallPrefs(boolean inviteMembers,
            boolean startCallIfNotRunning) {
            this.mInviteMembers = inviteMembers;
            this.mStartCallIfNotRunning = startCallIfNotRunning;
        }
}
