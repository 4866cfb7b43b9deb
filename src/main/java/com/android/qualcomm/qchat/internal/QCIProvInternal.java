/*
 * Bridges the QChat provisioning service interface to native QCI code. The constructor obtains a
 * native interface handle. Each service method checks that handle, calls the matching native
 * function under the shared QChatMutex lock and maps the integer result to QCIErrorType. init
 * hands the native layer mJNIEventListener, which queues each event in mPayloadVector and posts
 * mPostEvents to mHandler. handleRemoteCallbacks then drains that queue on the handler's thread,
 * giving each event to every registered remote QCIProvEventListener and to the single local
 * QCIProvEventIListener.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.prov.QCIProvEventIListener;
import com.android.qualcomm.qchat.prov.QCIProvEventId;
import com.android.qualcomm.qchat.prov.QCIProvEventListener;
import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.android.qualcomm.qchat.prov.QCIProvResponseString;
import com.android.qualcomm.qchat.prov.QCIProvision;

import java.util.Vector;

public class QCIProvInternal extends QCIProvision.Stub{

    /**
     * Handle to QCI library.
     */
    private QCIHandle handle;

    /**
     * Interface id passed to QCI.createInterface to select the provisioning interface for this
     * handle.
     */
    private final int QCI_IID_PROVISION = 0x0109102D;
    private final String TAG = "QCIProvInternal";
    /**
     * Remote clients registered through init(QCIProvEventListener). RemoteCallbackList requires
     * each broadcast to be bracketed by beginBroadcast and finishBroadcast.
     */
    private final RemoteCallbackList<QCIProvEventListener> mEventListner =
        new RemoteCallbackList<QCIProvEventListener>();
    
    /**
     * Single in-process listener. Each call to init(QCIProvEventIListener) replaces it, and
     * nothing in this class clears it.
     */
    private QCIProvEventIListener mListner= null;
    
    
    /**
     * Queue of events from native code, oldest at index 0, shared between the native callback
     * thread and the handler thread. Vector's synchronized methods guard each individual add, get
     * and remove.
     */
    private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();
   
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object, and listener callbacks run on that thread.
     */
    final private Handler mHandler = new Handler();
    /**
     * Each native entry point takes the handle's long value and returns an int code for
     * QCIErrorType.toQCIErrorType. The query and set variants also receive the caller's
     * QCIProvResponseString.
     */
    private final native int qciProvisionNativeInit(long handle, QCIEventListner eventListener);

    private final native int qciProvisionNativeUpdateStart(
            long handle, int provRespCode);

    private final native int qciProvisionNativeUpdateComplete(long handle);

    private final native int qciProvisionNativeGetProvEntry(long handle,
            String getReqString, QCIProvResponseString responseString);

    private final native int qciProvisionNativeSetProvEntry(long handle,
            String setReqName, QCIProvResponseString responseString);

    private final native int qciProvisionNativeGetTableSize(long handle,
            String tableString, QCIProvResponseString responseString);

    private final native int qciProvisionNativeGetProvKeysCount(long handle,
            QCIProvResponseString responseString);

    private final native int qciProvisionNativeGetProvEntryDetails(long handle,
            String keyString, QCIProvResponseString responseString);
    
    
    /**
     * Delivers queued events oldest first. Each entry is read at index 0, converted with
     * QCIProvEventId.convertToEventId, broadcast to all remote listeners and given to mListner,
     * and only then removed. An event queued during a broadcast is therefore picked up by the same
     * loop. Every queued event posts its own run, so later runs usually find the queue already
     * drained and take the empty branch.
     */
    public void handleRemoteCallbacks() {
        QAALLog.i(TAG,"handleRemoteCallbacks is called");
      
        if(mPayloadVector.isEmpty()){
            // should be an error scenario 
            QAALLog.e(TAG,"mPayloadVector is Empty");    
            return;
        }
       
        while(!mPayloadVector.isEmpty()){
            int evId;
            QCIProvEventId myEvent;
            QCICachePayload myPayload = mPayloadVector.get(0);
            evId = myPayload.mEventId;
            myEvent = QCIProvEventId.convertToEventId(evId);
            int N = mEventListner.beginBroadcast();
            // With no remote listeners the event is still passed to mListner and removed.
            if(N==0){
                QAALLog.e(TAG,"No registered broadcast listners :( !!");
            }
            for (int i=0; i<N; i++) {
                try {
                    QAALLog.i(TAG,"Calling remoteCallback");
                    mEventListner.getBroadcastItem(i).handleEvent(myEvent);
                } catch (RemoteException e) {                  
                    e.printStackTrace();
                }
            }
            // Must close the broadcast before the next loop iteration, because RemoteCallbackList
            // rejects a beginBroadcast while one is still open.
            mEventListner.finishBroadcast();
            
            if(mListner != null){
                mListner.handleEvent(myEvent);
            }  
            mPayloadVector.remove(0);
        }
    }
    /**
     * The handle starts at -1. Every method below returns QCI_FAILED while it is negative, which
     * is the case unless createInterface leaves a non-negative value. A createInterface failure is
     * only logged and not thrown.
     */
    public QCIProvInternal(){
        /* Create QCI Handle */
        handle = new QCIHandle(-1);

        /* Get instance of QCI Provision interface */
        QCIErrorType err = QCI.createInterface(QCI_IID_PROVISION, handle);
        if (err != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e(TAG, "QCI_IID_PROVISION createInterface failed. Error=" + err);
        }  
    }

    @Override
    public QCIErrorType init(QCIProvEventListener eventListener) {
        QAALLog.i(TAG, "init() is called");
        int retCode;

        if (handle != null && handle.longValue()>= 0 && eventListener != null) {
            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeInit(handle.longValue(), mJNIEventListener);
            QChatMutex.releaseLock(TAG);
            // Unregistering first keeps a listener passed twice registered only once. The result
            // is true only when it was already present.
            boolean result = mEventListner.unregister(eventListener);
            if(result){
                QAALLog.i(TAG,"Removed duplicate event listener");           
            }
            // Registration happens whatever retCode the native init returned.
            mEventListner.register(eventListener);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }
    
    /**
     * Same native initialisation as the remote variant, but for an in-process listener, which
     * becomes mListner and replaces any earlier one.
     */
    public QCIErrorType init(QCIProvEventIListener eventListener) {
        QAALLog.i(TAG, "init() is called");
        int retCode;

        if (handle != null && handle.longValue()>= 0 && eventListener != null) {
            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeInit(handle.longValue(), mJNIEventListener);
            QChatMutex.releaseLock(TAG);
            mListner = eventListener;
           
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }
    
    @Override
    public QCIErrorType updateStart(QCIProvResponseCodeType provRespCode) {
        QAALLog.i(TAG, "updateStart() is called");
        int retCode;

        if (handle != null && handle.longValue()>= 0 && provRespCode != null) {
            QChatMutex.acquireLock(TAG);
            // Native code receives the enum position, so reordering QCIProvResponseCodeType
            // constants changes what is sent.
            retCode = qciProvisionNativeUpdateStart(handle.longValue(),
                    provRespCode.ordinal());
            QChatMutex.releaseLock(TAG);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType updateComplete() {
        QAALLog.i(TAG, "updateComplete() is called");
        int retCode = -1;

        if (handle != null && handle.longValue()>= 0) {
            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeUpdateComplete(handle.longValue());
            QChatMutex.releaseLock(TAG);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType getProvEntry(String getReqString,
            QCIProvResponseString responseString) {
        QAALLog.i(TAG, "getProvEntry() is called.");
        int retCode = -1;

        if (getReqString == null) {
            return QCIErrorType.QCI_INVALID_PARM;
        } else if ((handle == null)| (handle.longValue()< 0)) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        retCode = qciProvisionNativeGetProvEntry(handle.longValue(),
                getReqString, responseString);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType setProvEntry(String setReqName,
            QCIProvResponseString responseString) {
        QAALLog.i(TAG, "setProvEntry() is called");
        int retCode = -1;

        if (handle != null && handle.longValue()>= 0) {
            if (setReqName == null) {
                return QCIErrorType.QCI_INVALID_PARM;
            } else if ((setReqName.startsWith("0="))|| (setReqName.startsWith("u."))) {
                QAALLog.i(TAG, "setProvEntry-username/password");
            } else {
                QAALLog.e(TAG, "setProvEntry-" + setReqName);
            }

            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeSetProvEntry(handle.longValue(),
                    setReqName, responseString);
            QChatMutex.releaseLock(TAG);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType getTableSize(String tableString,
            QCIProvResponseString responseString) {
        QAALLog.i(TAG, "getTableSize() is called");
        int retCode;

        if (handle != null && handle.longValue()>= 0) {
            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeGetTableSize(handle.longValue(),
                    tableString, responseString);
            QChatMutex.releaseLock(TAG);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType getProvKeysCount(QCIProvResponseString responseString) {
        QAALLog.i(TAG, "getProvKeysCount() is called");
        int retCode;

        if (handle != null && handle.longValue()>= 0) {
            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeGetProvKeysCount(handle.longValue(),
                   responseString);
            QChatMutex.releaseLock(TAG);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType getProvEntryDetails(String keyString,
            QCIProvResponseString responseString) {
        QAALLog.i(TAG, "getProvEntryDetails() is called");
        int retCode = -1;

        if (handle != null && handle.longValue()>= 0) {

            if (keyString == null)
                return QCIErrorType.QCI_INVALID_PARM;

            QChatMutex.acquireLock(TAG);
            retCode = qciProvisionNativeGetProvEntryDetails(handle.longValue(),
                    keyString, responseString);
            QChatMutex.releaseLock(TAG);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

        return QCIErrorType.toQCIErrorType(retCode);
    }
    
    @Override
    public QCIErrorType deregEventListener(QCIProvEventListener eventListner) throws RemoteException {
        QCIErrorType retVal = QCIErrorType.QCI_SUCCESS;
        boolean unregistered = mEventListner.unregister(eventListner);
        if (false == unregistered)
        {
            QAALLog.e(TAG, "Event listener not found while trying to unregister");
            retVal = QCIErrorType.QCI_FAILED;
        }

        return retVal;
    }
    
    
    /**
     * Passed to native init. It only queues the event and posts mPostEvents, so listeners run on
     * mHandler's thread rather than the caller's. The payload is stored, but handleRemoteCallbacks
     * reads only the event id.
     */
    public QCIEventListner mJNIEventListener = new  QCIEventListner() {
        
        @Override
        public void handleEvent(int evId, Object payload) {             
            QAALLog.i(TAG, "Received event: " + evId);
            
            //Store the cacheID before adding to the queue.
            QCICachePayload myCachePayload = new QCICachePayload();
            myCachePayload.mEventId = evId;
            myCachePayload.mPayload = payload;
            mPayloadVector.add(myCachePayload);

            //Post Event to main thread.
            mHandler.post(mPostEvents);

        }
    };
    /**
     * Posted once per received event; each run drains the whole queue.
     */
    final Runnable mPostEvents = new Runnable() {
        @Override
        public void run() {
            handleRemoteCallbacks();
        }
    };


}
