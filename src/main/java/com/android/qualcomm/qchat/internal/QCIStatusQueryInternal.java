/*
 * Bridges a status-query service between Binder clients and a native library reached through JNI.
 * Building the object asks QCI for an interface handle. Each request method checks that handle and
 * its arguments, calls the matching native function while holding QChatMutex, and maps the native
 * int to a QCIErrorType. Events come back on the JNI callback thread and are queued in
 * mPayloadVector; a Runnable posted to mHandler then drains that queue on the Handler's thread.
 * There each event id picks a typed payload, which is wrapped in a QCIStatusQueryEvent and sent
 * first to every registered remote listener, then to the single local listener.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEvent;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventIListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventId;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryGetString;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryInProgressType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyIndicationType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateIndicationType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusStateType;

import java.util.Vector;

/**
 * Server side of the QCIStatusQuery AIDL interface. Binder calls enter through the generated Stub
 * and reach the public methods below.
 */
public class QCIStatusQueryInternal extends QCIStatusQuery.Stub {
    private static final String TAG = "QCIStatusQueryService";
     /**
      * Interface id handed to QCI.createInterface to select the status-query interface.
      */
     private static final int QCI_IID_STATUSQUERY = 0x01091030;
     /**
      * Native instance handle. It starts at -1, and every request method refuses work while it is
      * null or negative.
      */
     private QCIHandle handle;
     /**
      * Events from the JNI thread waiting to be dispatched. Vector synchronizes each add, get and
      * remove, which both threads rely on. Entries are read and removed at index 0, so dispatch is
      * first in, first out.
      */
     private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();
     /**
      * Optional in-process listener set by the second init overload. There is at most one, and a
      * later init replaces it.
      */
     private QCIStatusQueryEventIListener mListner = null;
     /**
      * Created with no Looper argument, so it posts to the Looper of the thread that constructs
      * this object; handleRemoteCallbacks runs on that thread.
      */
     private final Handler mHandler = new Handler();

    /**
     * Each native function takes the handle value as its first argument and returns an int that
     * callers map with QCIErrorType.toQCIErrorType. This one is given the event listener that the
     * JNI layer calls back into.
     */
    private native int qciNativeStatusQueryInit(long statusQueryInstance,
                                                    QCIEventListner listner);

    private native int qciStatusQueryNativeGetStatusProvisionedTotalCount(long statusQueryInstance,
                                           QCIStatusStateType statusTotalCount);

    private native int qciStatusQueryNativeGetStatusTextByIndex(long statusQueryInstance, int statusIndex,
                                           QCIStatusQueryGetString statusQueryString);

    private native int qciStatusQueryNativeQueryStatus(long statusQueryInstance, QCITargetListType targetAddrsList,
                                           QCISessionId sessionId);

    private native int qciStatusQueryNativeCheckStatusNotify(long statusQueryInstance, QCIAddressData pTargetAddrs,
                                                                    long aliasIndex, QCISessionId sessionId);

    private native int qciStatusQueryNativeSendStatusUpdate(long statusQueryInstance, QCIAddressData pTargetAddrs,
                                                                        long aliasIndexQueried, QCISessionId sessionId);
  /**
   * A failed createInterface is only logged and the object is still built. The guards in later
   * calls reject work if the handle is still negative.
   */
  public QCIStatusQueryInternal() {
        // -1 means no interface yet, for the handle checks in every request method.
        handle = new QCIHandle(-1L);
        QCIErrorType err = QCI.createInterface(QCI_IID_STATUSQUERY, handle);
        if (err != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e("Error", "QCI_IID_STATUSQUERY createInterface failed. Error=" + err);
        }
    }

    /**
     * Posted once per queued event. Each run drains the whole queue, so later runs may find it
     * empty and just log and return.
     */
    final Runnable mPostEvents = new Runnable() { 
     public void run(){
         handleRemoteCallbacks();
     }
    };
    /**
     * Runs on the JNI callback thread. It only records the event and leaves all listener work to
     * mHandler's thread.
     */
    public QCIEventListner mQCIStatusQueryEventHandler = new QCIEventListner() {
        public void handleEvent(int evt, Object payload) {
            // The purpose of this handler is to switch to the main executor context of the qchat service application.
            // Callback will be issued in the context of the JNI layer.
            // We need to move this callback to the main application's context by using the Handler Object mHandler.
            QAALLog.i(TAG, "StatusQuery received callback from JNI layer. " +
                    " Callback context.  " +
                    "Switch to QChat Service context");

            // Id and payload are stored together so handleRemoteCallbacks can cast the payload by
            // its id.
            QCICachePayload myPayload = new QCICachePayload();
            myPayload.mEventId = evt;
            myPayload.mPayload = payload;
            // The entry is added before the post, so the Runnable finds it when it runs.
            mPayloadVector.add(myPayload);   
            mHandler.post(mPostEvents); 
        }
    };

    /**
     * Binder-facing init: runs the native setup, then adds evHandler to the RemoteCallbackList.
     * Registration happens whatever retCode is, so the listener stays registered even when the
     * native setup reports failure.
     */
    public QCIErrorType init(QCIStatusQueryEventListener evHandler) throws RemoteException {
        QAALLog.i(TAG, "init() is called");
        if ((handle == null) || (handle.longValue() < 0L) || (evHandler == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        // Every native call in this class is made between QChatMutex.acquireLock and releaseLock
        // with TAG.
        QChatMutex.acquireLock(TAG);
        int retCode = qciNativeStatusQueryInit(handle.longValue(), mQCIStatusQueryEventHandler);
        QChatMutex.releaseLock(TAG);
        qciStatusQueryCallbackList.register(evHandler);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * In-process variant that does not throw RemoteException. It has the same guards and native
     * setup, but stores the listener in mListner instead of the callback list, replacing any
     * earlier one.
     */
    public QCIErrorType init(QCIStatusQueryEventIListener evHandler) {
	QAALLog.i(TAG, "init() is called");
        if ((handle == null) || (handle.longValue() < 0L) || (evHandler == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciNativeStatusQueryInit(handle.longValue(), mQCIStatusQueryEventHandler);
        QChatMutex.releaseLock(TAG);
        mListner = evHandler;
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Passes the caller's statusTotalCount object to the native call and returns the mapped code.
     * A null argument or an unusable handle yields QCI_FAILED with no native call.
     */
    public QCIErrorType getStatusProvisionedTotalCount(QCIStatusStateType statusTotalCount) throws RemoteException {
        QAALLog.i(TAG, "GetStatusProvisionedTotalCount() is called");
        if ((handle == null) || (handle.longValue() < 0L) || (statusTotalCount == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciStatusQueryNativeGetStatusProvisionedTotalCount(handle.longValue(), statusTotalCount);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * statusIndex is not range-checked here; only the handle and statusQueryString are guarded.
     */
    public QCIErrorType  getStatusTextByIndex(int statusIndex, QCIStatusQueryGetString statusQueryString) throws RemoteException {
        QAALLog.i(TAG, "GetStatusTextByIndex() is called");
        if ((handle == null) || (handle.longValue() < 0L) || 
                                        (statusQueryString == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciStatusQueryNativeGetStatusTextByIndex(handle.longValue(), statusIndex, statusQueryString);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Both arguments must be non-null. The returned code is the native call's return value,
     * mapped.
     */
    public QCIErrorType  queryStatus(QCITargetListType targetAddrsList, QCISessionId sessionId) throws RemoteException {
        QAALLog.i(TAG, "QueryStatus() is called");
        if ((handle == null) || (handle.longValue() < 0L) ||
                            (sessionId == null) || (targetAddrsList == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciStatusQueryNativeQueryStatus(handle.longValue(), targetAddrsList, sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * aliasIndex is a primitive and is forwarded as given; only sessionId, pTargetAddrs and the
     * handle are checked.
     */
    public QCIErrorType  checkStatusNotify(QCIAddressData pTargetAddrs, long aliasIndex, QCISessionId sessionId) throws RemoteException {
        QAALLog.i(TAG, "CheckStatusNotify() is called");
        if ((handle == null) || (handle.longValue() < 0L) ||
                                       (sessionId == null) || (pTargetAddrs == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciStatusQueryNativeCheckStatusNotify(handle.longValue(), pTargetAddrs, aliasIndex, sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Same guard, lock, call and map sequence as checkStatusNotify, with aliasIndexQueried
     * forwarded unchecked.
     */
    public QCIErrorType  sendStatusUpdate(QCIAddressData pTargetAddrs, long aliasIndexQueried, QCISessionId sessionId) throws RemoteException {
        QAALLog.i(TAG, "SendStatusUpdate() is called");
        if ((handle == null) || (handle.longValue() < 0L) ||
                                       (sessionId == null) || (pTargetAddrs == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciStatusQueryNativeSendStatusUpdate(handle.longValue(), pTargetAddrs, aliasIndexQueried, sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Binder listeners added by the first init overload. RemoteCallbackList drops a listener whose
     * process dies.
     */
    private final RemoteCallbackList<QCIStatusQueryEventListener> qciStatusQueryCallbackList = new RemoteCallbackList<QCIStatusQueryEventListener>();
    /*
     * Precondition: none Postcondition: StatusQuery call-backs got broadcast in
     *
     * Context of certain events received from JNI are passed to the registered
     * listeners
     */
    public void handleRemoteCallbacks() {
        QAALLog.i(TAG, "handleRemoteCallbacks is called");

        // Happens when an earlier posted run has already drained the entries this post was made
        // for.
        if(true == mPayloadVector.isEmpty()) {
            QAALLog.e(TAG, "mPayloadVector is Empty");
            return;
        }

        // In the following loop we are going to handle all the events in mPayloadVector vector and we will remove them from the mPayloadVector vector.
        while(false == mPayloadVector.isEmpty()) {
            // The head entry is read but not removed yet. It is removed at the end of the
            // iteration after listeners have run, or at once for an unknown id.
            QCICachePayload myCachePayload = mPayloadVector.get(0);
            int myEvent = myCachePayload.mEventId;
            Object myPayload = myCachePayload.mPayload;

            // Converted once for the broadcast argument; the branch tests below compare the raw
            // int against each id's getEventId().
            QCIStatusQueryEventId statusQueryEventId = QCIStatusQueryEventId.toEventId(myEvent);
            QCIStatusQueryEvent myStatusQueryEvent = null;

            // Each branch casts the payload to the type that matches its id, so a payload of
            // another type throws ClassCastException here. A null payload is kept in the event and
            // only logged.
            if (myEvent == QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_INDICATION.getEventId()) {
                myStatusQueryEvent = new QCIStatusQueryEvent();
                myStatusQueryEvent.mEventId = QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_INDICATION;
                myStatusQueryEvent.mNotifyIndication = (QCIStatusQueryNotifyIndicationType) myPayload;
                if (myStatusQueryEvent.mNotifyIndication == null) {
                    QAALLog.i(TAG, "myPayload is " + "null");
                } else {
                    QAALLog.i(TAG, "myPayload is " + myStatusQueryEvent.mEventId.toString() + myStatusQueryEvent.mNotifyIndication.mOrigAddress.mName);
                }
            } else if (myEvent == QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_RESULT.getEventId()) {
                myStatusQueryEvent = new QCIStatusQueryEvent();
                myStatusQueryEvent.mEventId = QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_RESULT;
                myStatusQueryEvent.mNotifyResult = (QCIStatusQueryNotifyResultType) myPayload;
                QAALLog.i(TAG, "myPayload is " + myStatusQueryEvent.mEventId.toString());
                if (myStatusQueryEvent.mNotifyResult == null) {
                    QAALLog.i(TAG, "myPayload is " + "null");
                } else {
                    QAALLog.i(TAG, "myPayload is " + myStatusQueryEvent.mNotifyResult.mStatusInfoAvailable);
                }
            } else if (myEvent == QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_QUERY_RESULT.getEventId()) {
                myStatusQueryEvent = new QCIStatusQueryEvent();
                myStatusQueryEvent.mEventId = QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_QUERY_RESULT;
                myStatusQueryEvent.mResult = (QCIStatusQueryResultType) myPayload;
               if (myStatusQueryEvent.mResult == null) {
                    QAALLog.i(TAG, "myPayload is " + "null");
                } else {
                    QAALLog.i(TAG, "myPayload is " + myStatusQueryEvent.mResult.mResultCount);
                }
            } else if (myEvent == QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_INDICATION.getEventId()) {
               myStatusQueryEvent = new QCIStatusQueryEvent();
               myStatusQueryEvent.mEventId = QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_INDICATION;
               myStatusQueryEvent.mUpdateIndication = (QCIStatusQueryUpdateIndicationType) myPayload;
               if (myStatusQueryEvent.mUpdateIndication == null) {
                    QAALLog.i(TAG, "myPayload is " + "null");
               }
            } else if (myEvent == QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_RESULT.getEventId()) {
                 myStatusQueryEvent = new QCIStatusQueryEvent();
                 myStatusQueryEvent.mEventId = QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_RESULT;
                 myStatusQueryEvent.mUpdateResult = (QCIStatusQueryUpdateResultType) myPayload;
                 if (myStatusQueryEvent.mUpdateResult == null) {
                     QAALLog.i(TAG, "myPayload is " + "null");
                 }
            } else if (myEvent == QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_IN_PROGRESS.getEventId()) {
                 myStatusQueryEvent = new QCIStatusQueryEvent();
                 myStatusQueryEvent.mEventId = QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_IN_PROGRESS;
                 myStatusQueryEvent.mQueryInProgress = (QCIStatusQueryInProgressType) myPayload;
                 if (myStatusQueryEvent.mQueryInProgress == null) {
                     QAALLog.i(TAG, "myPayload is " + "null");
                 }
            } else {
                // Unknown ids are removed here because the return below skips the removal at the
                // end of the loop. Any entries behind it stay queued until the next posted run.
                mPayloadVector.remove(0);
                QAALLog.e(TAG, "Error: Unkown StatusQuery event = " + myEvent);
            }

            if (null == myStatusQueryEvent) {
                // Unkown event. Do not broadcast.
                return;
            }
            // beginBroadcast returns the number of listeners at this moment. getBroadcastItem is
            // valid only between it and finishBroadcast.
            int N = qciStatusQueryCallbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    QAALLog.i(TAG, "Sending broadcast");
                    // A RemoteException from one listener is swallowed, so the remaining listeners
                    // still receive the event.
                    qciStatusQueryCallbackList.getBroadcastItem(i).handleEvent(statusQueryEventId, myStatusQueryEvent);
                } catch (RemoteException e) {
                    // The RemoteCallbackList will take care of removing the
                    // dead object for us.
                }
            }
            qciStatusQueryCallbackList.finishBroadcast();
	    // The local listener gets each event after all remote listeners, called directly on this
	    // same thread.
	    if (null != mListner) {
                mListner.handleEvent(statusQueryEventId, myStatusQueryEvent);
            } 
            // Remove this event from the vector of events
            mPayloadVector.remove(0);
        }
    }

}
