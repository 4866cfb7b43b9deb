package com.android.qualcomm.qchat.diag;

/**
 * This is the QCI interface that supports access to the diagnostic module interfaces. 
 * The main objective of this interface is to facilitate diag interactions with the
 * external applications.
 */

public interface QCIDiagLog
{
   
   /**
    * This function is used to register the application with Diag.
    * 
    * Each user will initialize with a unique identifier. The application can
    * then associate a logging request with those same user ID and setup up the
    * callback function that should be used with it.
    * 
    * This function should be called only once per-application.
    * 
    * This function will return the value specify the result and use as the user
    * ID for the user calling this function.
    * 
    * This user ID is required for each subsequent Diag call.
    * 
    * @param appId
    *           A value that identifies the calling application.
    * 
    * @param listener
    *           Use for diag log callback
    * 
    * 
    * @return int Value specifies validity of Appid
    */
   public int appInit(int appId, QCIDiagLogListener listener);
   
   /**
    * This function deregister the user id assigned to Application at the time
    * of appInit().
    * <p>
    * Application has to check the return value,
    * QCI_ERROR_SUCCESS (0)--Success, QCI_ERROR_GENERAL(1)--Fail
    * 
    * @param userId
    *           userId is assigned to Application at the time of appInit().
    * 
    * @return int
    */
   public int appDeInit(int userId);
   
   /**
    * This function is used to specify what should be streamed to an external
    * application.
    * 
    * Streaming required to open the connection to diag module to receive the
    * diag log/event packet.
    * 
    * appInit() should be called before calling this function.
    * 
    * Before calling appDeInit, the application must remove the streaming. To
    * achieve that, it call stopStreaming().
    * 
    * If this function is not supported, an error code, QCI_ERR_NOT_SUPPORTED
    * shall be returned.
    * 
    * @param userId
    *           userID returned by appInit().
    * @param mask
    *           Application has to set the QCIDiagLogMask value.
    * 
    * 
    * @return int value
    * <p>
    * Application has to check the return value, QCI_ERROR_SUCCESS (0)--Success,
    * QCI_ERROR_GENERAL(1)--Fail, QCI ERR_INVALID USER (-1) -- Invalid User
    * Id,QCI ERR INVALID VALUE (-2) --Invalid Value
    */
   public int startStreaming(int userId, QCIDiagLogMask mask);
   
   /**
    * This function is used to update what should be streamed.
    * 
    * The mask that is passed here replaces the existing mask completely.
    * 
    * Log masks need not be set every time before calling writeLogItem().
    * 
    * If this function is not supported, an error code--QCI_ERR_NOT_SUPPORTED
    * shall be returned.
    * 
    * @param userId
    *           userID returned by appInit(),Application has to pass
    *           userId
    * @param mask
    *           Application has to set the QCIDiagLogMask value
    * 
    * @return int value
    * <p>
    * Application has to check the return value, QCI_ERROR_SUCCESS (0)--Success,
    * QCI_ERROR_GENERAL(1)--Fail, QCI ERR_INVALID USER (-1)--Invalid User
    * Id,QCI ERR INVALID VALUE(-2)-- Invalid Value
    */
   public int restartStreaming(int userId, QCIDiagLogMask mask);
   
   /**
    * This function will close the connection to diag module.
    * 
    * If this function is not supported, an error code --QCI_ERR_NOT_SUPPORTED
    * shall be returned.
    * 
    * @param userId
    *           userID returned by appInit()
    * 
    * @return int value
    * <p>
    * Application has to check the return value, QCI_ERROR_SUCCESS (0)--Success,
    * QCI_ERROR_GENERAL(1)--Fail, QCI ERR_IN VALID USER (-1) -- Invalid User
    * Id,QCI ERR_INVALID VALUE(-2) --Invalid Value
    */
   public int stopStreaming(int userId);
   
   /**
    * This function is used to check if QXDM logging is enabled or not
    * 
    * @return Boolean isQXDMLoggingEnabled
    */
   public Boolean isQXDMLoggingEnabled();
   
   /**
    * This function is used to write a log item to diag.
    * 
    * @param userId
    *           User Id is assigned to Application at the time of appInit()
    * @param logCode
    *           Log code of the item
    * @param data
    *           The complete log code packet that needs to be saved.
    * @param dataLen
    *           Length of memory buffer containing the log packet.
    * 
    * @return int value
    * <p>
    * Application has to check the return value, QCI_ERROR_SUCCESS (0)--Success,
    * QCI_ERROR_GENERAL(1)--Fail, QCI_ERR_INVALID_USER (-1)--Invalid User ,
    * QCI_ERR_INVALID_VALUE (-2)--Invalid Value
    */
   public int writeLogItem(int userId, int logCode, byte data[], int dataLen);
}
