/*
 * Exposes the native QChat system-manager interface as a binder service and relays its events to
 * listeners. Most public commands check the native handle and their arguments, hold QChatMutex
 * around one native call, and map the returned int to a QCIErrorType. Native events go the other
 * way: mQCISysMgrEventHandler queues them in mPayloadVector and posts mPostEvents, so
 * handleRemoteCallbacks delivers them on mHandler's thread to the registered remote listeners and
 * then to the local one. Native code receives the event handler only through init or registerApp,
 * which also boot PIC, so events arrive only after one of those calls.
 */
package com.android.qualcomm.qchat.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.sysmgr.QCIAppIdInfo;
import com.android.qualcomm.qchat.sysmgr.QCIFeatureType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamBlob;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkType;
import com.android.qualcomm.qchat.sysmgr.QCISHAQSKKeyType;
import com.android.qualcomm.qchat.sysmgr.QCIStartStatusCodeEnumType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventIListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrGroupUpdateEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStartStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;

import java.util.Vector;

public class QCISysMgrInternal extends QCISysMgr.Stub {
    private final String TAG = "QCISysMgrInternal";
    /**
     * Native interface handle. It starts at -1 and QCI.createInterface fills it in. The public
     * methods refuse to run while it is negative.
     */
    private QCIHandle handle;
    /**
     * FIFO queue of events from native code. The native callback thread adds to it and mHandler's
     * thread drains it. Vector synchronizes each single call, but not a sequence of calls.
     */
    private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();
    /**
     * Binds to the Looper of the thread that builds this object, so that thread must have a
     * Looper. Every queued event is delivered on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Single in-process listener. Each init or registerApp call that takes a
     * QCISysMgrEventIListener replaces it, and it receives events after the remote listeners.
     */
    private QCISysMgrEventIListener mEventListener = null;
    private QCIPICInternal mQCIPICInternal = null;
    /**
     * Set only after PIC boots successfully, so a failed boot is tried again on the next init or
     * registerApp.
     */
    private boolean bPICInitialized = false;
    private Context mContext = null;
    private QCIServiceType mserviceType = QCIServiceType.QCI_SERVICE_MASK_PTT;
    private QCISysMgrStatusEventType mstatus = new QCISysMgrStatusEventType();

    /**
     * Each native method returns an int status code that the callers map with
     * QCIErrorType.toQCIErrorType. Methods that take an object argument pass it to native code to
     * fill in.
     */
    private native int qciSysMgrNativeInit(long handle,
            QCIEventListner eventHandler);
    private native int qciSysMgrNativeRegisterApp(long handle,
            QCIEventListner eventHandler);
    private native int qciSysMgrNativeSetServiceCapability(long handle,
            int serviceType);
    private native int qciSysMgrNativeEnableFeature(long handle,
            int featureType, boolean enableFeature);
    private native int qciSysMgrNativeForceOffline(long handle, int serviceType);
    private native int qciSysMgrNativeReleaseNetworkResources(long handle);
    private native int qciSysMgrNativeGetExtendedServiceStatus(long handle,
            QCISysMgrExtendedStatusEventType status);
    private native int qciSysMgrNativeGetVersionInfo(long handle,
            QCIVersionInfoType versionInfo);
    private native int qciSysMgrNativeCancelProvisioning(long handle);
    private native int qciSysMgrNativeGetNetworkParam(long handle,
            int networkType, int paramType, QCINetworkParamBlob networkParam);
    private native int qciSysMgrNativeGetClientState(long handle);
    private native int qciSysMgrNativeGetSHAQSKKeys(long handle,
            QCISHAQSKKeyType keys);
    private native int qciSysMgrSetAppId(long handle, QCIAppIdInfo appInfo);

    /**
     * Interface id passed to QCI.createInterface.
     */
    private static final int QCI_IID_SYSMGR = 0x01091032;

    /**
     * Intent action broadcast when the native client is found already initialized while this
     * object is being built.
     */
    private static final String RECOVERD_FROM_CRASH =
            "com.android.qualcomm.qchat.RECOVERD_FROM_CRASH";

    /**
     * A failed createInterface is only logged and the object is still built. If the handle is left
     * at -1, every guarded public method returns QCI_FAILED.
     */
    public QCISysMgrInternal(Context context) {
        QAALLog.i(TAG, "Creating QCI_IID_SYSMGR in lower layer");
        mContext = context;
        handle = new QCIHandle(-1);
        QCIErrorType err = QCI.createInterface(QCI_IID_SYSMGR, handle);
        if (err != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e(TAG, "QCI_IID_SYSMGR createInterface failed. Error="
                    + err);
        }
        // PIC is only constructed here. initializePIC boots it later from init or registerApp.
        mQCIPICInternal = new QCIPICInternal(mContext);
        // Passing true lets a native client that is already in INIT_DONE trigger the recovery
        // broadcast.
        checkIfQChatServiceRecoveredFromCrash(true);
    }

    /**
     * Asks native code for the client state and returns true only when it is
     * QCI_START_STATUS_INIT_DONE. The broadcast is sent only when the flag is also true. Any other
     * state, or a rejected handle or code, returns false.
     */
    private boolean checkIfQChatServiceRecoveredFromCrash(
            boolean isQChatServiceCrashed) {
        QAALLog.i(TAG, "check if QChatService or PTTUI is recovering from crash");
        // This check also rejects a handle of 0, which the public methods accept.
        if (handle == null || handle.longValue() <= 0) {
            return false;
        }
        // Unlike the public commands, this native call runs without QChatMutex.
        int clientState = qciSysMgrNativeGetClientState(handle.longValue());

        // The native value is used as an index into values(), so the enum order must match the
        // native start-status codes, with QCI_START_STATUS_FAILED as the highest accepted value;
        // a negative error code is no state.
        if (clientState < 0 || clientState > QCIStartStatusCodeEnumType.QCI_START_STATUS_FAILED
                .ordinal()) {
            QAALLog.e(TAG, "ClientState is invalid value rcvd:" + clientState);
            return false;
        }
        QCIStartStatusCodeEnumType startStatus =
                QCIStartStatusCodeEnumType.values()[clientState];

        if (startStatus == QCIStartStatusCodeEnumType.QCI_START_STATUS_INIT_DONE) {
            if (isQChatServiceCrashed == true) {
                recoveredFromCrashBroadcastIntentToPTTAPP();
            }
            return true;
        }
        return false;
    }

    /**
     * The broadcast runs on a new thread so the constructor does not wait on sendBroadcast.
     */
    private void recoveredFromCrashBroadcastIntentToPTTAPP(){
        Thread t = new Thread() {
            public void run() {
                Intent intent = new Intent(RECOVERD_FROM_CRASH);
                QAALLog.d(TAG,"Broadcasting an intent, b'coz QChatService/PTTUI recovered from crash!!!");
                mContext.sendBroadcast(intent);
            }
        };
        t.start();
    }

    /**
     * Drains the queue front to back. Each entry is read, dispatched, and only then removed, so
     * events queued while listeners run are handled in the same pass. A later post can find the
     * queue already empty because an earlier run drained the events it was posted for; that case
     * only logs.
     */
    public void handleRemoteCallbacks() {
        QAALLog.i(TAG, "handleRemoteCallbacks is called");
        if (mPayloadVector.isEmpty()) {
            QAALLog.e(TAG, "mPayloadVector is Empty");
            return;
        }

        while (mPayloadVector.isEmpty() == false) {
            QCICachePayload myCachePayload = mPayloadVector.elementAt(0);
            int myEvent = myCachePayload.mEventId;
            Object myPayload = myCachePayload.mPayload;
            // Computed for every event, including unknown codes, and passed unchanged to the
            // listeners.
            QCISysMgrEventId sysMgrEventId = QCISysMgrEventId.toEventId(myEvent);
            QCISysMgrEvent mySysMgrEvent = null;

            // The payload is cast to the type that matches the event code. A payload of another
            // type throws ClassCastException on this thread.
            if (myEvent == QCISysMgrEventId.QCI_EVT_SYSMGR_START_STATUS.getEventCode()) {
                mySysMgrEvent = new QCISysMgrEvent((QCISysMgrStartStatusEventType)myPayload);
                QAALLog.i(TAG, "myPayload is " + mySysMgrEvent.startStatusEvent.toString());
            } else if (myEvent == QCISysMgrEventId.QCI_EVT_SYSMGR_SERVICE_STATUS.getEventCode()) {
                mySysMgrEvent = new QCISysMgrEvent((QCISysMgrStatusEventType)myPayload);
            } else if (myEvent == QCISysMgrEventId.QCI_EVT_SYSMGR_CLIENT_TERMINATE.getEventCode()) {
                // Client terminate carries no payload, so the event is built from the code alone.
                mySysMgrEvent = new QCISysMgrEvent(myEvent);
            } else if (myEvent == QCISysMgrEventId.QCI_EVT_SYSMGR_GROUP_UPDATE.getEventCode()) {
                mySysMgrEvent = new QCISysMgrEvent((QCISysMgrGroupUpdateEventType)myPayload);

                QCISysMgrExtendedStatusEventType status = new QCISysMgrExtendedStatusEventType();
                // Takes QChatMutex on the handler thread while a group update is being dispatched.
                getExtendedServiceStatus(status);
            } else {
                QAALLog.e(TAG, "Error: Unkown SysMgr event = " + myEvent);
            }

            if (mySysMgrEvent == null) {
                // Drop the unknown event so it does not block the queue
                mPayloadVector.remove(0);
                continue;
            }

            // beginBroadcast takes a snapshot of the registered listeners and must be paired with
            // finishBroadcast before the next broadcast. A RemoteException from a listener is
            // ignored so the remaining listeners still receive the event.
            final int N = qciSysMgrCallbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    qciSysMgrCallbackList.getBroadcastItem(i).handleEvent(sysMgrEventId, mySysMgrEvent);
                } catch (RemoteException e) {
                }
            }
            qciSysMgrCallbackList.finishBroadcast();

            // The local listener runs after all remote listeners, in the same order of events.
            if (mEventListener != null) {
                mEventListener.handleEvent(sysMgrEventId, mySysMgrEvent);
            }

            // Removing only after dispatch keeps the event at the head of the queue until every
            // listener has had it.
            mPayloadVector.remove(0);
        }
    }

    /**
     * One shared runnable. Each post causes a full drain, so several posts for several events are
     * enough even though a single run may handle them all.
     */
    final Runnable mPostEvents = new Runnable() {
        public void run() {
            handleRemoteCallbacks();
            return;
        }
    };

    /**
     * Runs on the native callback thread. It only queues the event and posts, so listeners never
     * run on the native thread.
     */
    public QCIEventListner mQCISysMgrEventHandler = new QCIEventListner(){
        public void handleEvent(int evt, Object payload) {
            QAALLog.i(TAG, "SysMgr received callback from JNI layer." +
                    "  Callback context.  Switch to QChat Service context");
            //Was given callback from JNI layer.  Call to QChat Service
            QCICachePayload myPayload = new QCICachePayload();
            myPayload.mEventId = evt;
            myPayload.mPayload = payload;
            mPayloadVector.add(myPayload);
            mHandler.post(mPostEvents);
        }
    };

    /**
     * Boots PIC at most once across all calls. A failed boot is only logged, and the caller still
     * goes on with its native call.
     */
    private void initializePIC() throws InterruptedException, RemoteException
    {
        if (this.bPICInitialized == false) {
            QAALLog.i(TAG, "Trying to boot up PIC...");
            QCIErrorType qciError = mQCIPICInternal.init();
            if(qciError == QCIErrorType.QCI_SUCCESS)
            {
                QAALLog.i(TAG, "PIC booted successfully");
                bPICInitialized = true;
            }
            else {
                QAALLog.e(TAG, "PIC booting FAILED!!!");
            }
        } else {
            QAALLog.i(TAG, "initializePIC: PIC already initialized. do nothing.");
        }
    }

    /**
     * Remote listeners registered through the binder interface. RemoteCallbackList drops listeners
     * whose process has died.
     */
    private final RemoteCallbackList<QCISysMgrEventListener> qciSysMgrCallbackList =
            new RemoteCallbackList<QCISysMgrEventListener>();

    /**
     * Registers a remote listener and hands the event handler to native code. A handle of 0 passes
     * this check. InterruptedException or RemoteException from booting PIC returns QCI_FAILED
     * before the native call.
     */
    public QCIErrorType init(QCISysMgrEventListener evHandler) {
        QAALLog.i(TAG, "QCISysMgr:init.  Thread=" + Thread.currentThread().getName());
        // Lets see to start PIC if it has not started till now!!!
        if ( (handle == null) || (handle.longValue() < 0) || (evHandler == null) ) {
            QAALLog.e(TAG, "init failed");
            return QCIErrorType.QCI_FAILED;
        }
        try {
            initializePIC();
            // Unregistering first leaves exactly one entry for this listener. A true result means
            // it had been registered before.
            if (qciSysMgrCallbackList.unregister(evHandler) == true) {
                QAALLog.i(TAG, "Removed duplicate event listener");
            }
            qciSysMgrCallbackList.register(evHandler);
            // Now forward the call to "native"
            QChatMutex.acquireLock(TAG);
            int retCode = qciSysMgrNativeInit(handle.longValue(), mQCISysMgrEventHandler);
            QChatMutex.releaseLock(TAG);

            return QCIErrorType.toQCIErrorType(retCode);
        } catch (InterruptedException e) {
            return QCIErrorType.QCI_FAILED;
        } catch (RemoteException e){
            return QCIErrorType.QCI_FAILED;
        }
    }

    /**
     * Sets the single local listener instead of adding to the remote list. Otherwise it follows
     * the same path as the remote init.
     */
    public QCIErrorType init(QCISysMgrEventIListener evHandler) {
        QAALLog.i(TAG, "QCISysMgr:init.  Thread=" + Thread.currentThread().getName());
        // Lets see to start PIC if it has not started till now!!!
        if ( (handle == null) || (handle.longValue() < 0) || (evHandler == null) ){
            QAALLog.e(TAG, "init failed");
            return QCIErrorType.QCI_FAILED;
        }
        try {
            initializePIC();
            mEventListener = evHandler;
            // Now forward the call to "native"
            QChatMutex.acquireLock(TAG);
            int retCode = qciSysMgrNativeInit(handle.longValue(), mQCISysMgrEventHandler);
            QChatMutex.releaseLock(TAG);

            return QCIErrorType.toQCIErrorType(retCode);
        } catch (InterruptedException e) {
            return QCIErrorType.QCI_FAILED;
        } catch (RemoteException e) {
            return QCIErrorType.QCI_FAILED;
        }
    }

    /**
     * Like init, but it calls the native register-app entry and adds the listener without
     * unregistering it first.
     */
    public QCIErrorType registerApp(QCISysMgrEventListener evHandler) {
        QAALLog.i(TAG, "QCISysMgr:registerapp called");
        if ( (handle == null) || (handle.longValue() < 0) || (evHandler == null) ){
            return QCIErrorType.QCI_FAILED;
        }
        try {
            initializePIC();
            qciSysMgrCallbackList.register(evHandler);
            QChatMutex.acquireLock(TAG);
            int retCode = qciSysMgrNativeRegisterApp(handle.longValue(), mQCISysMgrEventHandler);
            QChatMutex.releaseLock(TAG);

            return QCIErrorType.toQCIErrorType(retCode);
        } catch (InterruptedException e) {
            return QCIErrorType.QCI_FAILED;
        } catch (RemoteException e) {
            return QCIErrorType.QCI_FAILED;
        }
    }

    /**
     * Replaces the local listener and then calls the native register-app entry with the shared
     * event handler.
     */
    public QCIErrorType registerApp(QCISysMgrEventIListener evHandler) {
        QAALLog.i(TAG, "QCISysMgr:registerapp called");
        if ( (handle == null) || (handle.longValue() < 0) || (evHandler == null) ){
            return QCIErrorType.QCI_FAILED;
        }
        try {
            initializePIC();
            mEventListener = evHandler;
            QChatMutex.acquireLock(TAG);
            int retCode = qciSysMgrNativeRegisterApp(handle.longValue(), mQCISysMgrEventHandler);
            QChatMutex.releaseLock(TAG);

            return QCIErrorType.toQCIErrorType(retCode);
        } catch (InterruptedException e) {
            return QCIErrorType.QCI_FAILED;
        } catch (RemoteException e) {
            return QCIErrorType.QCI_FAILED;
        }
    }

    /**
     * The enum ordinal is the native code, so the order of QCIServiceType must match the native
     * values.
     */
    public QCIErrorType setServiceCapability(QCIServiceType serviceType) {
        QAALLog.i(TAG, "QCISysMgr:setServiceCapability called");
        if ( (handle == null) || (handle.longValue() < 0) || (serviceType == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeSetServiceCapability(handle.longValue(), serviceType.ordinal());
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * The feature ordinal and the on/off flag go to native code unchanged.
     */
    public QCIErrorType enableFeature(QCIFeatureType featureType,
            boolean enableFeature) {
        QAALLog.i(TAG, "QCISysMgr:enableFeature called");
        if ( (handle == null) || (handle.longValue() < 0) || (featureType == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeEnableFeature(handle.longValue(),
                featureType.ordinal(), enableFeature);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * The service type ordinal selects which service native code takes offline.
     */
    public QCIErrorType forceOffline(QCIServiceType serviceType) {
        QAALLog.i(TAG, "QCISysMgr:forceOffline called");
        if ( (handle == null) || (handle.longValue() < 0) || (serviceType == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeForceOffline(handle.longValue(), serviceType.ordinal());
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Takes no arguments, so only the handle is checked.
     */
    public QCIErrorType releaseNetworkResources() {
        QAALLog.i(TAG, "QCISysMgr:releaseNetworkResources called");
        if ( (handle == null) || (handle.longValue() < 0) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeReleaseNetworkResources(handle.longValue());
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Native code writes the status into the caller's object. handleRemoteCallbacks also calls
     * this method during group updates.
     */
    public QCIErrorType getExtendedServiceStatus(
            QCISysMgrExtendedStatusEventType status) {
        QAALLog.i(TAG, "QCISysMgr:getExtendedServiceStatus called");
        if ( (handle == null) || (handle.longValue() < 0) || (status == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeGetExtendedServiceStatus(handle.longValue(), status);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Only the handle is checked before the native call.
     */
    public QCIErrorType cancelProvisioning() {
        QAALLog.i(TAG, "QCISysMgr:cancelProvisioning called");
        if ( (handle == null) || (handle.longValue() < 0) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeCancelProvisioning(handle.longValue());
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Native code fills in the caller's versionInfo object.
     */
    public QCIErrorType getVersionInfo(QCIVersionInfoType versionInfo) {
        QAALLog.i(TAG, "QCISysMgr:getVersionInfo called");
        if ( (handle == null) || (handle.longValue() < 0) || (versionInfo == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeGetVersionInfo(handle.longValue(), versionInfo);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * networkParam is passed on without a null check, unlike the two enum arguments.
     */
    public QCIErrorType getNetworkParam(QCINetworkType networkType,
            QCINetworkParamType paramType, QCINetworkParamBlob networkParam) {
        QAALLog.i(TAG, "QCISysMgr:getVersionInfo called");
        if ( (handle == null) || (handle.longValue() < 0) || (networkType == null) || (paramType == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        // Both enum ordinals become native codes. The result is written into networkParam.
        int retCode = qciSysMgrNativeGetNetworkParam(handle.longValue(), networkType.ordinal(), paramType.ordinal(), networkParam);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Native code fills in the caller's keys object.
     */
    public QCIErrorType getSHAQSKKeys(QCISHAQSKKeyType keys) {
        QAALLog.i(TAG, "QCISysMgr:getSHAQSKKeys called");
        if ( (handle == null) || (handle.longValue() < 0) || (keys == null) ) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrNativeGetSHAQSKKeys(handle.longValue(), keys);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Removes a remote listener only. It does no handle check, takes no mutex, and leaves
     * mEventListener as it is. An unknown listener returns QCI_FAILED.
     */
    public QCIErrorType deregEventListener(QCISysMgrEventListener eventListner) {
        QCIErrorType retVal = QCIErrorType.QCI_SUCCESS;
        boolean unregistered = qciSysMgrCallbackList.unregister(eventListner);

        if (false == unregistered) {
            QAALLog.e(TAG, "Event listener not found while trying to unregister");
            retVal = QCIErrorType.QCI_FAILED;
        }
        return retVal;
    }

    /**
     * appInfo goes to native code as an object, under the same lock as the other commands.
     */
    public QCIErrorType setAppId(QCIAppIdInfo appInfo) {
        QAALLog.i(TAG, "QCISysMgr:setAppId called");
        if ((handle == null) || (handle.longValue() < 0) || (appInfo == null)) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciSysMgrSetAppId(handle.longValue(), appInfo);
        QChatMutex.releaseLock(TAG);

        return QCIErrorType.toQCIErrorType(retCode);
    }
}
