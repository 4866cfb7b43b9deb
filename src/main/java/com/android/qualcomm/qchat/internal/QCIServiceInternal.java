/*
 * Exposes a binder stub that starts, stops and queries services through a native interface held in
 * a numeric handle. The constructor asks QCI to create that interface, and each public operation
 * checks that the handle is non-negative before calling its native method under QChatMutex. Native
 * events come in on mJNIEventListener. They are queued in mPayloadVector, and mHandler then runs
 * handleRemoteCallbacks, which drains the queue on the handler's thread and hands each event to
 * the registered remote listeners and the single local listener. Adding a service or going online
 * also starts a cellular connection, and removing a service or going offline stops it.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.service.QCIService;
import com.android.qualcomm.qchat.service.QCIServiceEvent;
import com.android.qualcomm.qchat.service.QCIServiceEventIListener;
import com.android.qualcomm.qchat.service.QCIServiceEventId;
import com.android.qualcomm.qchat.service.QCIServiceEventListener;
import com.android.qualcomm.qchat.service.QCIServiceStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;

import java.util.Vector;

/**
 * {@code QCIServiceInternal} Class providing API to start and stop QCHAT services.<br>
 */
public class QCIServiceInternal extends QCIService.Stub{
  /**
   * Used as the log tag and also as the owner tag passed to QChatMutex.
   */
  private final String TAG = "QCIService";

  /** IID for accessing interface.<br> */
  private static final int    QCI_IID_SERVICE             = 17371183;

  /** QCI_SERVICE class instance<br> */
  private QCIHandle            handle;

  /** Cache for storing event + paylaod for posting to client's event listener. <br>*/
  private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();
  /** Service's handler to store thread on which service was started.  We are going to use this handler to transition from JNI thread context
   * to Java thread context.
   */
  private final Handler              mHandler = new Handler();
  private QCIServiceEventListener    mEventListener = null;
  /**
   * Single in-process listener set by the QCIServiceEventIListener init overload; a later call
   * replaces it rather than adding a second one.
   */
  private QCIServiceEventIListener    mListner = null;

  /**
   * Public so other code can set it; removeService and goOffline reset it to false.
   */
  public boolean m_IsGoOnlineInvokedInAPM = false;

  /**
   * Points to the most recently constructed instance, assigned even when createInterface failed.
   */
  public static QCIServiceInternal mInstance = null;

  /** Constructor for internal service class<br>
   */
  public QCIServiceInternal()
  {
    // Obtain the handle
    handle = new QCIHandle(-1L);

    // The handle starts at -1, and every method below treats a negative value as "no interface"
    // and returns QCI_FAILED without touching native code.
    QCIErrorType err=QCI.createInterface(QCI_IID_SERVICE, handle);

    if(err != QCIErrorType.QCI_SUCCESS) {
        QAALLog.e(TAG,"QCI_IID_SERVICE createInterface failed. Error="+err);
    }
    mInstance = this;
  }

  public QCIErrorType init(QCIServiceEventListener evHandler) {
    QAALLog.i(TAG,"init() is called");
    // A listener is registered only after the handle check passes, so a failed init leaves the
    // callback list unchanged.
    if (handle == null || handle.longValue() < 0) {
      QAALLog.e(TAG,"init Failed");
      return QCIErrorType.QCI_FAILED;
    }

    // Unregistering first means that calling init again with the same listener leaves it
    // registered exactly once.
    boolean dupRemoved = mRemoteCallbackList.unregister(evHandler);
    if(dupRemoved)
      QAALLog.i(TAG,"Removed duplicate event listener");

    mRemoteCallbackList.register(evHandler);
    // The lock covers only the native call, not the callback list update above it.
    QChatMutex.acquireLock(TAG);
    int retCode = qciServiceNativeInit(handle.longValue(), mJNIEventListener);
    QChatMutex.releaseLock(TAG);

    return QCIErrorType.toQCIErrorType(retCode);
  }

  /**
   * Unlike the other overload, this leaves mRemoteCallbackList alone and only replaces mListner
   * before passing the same JNI listener to native init.
   */
  public QCIErrorType init(QCIServiceEventIListener evHandler) {
	    QAALLog.i(TAG,"init() is called");
	    if (handle == null || handle.longValue() < 0) {
	      QAALLog.e(TAG,"init Failed");
	      return QCIErrorType.QCI_FAILED;
	    }

	    mListner = evHandler;

	    QChatMutex.acquireLock(TAG);
	    int retCode = qciServiceNativeInit(handle.longValue(), mJNIEventListener);
	    QChatMutex.releaseLock(TAG); 

	    return QCIErrorType.toQCIErrorType(retCode);
	  }

  public QCIErrorType addService(QCIServiceType serviceType) {
    QAALLog.i(TAG,"addService() is called");
    if (handle == null || handle.longValue() < 0 || serviceType == null) {
      return QCIErrorType.QCI_FAILED;
    }

    QChatMutex.acquireLock(TAG);

    int retCode = qciServiceNativeAddService(handle.longValue(), serviceType.getServiceType());
    QChatMutex.releaseLock(TAG);

    // The cellular result is discarded, so the returned error reflects only the native addService
    // call.
    startCellularConnection();
    return QCIErrorType.toQCIErrorType(retCode);
  }

  /**
   * Returns 0 without starting anything when QCIPrivateInternal has no instance or its client
   * properties cannot be read; otherwise it returns OSALImpl's code for the optimized or
   * non-optimized connection.
   */
  private int startCellularConnection() {
    QCIClientPropertiesType clientProps = new QCIClientPropertiesType();
    int retCode = 0;
    if(QCIPrivateInternal.mInstance != null) {
        QCIErrorType retVal = QCIPrivateInternal.mInstance.getClientProperties(clientProps);
        if(retVal == QCIErrorType.QCI_SUCCESS) {
            retCode = OSALImpl.getInstance().startCellularConnection(clientProps.isOptimizedClient);
        }
    }
    return retCode;
  }

  public QCIErrorType removeService(QCIServiceType serviceType) {
    QAALLog.i(TAG,"removeService() is called");
    if (handle == null || handle.longValue() < 0 || serviceType == null) {
       return QCIErrorType.QCI_FAILED;
    }

    m_IsGoOnlineInvokedInAPM = false;
    QAALLog.i(TAG,"removeService m_IsGoOnlineInvokedInAPM = "+m_IsGoOnlineInvokedInAPM);

    QChatMutex.acquireLock(TAG);
    int retCode = qciServiceNativeRemoveService(handle.longValue(), serviceType.getServiceType());
    QChatMutex.releaseLock(TAG);

    // The cellular connection is stopped even when the native remove reported an error.
    OSALImpl.getInstance().stopCellularConnection();

    return QCIErrorType.toQCIErrorType(retCode);
  }

  public QCIErrorType goOnline(QCIServiceType serviceType){
    QAALLog.i(TAG,"goOnline invoked");
    if (handle == null || handle.longValue() < 0 || serviceType == null) {
        return QCIErrorType.QCI_FAILED;
    }
    QChatMutex.acquireLock(TAG);

    int retCode = qciServiceNativeGoOnline(handle.longValue(), serviceType.getServiceType());
    QChatMutex.releaseLock(TAG);
    // Runs after the lock is released, whatever the native goOnline returned.
    startCellularConnection();

    return QCIErrorType.toQCIErrorType(retCode);
  }

  public QCIErrorType goOffline(boolean quick){
    QAALLog.i(TAG,"goOffline invoked");
    if (handle == null || handle.longValue() < 0) {
        return QCIErrorType.QCI_FAILED;
    }

    m_IsGoOnlineInvokedInAPM = false;
    QAALLog.i(TAG,"goOffline m_IsGoOnlineInvokedInAPM = "+m_IsGoOnlineInvokedInAPM);

    QChatMutex.acquireLock(TAG);
    // The quick flag is passed through unchanged to the native layer.
    int retCode = qciServiceNativeGoOffline(handle.longValue(), quick);
    QChatMutex.releaseLock(TAG);

    OSALImpl.getInstance().stopCellularConnection();
    return QCIErrorType.toQCIErrorType(retCode);
  }

  public QCIErrorType getServiceStatus(QCIServiceType serviceType, QCIServiceStatusEventType status) {
    QAALLog.i(TAG,"getServiceStatus() is called");
    if (handle == null || handle.longValue() < 0) {
      return QCIErrorType.QCI_FAILED;
    }

    // The native call fills in the given status object, so a null status (or service type)
    // returns QCI_FAILED without calling it.
    if (status != null && serviceType != null)
    {
      QAALLog.i(TAG,"GetServiceStatus: status not NULL");
      // The before and after logs of availableServiceMask show the fields the native call wrote
      // into the caller's object.
      QAALLog.i(TAG, "Values before are: "+status.availableServiceMask);
      QChatMutex.acquireLock(TAG);
      int retCode = qciServiceNativeGetServiceStatus(handle.longValue(), serviceType.getServiceType(), status);
      QChatMutex.releaseLock(TAG);

      QAALLog.i(TAG, "Values after are: "+status.availableServiceMask);

      return QCIErrorType.toQCIErrorType(retCode);
    }
    else
    {
      QAALLog.i(TAG, "status is NULL");
      return QCIErrorType.QCI_FAILED;
    }
  }

  /**
   * Maps a raw code to a client event. A status code wraps the payload, which must be a
   * QCIServiceStatusEventType or the cast throws. Start, closed and terminated wrap only the code.
   * Any other code gives null.
   */
  QCIServiceEvent getQCIServiceEventFromEvObj(int event, Object obj){
    QCIServiceEvent ret = null;

    if(event == QCIServiceEventId.QCI_EVT_SERVICE_STATUS.getEventCode()){
      ret = new QCIServiceEvent((QCIServiceStatusEventType)obj);
    }else if(event == QCIServiceEventId.QCI_EVT_SERVICE_START.getEventCode() || event == QCIServiceEventId.QCI_EVT_SERVICE_CLOSED.getEventCode() ||
        event == QCIServiceEventId.QCI_EVT_SERVICE_TERMINATED.getEventCode()){
      ret = new QCIServiceEvent(event);
    }else{
      QAALLog.e("QChatService", "Unkown Service event = "+event);
    }
    return ret;
  }

  /**
   * Holds the remote listeners added by the first init overload and removed by deregEventListener.
   */
  public final RemoteCallbackList<QCIServiceEventListener> mRemoteCallbackList
  = new RemoteCallbackList<QCIServiceEventListener>();

  public void handleRemoteCallbacks(){
    QAALLog.i(TAG, "handleRemoteCallbacks is called");
    // Each queued event posts its own runnable, but one run drains the whole queue. With two
    // events queued before the handler runs, the first run delivers both and the second finds the
    // queue empty and returns here.
    if(mPayloadVector.isEmpty()) {
      QAALLog.e(TAG, "mPayloadVector is Empty");
      return;
    }

    //TODO:Access synchronization between caller O-Thread and this(mHandler's thread) thread.
    while(!mPayloadVector.isEmpty()){
      // The head is read here but removed only after delivery, so events go out in arrival order.
      QCICachePayload myCachePayload = mPayloadVector.get(0);
      int myEvent = myCachePayload.mEventId;
      Object myPayload = myCachePayload.mPayload;

      QCIServiceEvent myQCIServiceEvent = getQCIServiceEventFromEvObj(myEvent, myPayload);
      if(myQCIServiceEvent != null){

        // Broadcast to all clients the new value.
        final int N = mRemoteCallbackList.beginBroadcast();
        for (int i=0; i<N; i++) {
          try {
            QCIServiceEventListener broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
            broadcastItem.handleEvent(myQCIServiceEvent);
          } catch (RemoteException e) {
            // The RemoteCallbackList will take care of removing
            // the dead object for us.
                      e.printStackTrace();
          }
        }
        mRemoteCallbackList.finishBroadcast();
        
        // The local listener gets the same event after every remote listener has been called.
        if (mListner != null) {
        	mListner.handleEvent(myQCIServiceEvent);
        }
      }
      else{
        QAALLog.e(TAG, "Unable to convert ev,Obj to QCIServiceEvent");
        // Drop the unknown event so it does not block the queue
        mPayloadVector.remove(0);
        // Events still queued behind the dropped one wait for the next posted run.
        return;
      }
      mPayloadVector.remove(0);
    }
  }

  /**
   * Single runnable reused for every post, so it only ever triggers a full drain.
   */
  final Runnable mPostEvents = new Runnable(){
    public void run(){
      handleRemoteCallbacks();
    }
  };

  public QCIEventListner mJNIEventListener =
    new QCIEventListner(){

    // Runs on the native callback thread; it only queues the event and posts, leaving the listener
    // calls to mHandler's thread.
    public void handleEvent(int evt, Object payload){
      QAALLog.i(TAG,"Service received callback from JNI layer.  Callback context.  Switch to QChat Service context");
      QCICachePayload myPayload = new QCICachePayload();
      myPayload.mEventId = evt;
      myPayload.mPayload = payload;
      mPayloadVector.add(myPayload);
      mHandler.post(mPostEvents);
    }
      };


  /**
   * Each native method takes the handle's long value and returns a code that callers map through
   * QCIErrorType.toQCIErrorType.
   */
  public native int qciServiceNativeInit(long handle, QCIEventListner eventListener);
  public native int qciServiceNativeAddService(long handle, int serviceType);
  public native int qciServiceNativeRemoveService(long handle, int serviceType);
  public native int qciServiceNativeGetServiceStatus(long handle, int serviceType, QCIServiceStatusEventType status );
  public native int qciServiceNativeGoOnline(long handle, int serviceType);
  public native int qciServiceNativeGoOffline(long handle, boolean quick);

  /**
   * Affects only mRemoteCallbackList. It returns QCI_FAILED when the listener was not registered,
   * and mListner is never touched.
   */
  public QCIErrorType deregEventListener (QCIServiceEventListener eventListner){
    QCIErrorType retVal = QCIErrorType.QCI_SUCCESS;

    boolean unregistered = mRemoteCallbackList.unregister(eventListner);

    if(false == unregistered) {
      QAALLog.e("QCIService", "Event listener not found while trying to unregister");
      retVal = QCIErrorType.QCI_FAILED;
    }

    return retVal;
  }

  /**
   * Always returns QCI_SUCCESS, whatever OSALImpl does with the id.
   */
  public QCIErrorType SetDeviceId(String deviceId) {
    OSALImpl.getInstance().SetDeviceId(deviceId);
    return QCIErrorType.QCI_SUCCESS;
  }
}
