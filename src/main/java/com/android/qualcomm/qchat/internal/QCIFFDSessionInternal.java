/*
 * Service-side binder object for FFD sessions that forwards init, start, respond and end to native
 * calls, each guarded by the shared QChatMutex and by a check that the interface handle created in
 * the constructor is non-negative. Both init overloads hand native code the same queueing
 * listener, mQCIFFDSessionEventListener, not the caller's listener. That listener appends each
 * event to mPayloadVector and posts mPostEvents to mHandler. handleRemoteCallbacks then drains the
 * queue on the Handler's thread, builds a payload for each event with
 * createFFDSessionEventPayload, and delivers it to every remote listener and then to the single
 * local listener.
 */
package com.android.qualcomm.qchat.internal;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionAcceptedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionConnectedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEndedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventIListener;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventId;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventListener;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventPayload;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionFailedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionInitiatedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionMissedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionReceivedEventType;
import com.android.qualcomm.qchat.lqi.QCILQIEventType;

import java.util.Vector;

/* Service-side implementation of QCIFFDSession */
public class QCIFFDSessionInternal extends QCIFFDSession.Stub
{
   /*************************************************************************
    *                               Data                                
    *************************************************************************/
   private static final String TAG = "QCIFFDSessionService";
   public QCIEventListner mFFDSessionEventListner;
   /**
    * Single in-process listener set by the QCIFFDSessionEventIListener overload of init; a later
    * call replaces it rather than adding a second one.
    */
   private QCIFFDSessionEventIListener mListner = null;
   static IntentFilter filter = new IntentFilter();
   /**
    * Remote listeners registered by the other init overload; each delivery pass must be bracketed
    * by beginBroadcast and finishBroadcast.
    */
   private final RemoteCallbackList<QCIFFDSessionEventListener> mEventListner =
           new RemoteCallbackList<QCIFFDSessionEventListener>();
   /**
    * FIFO of events received from native code: handleEvent appends at the end and
    * handleRemoteCallbacks removes from index 0 after delivery.
    */
   private Vector<QCICachePayload> mPayloadVector = 
           new Vector<QCICachePayload>();
   /**
    * Holds -1 until createInterface writes a value into it; every public method refuses to call
    * native code while it is negative.
    */
   private QCIHandle handle;
   /**
    * The no-argument Handler binds to the Looper of the thread that constructs this object, so
    * queued events are delivered on that thread.
    */
   private final Handler mHandler = new Handler();
   private static final int QCI_IID_FFDSESSION = 0x0109102A;
   
   /*************************************************************************
   *                        Constructor                                *
   *************************************************************************/
  public QCIFFDSessionInternal() 
  {
     /* Initialise the handle with -1. */
     handle = new QCIHandle(-1);
     // createInterface is given the holder so it can write the handle into it; whether it does is
     // checked only later, through the handle tests.
     QCIErrorType err = QCI.createInterface(QCI_IID_FFDSESSION, handle);
     if(err != QCIErrorType.QCI_SUCCESS )
     {
        // The object is still constructed on failure; later calls then return QCI_FAILED if the
        // handle was left at -1.
        QAALLog.e(TAG, "QCI_IID_FFDSESSION createInterface failed. Error="+err);
     }
  }

  /*************************************************************************
  *                        Native methods QCIFFDSession                               *
  *************************************************************************/
   private native int qciFFDSessionNativeInit(long handle, 
           QCIEventListner eventListener);
   private native int qciFFDSessionNativeStart(long handle, QCITargetListType 
           pTargetAddrsList, QCICallSetupDataType pCallSetupData, 
           QCIAppIdType appId, QCIConvIdType convId, QCISessionId pOutSessionId);
   private native int qciFFDSessionNativeRespond(long handle,
           long nSessionId, boolean bAccepted);
   private native int qciFFDSessionNativeEnd(long handle, long nSessionId);

  /*************************************************************************
  *                          Public method                               *
  *************************************************************************/
  public QCIErrorType init(QCIFFDSessionEventListener eventListener)
  {
     QAALLog.i(TAG, "init() is called");

      /* Check if handle is correct */
     if ((handle == null) || (handle.longValue() < 0))
     {
        return QCIErrorType.QCI_FAILED;
     }
     /* Check if listener is not null */
     if (eventListener == null)
     {
        return QCIErrorType.QCI_FAILED;
     }

     QChatMutex.acquireLock(TAG);

     // Native code gets the shared queueing listener, so the caller's listener is reached only
     // through the broadcast in handleRemoteCallbacks.
     int retCode = qciFFDSessionNativeInit(handle.longValue(), 
             mQCIFFDSessionEventListener);

     QChatMutex.releaseLock(TAG);
     // The listener is registered whatever retCode is, and only after the lock is released.
     mEventListner.register(eventListener);
     return QCIErrorType.toQCIErrorType(retCode);
   }

   public QCIErrorType init(QCIFFDSessionEventIListener eventListener)
   {
      QAALLog.i(TAG, "init() is called");

       /* Check if handle is correct */
      if ((handle == null) || (handle.longValue() < 0))
      {
         return QCIErrorType.QCI_FAILED;
      }
      /* Check if listener is not null */
      if (eventListener == null)
      {
         return QCIErrorType.QCI_FAILED;
      }

      QChatMutex.acquireLock(TAG);

      int retCode = qciFFDSessionNativeInit(handle.longValue(), 
              mQCIFFDSessionEventListener);

      QChatMutex.releaseLock(TAG);
      // Stored whatever retCode is; it overwrites any earlier local listener.
      mListner = eventListener;
      return QCIErrorType.toQCIErrorType(retCode);
    }


   public QCIErrorType start(QCITargetListType pTargetAddrsList,
           QCICallSetupDataType pCallSetupData, QCIAppIdType appId,
           QCIConvIdType convId, QCISessionId pOutSessionId)
   {
      QAALLog.i(TAG, "start() is called");
      // Targets are valid if they carry either a non-empty address list or a non-empty conference
      // id list; for example, a null mAddressList with mConfIdCount 2 and a non-null mConfIdType
      // passes.
      if (pTargetAddrsList == null)
      {
         return QCIErrorType.QCI_INVALID_PARM;
      }
      // When an address list is present it alone is checked, and mConfIdList is ignored.
      if (pTargetAddrsList.mAddressList != null)
      {
         //check for not null and count>0;
          if((pTargetAddrsList.mAddressList.mAddressCount <= 0) || (pTargetAddrsList.mAddressList.mAddresses == null))
            return QCIErrorType.QCI_INVALID_PARM;
          // Logs only the first address; reaching this line means the count is positive and the
          // array is non-null.
          QAALLog.i(TAG,"AddressCount:"+ pTargetAddrsList.mAddressList.mAddressCount+ "AddressType: "+pTargetAddrsList.mAddressList.mAddresses[0].mAddressType.ordinal()+"User:"+pTargetAddrsList.mAddressList.mAddresses[0].mName+"Domain:"+pTargetAddrsList.mAddressList.mAddresses[0].mDomain);
      }
      else
      {
         // With no address list, the conference id list becomes mandatory.
         if(pTargetAddrsList.mConfIdList == null)
         {
            return QCIErrorType.QCI_INVALID_PARM;
         }
         else
         {
            //check for not null and count>0;
             if((pTargetAddrsList.mConfIdList.mConfIdCount <= 0) || 
                     (pTargetAddrsList.mConfIdList.mConfIdType == null))
               return QCIErrorType.QCI_INVALID_PARM;
         }
      }

      /* Check if handle is correct */
      if ((handle == null) || (handle.longValue() < 0))
      {
         // The parameter checks above run first, so bad targets yield QCI_INVALID_PARM even when
         // the handle is unset.
         return QCIErrorType.QCI_FAILED;
      }
      QChatMutex.acquireLock(TAG);

      // The session id is not validated on the Java side; any value is passed through to native
      // code.
      int retCode = qciFFDSessionNativeStart(handle.longValue(), 
              pTargetAddrsList, pCallSetupData, appId, convId, pOutSessionId);

      QChatMutex.releaseLock(TAG);
      return QCIErrorType.toQCIErrorType(retCode);

   }

   /**
    * Sends the accept or decline decision for the given session id to native code under the mutex.
    */
   public QCIErrorType respond(long nSessionId, boolean bAccepted)
   {
      QAALLog.i(TAG, "respond() is called and bAccepted is " + bAccepted);
      /* Check if handle is correct */
      if ((handle == null) || (handle.longValue() < 0))
      {
         return QCIErrorType.QCI_FAILED;
      }
      
      QChatMutex.acquireLock(TAG);

      int retCode = qciFFDSessionNativeRespond(handle.longValue(), 
              nSessionId, bAccepted);

      QChatMutex.releaseLock(TAG);
      return QCIErrorType.toQCIErrorType(retCode);
   }

    /**
     * Asks native code to end the given session; the result is the native code mapped through
     * toQCIErrorType.
     */
    public QCIErrorType end(long nSessionId)
    {
       QAALLog.i(TAG, "end() is called");
       /* Check if handle is correct */
       if ((handle == null) || (handle.longValue() < 0))
       {
          return QCIErrorType.QCI_FAILED;
       }

       QChatMutex.acquireLock(TAG);

       int retCode = qciFFDSessionNativeEnd(handle.longValue(), nSessionId);

       QChatMutex.releaseLock(TAG);
       return QCIErrorType.toQCIErrorType(retCode);
    }
    
    /**
     * One shared Runnable is posted once per event, but each run drains the whole queue; if two
     * events arrive before it runs, the first run delivers both and the second finds the queue
     * empty.
     */
    final Runnable mPostEvents = new Runnable() {
        public void run() {
            handleRemoteCallbacks();
            }
    };

    public void handleRemoteCallbacks()
    {
        QAALLog.i(TAG,"handleRemoteCallbacks is called");
        // An empty queue is an expected result of the repeated posts described at mPostEvents, so
        // it is only logged.
        if(mPayloadVector.isEmpty())
        {
            QAALLog.e(TAG, "mPayloadVector is Empty");
            return;
        }
        while (!mPayloadVector.isEmpty())
        {
            // The head is read, not removed, and stays in the queue until delivery finishes.
            QCICachePayload myPayload = mPayloadVector.get(0);
            int event = myPayload.mEventId;
            Object payload = myPayload.mPayload;
            QCIFFDSessionEventPayload ffdSessionPayload = 
                    createFFDSessionEventPayload(event, payload);

            // The id is converted a second time here because the payload builder does not return
            // it.
            QCIFFDSessionEventId ffdSessionEventId = 
                    QCIFFDSessionEventId.convertToEventId(event);
            // A null payload means the id had no case in createFFDSessionEventPayload; the event
            // is logged and dropped.
            if (ffdSessionPayload != null)
            {
                // N counts the remote listeners registered at this moment; with none, the local
                // listener is still called below.
                int N = mEventListner.beginBroadcast();
                if (N == 0)
                {
                    QAALLog.e(TAG, "No registered broadcast listners :( !!");
              
                 }
                for (int i = 0; i < N; i++)
                {
                    try
                    {
                        QAALLog.i(TAG, "Calling remoteCallback");
                        mEventListner.getBroadcastItem(i).handleEvent(
                                    ffdSessionEventId, ffdSessionPayload);
                        QAALLog.i(TAG, "Done calling remoteCallback");

                    }
                    catch (RemoteException e)
                    {
                        // A RemoteException from one remote listener is printed and delivery
                        // continues with the next.
                        e.printStackTrace();
                    }

                }
                // Must run before the next beginBroadcast, which happens on the next loop pass.
                mEventListner.finishBroadcast();
                if(mListner != null)
                {
                  // The local listener is called after all remote listeners and outside the
                  // broadcast bracket.
                  mListner.handleEvent(ffdSessionEventId, ffdSessionPayload);
                }
            
                QAALLog.i(TAG,"Finish broadcast");
          }
          else
          {
                QAALLog.e(TAG, "Couln't create call Event payload");
          }
          // The head is removed whether or not a payload was built, so each queued event is
          // handled only once.
          mPayloadVector.remove(0);
        }       
    }

   
    /**
     * Callback handed to native code in init: it delivers nothing itself and only enqueues the
     * event and posts mPostEvents, so listeners see events in arrival order on the Handler's
     * thread.
     */
    public QCIEventListner mQCIFFDSessionEventListener = new QCIEventListner()
    {
        @Override
        public void handleEvent(int event, Object payload)
        {
            QAALLog.i(TAG, "Received event: " + event);
            QCICachePayload myPayload = new QCICachePayload();
            myPayload.mEventId = event;
            myPayload.mPayload = payload;
            mPayloadVector.add(myPayload);
            mHandler.post(mPostEvents);
        }
    };

    /**
     * Wraps a raw native event in a QCIFFDSessionEventPayload: the event id picks a case, which
     * casts payload to that event's class, so a mismatched object throws ClassCastException. It
     * sets mEventType to that event's id and fills only the one matching field.
     */
    public QCIFFDSessionEventPayload createFFDSessionEventPayload(int event,
            Object payload)
    {
        QCIFFDSessionEventPayload ffdSessionPayload =
                new QCIFFDSessionEventPayload();

        QCIFFDSessionEventId eventId =
                QCIFFDSessionEventId.convertToEventId(event);
        // Each case stores mEventType from the enum constant, which is the same event as the
        // incoming int.
        switch (eventId) {
            case QCI_EVT_FFD_SESSION_INITIATED:
            {
                QAALLog.i(TAG,
                        "Creating QCI_EVT_FFD_SESSION_INITIATED event payload");
                QCIFFDSessionInitiatedEventType ffdsessionInitEvent =
                        (QCIFFDSessionInitiatedEventType) payload;
                ffdSessionPayload.mEventType =
                        QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_INITIATED
                                .getEventId();
                ffdSessionPayload.mFFDSessionInitiatedEvent =
                        ffdsessionInitEvent;
                break;
            }
            case QCI_EVT_FFD_SESSION_RECEIVED:
            {
                QAALLog.i(TAG,
                        "Creating QCI_EVT_FFD_SESSION_RECEIVED event payload");
                QCIFFDSessionReceivedEventType ffdsessionRcdEvent =
                        (QCIFFDSessionReceivedEventType) payload;
                ffdSessionPayload.mEventType =
                        QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_RECEIVED
                                .getEventId();
                ffdSessionPayload.mFFDSessionReceivedEvent = ffdsessionRcdEvent;
                break;
            }
            case QCI_EVT_FFD_SESSION_CONNECTED:
            {
                QAALLog.i(TAG,
                        "Creating QCI_EVT_FFD_SESSION_CONNECTED event payload");
                QCIFFDSessionConnectedEventType ffdsessionConnectedEvent =
                        (QCIFFDSessionConnectedEventType) payload;
                ffdSessionPayload.mEventType =
                        QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_CONNECTED
                                .getEventId();
                ffdSessionPayload.mFFDSessionConnectedEvent =
                        ffdsessionConnectedEvent;
                break;
            }
            case QCI_EVT_FFD_SESSION_MISSED:
            {
                QAALLog.i(TAG,
                        "Creating QCI_EVT_FFD_SESSION_MISSED event payload");
                QCIFFDSessionMissedEventType ffdsessionMissedEvent =
                        (QCIFFDSessionMissedEventType) payload;
                ffdSessionPayload.mEventType =
                        QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_MISSED
                                .getEventId();
                ffdSessionPayload.mFFDSessionMissedEvent = ffdsessionMissedEvent;
                break;
            }
            case QCI_EVT_FFD_SESSION_FAILED:
            {
                QAALLog.i(TAG,
                        "Creating QCI_EVT_FFD_SESSION_FAILED event payload");
                QCIFFDSessionFailedEventType ffdsessionFailedEvent =
                        (QCIFFDSessionFailedEventType) payload;
                ffdSessionPayload.mEventType =
                        QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_FAILED
                                .getEventId();
                ffdSessionPayload.mFFDSessionFailedEvent = ffdsessionFailedEvent;
                break;
            }
             case QCI_EVT_FFD_SESSION_ACCEPTED:
             {
                QAALLog.i(TAG, "Creating QCI_EVT_FFD_SESSION_ACCEPTED event payload");
                QCIFFDSessionAcceptedEventType ffdsessionAcceptedEvent = (QCIFFDSessionAcceptedEventType)payload;
                ffdSessionPayload.mEventType = QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_ACCEPTED.getEventId();
                ffdSessionPayload.mFFDSessionAcceptedEvent = ffdsessionAcceptedEvent;
                break;
             }
              case QCI_EVT_FFD_SESSION_ENDED:
              {
                QAALLog.i(TAG, "Creating QCI_EVT_FFD_SESSION_ENDED event payload");
                QCIFFDSessionEndedEventType ffdsessionEndedEvent = (QCIFFDSessionEndedEventType)payload;
                ffdSessionPayload.mEventType = QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_ENDED.getEventId();
                ffdSessionPayload.mFFDSessionEndedEvent = ffdsessionEndedEvent;
                break;
             }
              // LQI events share this path and fill mLQIEvent instead of a session field.
              case QCI_EVT_LQI:
              {
                QAALLog.i(TAG, "Creating QCI_EVT_LQI event payload.");
                QCILQIEventType lqiEvent = (QCILQIEventType)payload;
                ffdSessionPayload.mEventType = QCIFFDSessionEventId.QCI_EVT_LQI.getEventId();
                ffdSessionPayload.mLQIEvent = lqiEvent;
                break;
             }
             // Ids with no case here return null, which handleRemoteCallbacks treats as an event
             // that cannot be delivered.
             default:
             {
                QAALLog.i(TAG, "Received default event="+event+" returning null payload.");
                return null;
             }
        }

    return ffdSessionPayload;
 }
}
