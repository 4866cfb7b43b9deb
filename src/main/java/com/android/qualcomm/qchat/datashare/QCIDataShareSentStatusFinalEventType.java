package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/**
 * <p>
 * This class provides the event data associated with event type
 * QCI_DATASHARE_SENT_STATUS_FINAL_EVENT
 * </p>
 */
public class QCIDataShareSentStatusFinalEventType implements Parcelable
{
   /**
    * This is the session identifier returned as part of session initiation
    * response.
    * 
    * @hide
    */
   public long                            sessionID      = 0;
   /**
    * Identifier for a QChat conference.
    * 
    * @hide
    */
   public QCIConfIdType                   confID         = null;
   /**
    * This is the data share history record identifier
    * 
    * @hide
    */
   public QCIDataShareHistoryEventIDType  historyID      = null;
   /**
    * Contains information about DataShare Clients as well as p2p and p2coam
    * members for whom final sent status event needs to be received for file
    * delivery status
    * 
    * @hide
    */
   public QCIDataShareUserRcvdStatusListType userStatusList = null;
   /**
    * Contains information about DataShare Groups for whom final sent status
    * event needs to be received for file delivery status.
    * 
    * @hide
    */
   public QCIDataShareGroupRcvdStatusListType grpStatusList  = null;
   /**
    * Represents the retention policy type, which specifies the retention policy
    * for the file.
    * 
    * @hide
    */
   public byte mRetentionPolicyType=0;
    /**
    * The value associated with retention policy type
    * 
    * @hide
    */
   public long mRetentionPolicyValue=0;
   /**
    * This parameter indicates the if there is failure for any reason indicated
    * in 'QCIRejectReasonType'
    * 
    * @hide 
    */
   public QCIRejectReasonType rejectReason=QCIRejectReasonType.QCI_REJECT_NONE;
   
  /**
   * class constructor
   */
   public QCIDataShareSentStatusFinalEventType(){}
   
   /**
    * Lets the framework rebuild this event from a Parcel through the Parcel constructor.
    */
   public static final Parcelable.Creator<QCIDataShareSentStatusFinalEventType> CREATOR
         = new Parcelable.Creator<QCIDataShareSentStatusFinalEventType>()
   {
       public QCIDataShareSentStatusFinalEventType createFromParcel(Parcel in)
       {
    	   return new QCIDataShareSentStatusFinalEventType(in);
       }
       public QCIDataShareSentStatusFinalEventType[] newArray(int size)
       {
            return new QCIDataShareSentStatusFinalEventType[size];
        }
    };
   
    /**
     * Reads fields in exactly the order writeToParcel writes them: session, conference, history,
     * reject reason, retention type, retention value, then the two lists. Here the reject reason
     * comes before the retention fields, which is not the order the initial event uses, so the two
     * sides must change together or every later read shifts.
     */
    public QCIDataShareSentStatusFinalEventType(Parcel in){
         try{
           sessionID   =   in.readLong();
           confID = QCIConfIdType.CREATOR.createFromParcel(in);
           historyID = QCIDataShareHistoryEventIDType.CREATOR.createFromParcel(in);
           rejectReason = QCIRejectReasonType.CREATOR.createFromParcel(in);
           mRetentionPolicyType = in.readByte();
           mRetentionPolicyValue = in.readLong();

           // status lists are only present when the send was not rejected
           if(rejectReason==QCIRejectReasonType.QCI_REJECT_NONE){
           // The user list is always read before the group list, matching the write order.
           userStatusList = QCIDataShareUserRcvdStatusListType.CREATOR
            .createFromParcel(in);
           grpStatusList = QCIDataShareGroupRcvdStatusListType.CREATOR
            .createFromParcel(in);
        }
        else{
           // On a rejected event both lists stay null, so callers must check rejectReason before
           // using them.
           userStatusList=null;
           grpStatusList=null;
        }
       }
        catch(Exception e){}  
    }
 
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the QCIDataShareSentStatusFinalEventType to a parcel
     * 
     * @param out
     *            the parcel to write into.
     * @param flags
     *            specific flags for this mapping
     */
    public void writeToParcel(Parcel out, int flags){
       out.writeLong(sessionID);
       confID.writeToParcel(out,flags);
       historyID.writeToParcel(out,flags);
       rejectReason.writeToParcel(out,flags);
       out.writeByte(mRetentionPolicyType);
       out.writeLong(mRetentionPolicyValue);
       // Mirrors the reader. The lists are written only when the send was not rejected, and on
       // that path both userStatusList and grpStatusList must be set.
       if(rejectReason==QCIRejectReasonType.QCI_REJECT_NONE)
       {
       userStatusList.writeToParcel(out, flags);
       grpStatusList.writeToParcel(out, flags);
       }
    }   
   /**
    * This method used to obtain the final sent status information for the file
    * delivery
    * 
    * @param sessionId
    *           session identifier
    * @param confId
    *           conference Id
    * @param historyId
    *          history identifier of data share events
    * @param usrList
    *          information on Data share clients
    * @param grpList
    *          information of DataShare groups
    * @hide
    */
   public QCIDataShareSentStatusFinalEventType(long sessionId, QCIConfIdType confId, QCIDataShareHistoryEventIDType historyId,
           QCIDataShareUserRcvdStatusListType usrList , QCIDataShareGroupRcvdStatusListType grpList,
           byte retentionPolicyType,long retentionPolicyValue,int rejectReasonvalue ) 
   {
      sessionID   = sessionId;
      confID      = confId;
      historyID = historyId;
      // rejectReasonvalue is used as an ordinal of QCIRejectReasonType. Any value outside 0 to
      // values().length - 1 throws ArrayIndexOutOfBoundsException here.
      rejectReason = (QCIRejectReasonType.values())[rejectReasonvalue];             
      mRetentionPolicyType  = retentionPolicyType;
      mRetentionPolicyValue = retentionPolicyValue;
      userStatusList =usrList;
      grpStatusList=grpList;
   }
}
