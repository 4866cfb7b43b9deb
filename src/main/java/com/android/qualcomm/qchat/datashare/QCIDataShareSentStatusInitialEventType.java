package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.internal.QAALLog;

/**
 * <p>
 * This class provides the event data associated with event type
 * QCI_DATASHARE_SENT_STATUS_INITIAL_EVENT
 * </p>
 */
public class QCIDataShareSentStatusInitialEventType implements Parcelable
{
   /**
    * This is the session identifier returned as part of session initiation
    * response.
    * 
    */
   public long                            sessionID              = 0;
   /**
    * Identifier for a QChat conference.
    */
   public QCIConfIdType                   confID                 = null;
   /**
    * This is the data share history record identifier
    */
   public QCIDataShareHistoryEventIDType  historyID              = null;
   /**
    * Represents the retention policy type, which specifies the retention policy
    * for the file.
    * @hide
    */
   public byte mRetentionPolicyType=0;
    /**
    * The value associated with retention policy type
    * @hide
    */
   public long mRetentionPolicyValue=0;
   /**
    * This parameter indicates the if there is failure for any reason indicated
    * in 'QCIRejectReasonType'
    */
   
   public QCIRejectReasonType rejectReason=QCIRejectReasonType.QCI_REJECT_NONE;
   
   /**
    * Log tag for the messages written by the value constructor.
    */
   private final String TAG = "QCIDataShareSentStatusInitialEventType";
  /**
   * class constructor
   */
   public QCIDataShareSentStatusInitialEventType(){
   }
   
   public static final Parcelable.Creator<QCIDataShareSentStatusInitialEventType> CREATOR
	= new Parcelable.Creator<QCIDataShareSentStatusInitialEventType>()
   {
	   public QCIDataShareSentStatusInitialEventType createFromParcel(Parcel in)
	   {
		   return new QCIDataShareSentStatusInitialEventType(in);
	   }
	   public QCIDataShareSentStatusInitialEventType[] newArray(int size)
	   {
	        return new QCIDataShareSentStatusInitialEventType[size]; 
		}
	};
   
    /**
     * Field order here is session, conference, history, retention type, retention value, then
     * reject reason. The reject reason is last and no status lists follow, unlike the final event.
     * This order must stay in step with writeToParcel.
     */
    public QCIDataShareSentStatusInitialEventType(Parcel in){
         try{
           sessionID   =   in.readLong();
           confID = QCIConfIdType.CREATOR.createFromParcel(in);
           historyID = QCIDataShareHistoryEventIDType.CREATOR.createFromParcel(in);
           mRetentionPolicyType = in.readByte();
           mRetentionPolicyValue = in.readLong();
           rejectReason=QCIRejectReasonType.CREATOR.createFromParcel(in);
         }
        catch(Exception e){
        } 
    }
 
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the QCIDataShareSentStatusInitialEventType to a parcel
     * 
     * @param out
     *            the parcel to write into.
     * @param flags
     *            specific flags for this mapping
     */
    public void writeToParcel(Parcel out, int flags)
    {
       
       out.writeLong(sessionID);
       confID.writeToParcel(out,flags);
       historyID.writeToParcel(out,flags);
       out.writeByte(mRetentionPolicyType);
       out.writeLong(mRetentionPolicyValue);
       // The reject reason is written last so that it lines up with the reader.
       rejectReason.writeToParcel(out, flags);
    }	
   /**
    * This method used to obtain the initial sent status information
    * 
    * @param sessionId
    *           session identifier
    * @param confId
    *           conference Id
    * @param historyId
    *          history record identifier
    */
   public QCIDataShareSentStatusInitialEventType(long sessionId, QCIConfIdType confId, QCIDataShareHistoryEventIDType historyId,
      byte retentionPolicyType,long retentionPolicyValue,int rejectReasonvalue ) 
   {
      sessionID   = sessionId;
      confID      = confId;
      historyID   = historyId;
      mRetentionPolicyType   = retentionPolicyType;
      mRetentionPolicyValue=retentionPolicyValue;
      // Only ordinals up to that of QCI_REJECT_MAX_COUNT are mapped. A larger value is only
      // logged, and rejectReason keeps its default QCI_REJECT_NONE.
      if(rejectReasonvalue<=QCIRejectReasonType.QCI_REJECT_MAX_COUNT.ordinal()){
    	  QAALLog.i(TAG, " rejectReasonValue= "+ rejectReasonvalue);
          rejectReason = (QCIRejectReasonType.values())[rejectReasonvalue];
       }
       else{
    	  QAALLog.i(TAG, " rejectReasonValue= "+ rejectReasonvalue);
        }
   }
      
}
