/*
 * Implements the QCIAlert binder stub on top of a native alert interface. The constructor creates
 * that interface, and init registers either a remote listener or a single local one; both init
 * overloads hand the same mQCIAlertEventListener to native code. Native events enter that
 * listener, which appends them to mPayloadVector and posts mPostEvents to mHandler.
 * handleRemoteCallbacks then drains the queue in arrival order on the handler's thread, building a
 * QCIAlertEvent for each event and delivering it to remote listeners first and the local one
 * second. Every native call runs while holding QChatMutex under this class's tag.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.alert.QCIAlertCount;
import com.android.qualcomm.qchat.alert.QCIAlertEvent;
import com.android.qualcomm.qchat.alert.QCIAlertEventIListener;
import com.android.qualcomm.qchat.alert.QCIAlertEventId;
import com.android.qualcomm.qchat.alert.QCIAlertEventListener;
import com.android.qualcomm.qchat.alert.QCIAlertGetAlertString;
import com.android.qualcomm.qchat.alert.QCIAlertInProgressEventType;
import com.android.qualcomm.qchat.alert.QCIAlertInitiatedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertMissedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertReceivedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertSentStatusEventType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;

import java.util.Vector;

public class QCIAlertInternal extends QCIAlert.Stub
{
    //Members
    private QCIHandle handle;
    /**
     * This interface id is passed to QCI.createInterface to select the alert interface.
     */
    private static final int QCI_IID_ALERT = 0x1091026;
    public QCIEventListner mAlertEventListner;
    /**
     * This is the single local listener; each call to the second init overload replaces it.
     */
    private QCIAlertEventIListener mListner = null;
    /**
     * A Handler built with no arguments is tied to the Looper of the constructing thread, so
     * queued events are dispatched on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Vector's methods are synchronized, which matters because the JNI callback appends to this
     * queue while the handler thread reads and removes its head.
     */
    private Vector<QCICachePayload> mPayloadVector= new Vector<QCICachePayload>();

    //TAG
    private final String TAG = "QCIAlertInternal";

    //Native Methods
    public native int qciAlertNativeInit(long qciHandle, QCIEventListner aEvtHandler);
    public native int qciAlertNativeSend
    (
         long                   qciHandle,
         QCIAddressData         pTargetAddrs,
         short                  nAlertIndex,
         short                  nPreferredAddrIndex,
         boolean                bWaitForPTTKey,
         QCISessionId           pOutSessionId
    );
    public native int qciGetAlertTextByIndex(long qciHandle, short nAlertIndex, QCIAlertGetAlertString pAlertText);
    public native int qciAlertNativeGetAlertCount(long qciHandle,QCIAlertCount pAlertCount);

    public QCIAlertInternal()
    {
        // The handle starts at -1, so every method below that requires a non-negative value
        // returns QCI_FAILED unless creation sets it.
        handle = new QCIHandle(-1L);
        QCIErrorType err = QCI.createInterface(QCI_IID_ALERT, handle);
        if(err != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e("Error", "QCI_IID_ALERT createInterface failed. Error="+err);
        }
    }

    @Override
    public QCIErrorType init(QCIAlertEventListener aEvtHandler)
    {
        QCIErrorType errorType = QCIErrorType.QCI_FAILED;
        if(handle != null && handle.longValue() >= 0)
        {
            // The listener is registered before native init and stays registered even if init
            // fails; an invalid handle skips registration.
            qciAlertCallbackList.register(aEvtHandler);

            QChatMutex.acquireLock(TAG);
            errorType =
                 QCIErrorType.toQCIErrorType(qciAlertNativeInit(
                            handle.longValue(), mQCIAlertEventListener));
            QChatMutex.releaseLock(TAG);
        }
        return errorType;
    }


    public QCIErrorType init(QCIAlertEventIListener aEvtHandler)
    {
        QCIErrorType errorType = QCIErrorType.QCI_FAILED;
        if(handle != null && handle.longValue() >= 0)
        {
            // This overload keeps a plain in-process listener instead of using the
            // RemoteCallbackList.
            mListner = aEvtHandler;

            QChatMutex.acquireLock(TAG);
            errorType = QCIErrorType.toQCIErrorType(qciAlertNativeInit(
                    handle.longValue(), mQCIAlertEventListener));
            QChatMutex.releaseLock(TAG);
        }
        return errorType;
    }
    @Override
    public QCIErrorType send
    (
        QCIAddressData         pTargetAddrs,
        int                    nAlertIndex,
        int                    nPreferredAddrIndex,
        boolean                bWaitForPTTKey,
        QCISessionId           pOutSessionId
    )
    {
        QCIErrorType errorType = QCIErrorType.QCI_FAILED;
        boolean clearAddress    = false;

        if(handle != null && handle.longValue() >= 0)
        {
            if( pTargetAddrs != null )
            {
                // A domain without a name is rejected with QCI_INVALID_PARM, before any lock or
                // native call.
                if( ( pTargetAddrs.mName == null )&&( pTargetAddrs.mDomain != null) )
                {
                    return QCIErrorType.QCI_INVALID_PARM;
                }
                else if( ( pTargetAddrs.mName == null )&&( pTargetAddrs.mDomain == null) )
                {
                   QAALLog.i(TAG, "mName is null and mDomain is null.  Clear target address for alert.");
                   clearAddress = true;
                }
                else
                {
                    QAALLog.i(TAG, "valid target address passed for QCIAlert.send");
                }
            }
            else {
                QAALLog.i(TAG, "pTargetAddrs is null.  Clear target address for alert.");
                clearAddress = true;
            }

            if( clearAddress == true )
            {
                // Both the null-address case and the case where name and domain are both null
                // reach native code as null, which the log describes as clearing the target.
                pTargetAddrs = null;
            }

            QChatMutex.acquireLock(TAG);
            // The int indices are narrowed to short, so values outside -32768..32767 wrap; for
            // example, 70000 becomes 4464.
            errorType = QCIErrorType.toQCIErrorType(
               qciAlertNativeSend(handle.longValue(), pTargetAddrs, (short)nAlertIndex,
               (short)nPreferredAddrIndex, bWaitForPTTKey, pOutSessionId));
            QChatMutex.releaseLock(TAG);
        }
        return errorType;
    }

    @Override
    public QCIErrorType getAlertTextByIndex(int nAlertIndex, QCIAlertGetAlertString pAlertText)
    {
        QCIErrorType errorType = QCIErrorType.QCI_FAILED;
        if(handle != null && handle.longValue() >= 0)
        {
            QChatMutex.acquireLock(TAG);
            errorType = QCIErrorType.toQCIErrorType(
                qciGetAlertTextByIndex(handle.longValue(), (short)nAlertIndex, pAlertText));
            QChatMutex.releaseLock(TAG);
        }
        return errorType;
    }
    @Override
    public QCIErrorType getAlertCount(QCIAlertCount pAlertCount)
    {
        QCIErrorType errorType = QCIErrorType.QCI_FAILED;
        if(handle != null && handle.longValue() >= 0)
        {
            QChatMutex.acquireLock(TAG);
            errorType =
            QCIErrorType.toQCIErrorType(qciAlertNativeGetAlertCount(handle.longValue(), pAlertCount));
            QChatMutex.releaseLock(TAG);
        }
        return errorType;
    }

    /**
     * RemoteCallbackList tracks the registered binder listeners and drops those whose process has
     * died.
     */
    public final RemoteCallbackList<QCIAlertEventListener> qciAlertCallbackList = new RemoteCallbackList<QCIAlertEventListener>();

    public void handleRemoteCallbacks () {
        QAALLog.i(TAG, "handleRemoteCallbacks is called");
        QCIAlertEventId qciAlertEventId = null;
        // A single run drains the whole queue, so a later posted run can find it empty; with two
        // queued events and two posts, the second run only logs this message and returns.
        if( mPayloadVector.isEmpty() ) {
            QAALLog.e(TAG, "mPayloadVector is Empty");
            return;
        }
        do {
            // The head is read but only removed after dispatch, which keeps events in arrival
            // order.
            QCICachePayload myCachePayload = mPayloadVector.get(0);
            int myEvent = myCachePayload.mEventId;
            Object myPayload = myCachePayload.mPayload;
            qciAlertEventId = QCIAlertEventId.toEventId(myEvent);
            QCIAlertEvent myAlertEvent = null;

            if( myEvent == QCIAlertEventId.QCI_EVT_ALERT_SENT_STATUS.getEventCode() )
            {
                myAlertEvent = new QCIAlertEvent((QCIAlertSentStatusEventType)myPayload);
                QAALLog.i(TAG, "myPayload is " + myAlertEvent.sentStatusEvent.toString());
            }
            else if( myEvent == QCIAlertEventId.QCI_EVT_ALERT_RECEIVED.getEventCode())
            {
                myAlertEvent = new QCIAlertEvent((QCIAlertReceivedEventType)myPayload);
                QAALLog.i(TAG, "myPayload is " + myAlertEvent.receivedEvent.toString());
            }
            else if( myEvent == QCIAlertEventId.QCI_EVT_ALERT_MISSED.getEventCode())
            {
                myAlertEvent = new QCIAlertEvent((QCIAlertMissedEventType)myPayload);
                QAALLog.i(TAG, "myPayload is " + myAlertEvent.missedEvent.toString());
            }
            else if( myEvent == QCIAlertEventId.QCI_EVT_ALERT_INITIATED.getEventCode())
            {
                myAlertEvent = new QCIAlertEvent((QCIAlertInitiatedEventType)myPayload);
                QAALLog.i(TAG, "myPayload is " + myAlertEvent.initiatedEvent.toString());
            }
            else if( myEvent == QCIAlertEventId.QCI_EVT_ALERT_SEND_IN_PROGRESS.getEventCode())
            {
                myAlertEvent = new QCIAlertEvent((QCIAlertInProgressEventType)myPayload);
                QAALLog.i(TAG, "myPayload is " + myAlertEvent.inProgressEvent.toString());
            }
            else if( myEvent == QCIAlertEventId.QCI_EVT_ALERT_NEED_TARGETINFO.getEventCode())
            {
                // This event carries no payload object, so it is built from the id alone.
                myAlertEvent = new QCIAlertEvent(myEvent);
            }
            else
            {
                QAALLog.e(TAG, "Error: Unkown Alert event = " + myEvent);
            }

            if( myAlertEvent == null ) {
                // Drop the unknown event so it does not block the queue
                mPayloadVector.remove(0);
                // In a do-while loop, continue jumps to the emptiness test, so dropping the last
                // entry ends the loop.
                continue;
            }

            // beginBroadcast must be paired with finishBroadcast before another broadcast can
            // start.
            int N = qciAlertCallbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    qciAlertCallbackList.getBroadcastItem(i).handleEvent(qciAlertEventId, myAlertEvent);
                 } catch (RemoteException e) {
              //The RemoteCallbackList will take care of removing the dead listeners.
              }
            }
            qciAlertCallbackList.finishBroadcast();

            if( mListner != null ) {
                mListner.handleEvent(qciAlertEventId, myAlertEvent);
            }
            // The event is removed only after both remote and local delivery.
            mPayloadVector.remove(0);
        }while(!mPayloadVector.isEmpty());
    }

     /**
      * One Runnable instance is reused for every post, so each queued event adds one more run to
      * the handler.
      */
     final Runnable mPostEvents = new Runnable() {
        public void run() {
            handleRemoteCallbacks();
        }
     };

     public QCIEventListner mQCIAlertEventListener = new QCIEventListner() {
        public void handleEvent(int evt, Object payload) {
        // Queue the event and dispatch the callbacks on the handler's thread
        QAALLog.e(TAG, "Alert received callback from JNI layer.  Callback context.  Switch to QChat Service context" );
        // This log uses e(), so it prints with the initial LOG_LEVEL even though the i() logs in
        // this class do not.
        QCICachePayload myPayload = new QCICachePayload();
        myPayload.mEventId = evt;
        myPayload.mPayload = payload;
        mPayloadVector.add(myPayload);
        mHandler.post(mPostEvents);
        }
    };
  }
