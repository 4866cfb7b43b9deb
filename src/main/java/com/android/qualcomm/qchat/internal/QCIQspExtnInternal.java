/*
 * Bridges the QChat QSP extension service interface to native QCI code in the same way as the
 * provisioning bridge. The constructor obtains a native handle, and init, sendQSPResponse and
 * getQSPAuthParams check it, call native code under QChatMutex and convert the integer result to
 * QCIErrorType. Native callbacks arrive at mQCIQspExtnEventListener, which queues them in
 * mPayloadVector and posts mPostEvents to mHandler. handleRemoteCallbacks wraps each
 * message-received payload in a QCIQspExtnEvent and broadcasts it to the clients in
 * qciQspExtnCallbackList. GenerateEventandPayload feeds a made-up message into the same queue.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIIPAddrsType;
import com.android.qualcomm.qchat.common.QCIQSPSendExDataType;
import com.android.qualcomm.qchat.common.QCIQspExtnAuthParamsType;
import com.android.qualcomm.qchat.common.QCITptAddrType;
import com.android.qualcomm.qchat.qspextn.QCIQspExtn;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEvent;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEventId;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEventListener;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnQSPMsgReceivedEventType;

import java.util.Vector;

public class QCIQspExtnInternal extends QCIQspExtn.Stub {


    /**
     * QCI IID associated with the QSPEXTN interface. The call back handler to receive
     * QSPEXTN events needs to be registered during initialization.
     */
    private static final int QCI_IID_QSPEXTN = 0x01091036;

    /**
     * Handle to QSPEXTN interface instance.
     */
    private QCIHandle handle;
    public QCIEventListner mQspExtnEventListner;

    /**
     * Bound to the constructing thread's Looper, so queued events are delivered on that thread.
     */
    final private Handler mHandler = new Handler();
    /**
     * Events from native code awaiting delivery, oldest at index 0.
     */
    private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();

    private final String TAG = "QCIQspExtnInternal";

    /**
     * The handle starts at -1. If createInterface does not leave it non-negative, every service
     * method returns QCI_FAILED.
     */
    public QCIQspExtnInternal() {

        /* Create handle. */
        handle = new QCIHandle(-1);

        /* Get instance of QCI QSPEXTN interface */
        QCIErrorType err = QCI.createInterface(QCI_IID_QSPEXTN, handle);
        if (err != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e("Error", "QCI_IID_QSPEXTN createInterface failed. Error=" + err);
        }

        QAALLog.i(TAG, "CONSTRUCTOR");

    }

    @Override
    public QCIErrorType init(QCIQspExtnEventListener evHandler) {
        // The client is registered before native init, so it stays registered even if native init
        // returns an error. Unlike the provisioning init, no unregister happens first.
        if (null == handle || handle.longValue() < 0 || null == evHandler) {

            return QCIErrorType.QCI_FAILED;
        } else {
            QAALLog.i(TAG, "INIT");
            qciQspExtnCallbackList.register(evHandler);
            QAALLog.i(TAG, "qciQspExtnCallbackList.registered (evHandler=)" + evHandler);
            QChatMutex.acquireLock(TAG);
            int retCode = qciQspExtnNativeInit(handle.longValue(), mQCIQspExtnEventListener);
            QChatMutex.releaseLock(TAG);
            QAALLog.i(TAG, "retCode" + retCode);
            return QCIErrorType.toQCIErrorType(retCode);
        }
    }

    /**
     * Lengths from 0 to the array length are accepted: a 10-byte array with length 12 returns
     * QCI_INVALID_PARM, while length 0 passes and logs no bytes. sendExData and its m_SentToIP
     * address are read for logging before the native call, so they must be non-null.
     */
    @Override
    public QCIErrorType sendQSPResponse(byte[] pQSPMsgRspToSend, int nQspMsgRspToSendLength,
            int nTransactionNo, QCIQSPSendExDataType sendExData) {
        QAALLog.i(TAG, "sendQSPResponse");
        if (handle != null && handle.longValue() >= 0) {
            if (pQSPMsgRspToSend == null || nQspMsgRspToSendLength < 0
                    || nQspMsgRspToSendLength > pQSPMsgRspToSend.length) {
                return QCIErrorType.QCI_INVALID_PARM;
            }

            QAALLog.i(TAG, " sendQSPResponse sendExData" + sendExData.m_SentToIP.m_port);
            QAALLog.i(TAG, "sendQSPResponse sendExData" + sendExData.m_SentToIP.m_addr.mIPAddrV4);

            // One log line per byte, covering only the first nQspMsgRspToSendLength bytes.
            for (int count = 0; count < nQspMsgRspToSendLength; count++) {
                QAALLog.i(TAG, "QSPEXTN Recvd message[" + count + "] = 0x"
                        + Integer.toHexString(pQSPMsgRspToSend[count]));
            }
            QChatMutex.acquireLock(TAG);
            int ret = qciQspExtnNativeSendQSPResponse(handle.longValue(), pQSPMsgRspToSend,
                    nQspMsgRspToSendLength, nTransactionNo, sendExData);
            QChatMutex.releaseLock(TAG);

            return  QCIErrorType.toQCIErrorType(ret);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    /**
     * Remote clients added by init and targeted by each broadcast in handleRemoteCallbacks.
     */
    public final RemoteCallbackList<QCIQspExtnEventListener> qciQspExtnCallbackList = new RemoteCallbackList<QCIQspExtnEventListener>();

    /**
     * Drains the queue oldest first. Only QCI_EVT_QSPEXTN_MSG_RECEIVED is recognised, and its
     * payload must be a QCIQspExtnQSPMsgReceivedEventType for the cast. Any other id is removed
     * and the method returns at once, leaving later entries for the next posted run. A recognised
     * event is broadcast to every client and removed only afterwards.
     */
    public void handleRemoteCallbacks() {
        QAALLog.i(TAG, "handleRemoteCallbacks is called");

        if (mPayloadVector.isEmpty()) {
            // should be an error scenario
            QAALLog.e(TAG, "mPayloadVector is Empty");
            return;
        }

        while (!mPayloadVector.isEmpty()) {
            int myEvent;
            QCICachePayload myCachePayload = mPayloadVector.get(0);
            myEvent = myCachePayload.mEventId;

            QCIQspExtnEventId qspextnEventId;

            Object myPayload;
            myPayload = myCachePayload.mPayload;
            QCIQspExtnEvent myQspExtnEvent = null;

            qspextnEventId = QCIQspExtnEventId.toEventId(myEvent);

            if (myEvent == QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED.getEventCode()) {
                // The logging below reads authParams.mSentFrom.m_addr, so the payload needs those
                // fields set.
                myQspExtnEvent = new QCIQspExtnEvent((QCIQspExtnQSPMsgReceivedEventType) myPayload);
                QAALLog.i(TAG, "myPayload is " + myQspExtnEvent.qspMsgReceivedEvent.toString());
                QAALLog.i(TAG, "myPayload ipv4 is " + myQspExtnEvent.qspMsgReceivedEvent.authParams.mSentFrom.m_addr.meNetFamilyType);
                QAALLog.i(TAG, "myPayload ipv4 is " + myQspExtnEvent.qspMsgReceivedEvent.authParams.mSentFrom.m_addr.mIPAddrV4);
            } else {
                QAALLog.e(TAG, "Error: Unkown QspExtn event = " + myEvent);
                // Drop the unknown event so it does not block the queue
                mPayloadVector.remove(0);
            }

            if (null == myQspExtnEvent)
                return;

            int N = qciQspExtnCallbackList.beginBroadcast();
            QAALLog.d(TAG, "No of registered listeners=" + N);

            for (int i = 0; i < N; i++) {
                try {
                    QCIQspExtnEventListener listener = qciQspExtnCallbackList.getBroadcastItem(i);
                    QAALLog.i(TAG, "getBroadcastItem(i) " + i + " evHandler " + listener);
                    listener.handleEvent(qspextnEventId, myQspExtnEvent);
                } catch (RemoteException e) {
                }
            }
            QAALLog.i(TAG, "finished sending event to everybody");
            qciQspExtnCallbackList.finishBroadcast();
            // Removal after finishBroadcast keeps the entry at index 0 for the whole delivery.
            mPayloadVector.remove(0);
            QAALLog.i(TAG, "finished sending event to everybody 2");
        }
    }

    final Runnable mPostEvents = new Runnable() {
        @Override
        public void run() {
            handleRemoteCallbacks();
            QAALLog.i(TAG, "finished handleRemoteCallbacks");
        }
    };

    /**
     * Given to native init. It only queues and posts, so clients are called from mHandler's thread
     * rather than from the native callback.
     */
    public QCIEventListner mQCIQspExtnEventListener = new QCIEventListner() {

        @Override
        public void handleEvent(int evt, Object payload) {

            QAALLog.e(TAG, "QspExtn received callback from JNI layer.  Callback context.  Switch to QChat Service context");

            QCICachePayload myPayload = new QCICachePayload();

            myPayload.mEventId = evt;
            myPayload.mPayload = payload;
            mPayloadVector.add(myPayload);
            mHandler.post(mPostEvents);
        }
    };

    /**
     * Generates a QSP message received event with its payload and hands it to the same listener
     * the native layer calls, so it reaches the clients as a message from the network would.
     */
    @Override
    public void GenerateEventandPayload() {
        QAALLog.i(TAG, "GenerateEventandPayload is called");
        int eventId = QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED.getEventCode();
        byte[] msg = "QSP message".getBytes();
        // Both the sender and receiver addresses are this one default QCITptAddrType with port 0.
        QCITptAddrType sentFrom = new QCITptAddrType(new QCIIPAddrsType(), (short) 0);
        QCIQspExtnAuthParamsType authParams = new QCIQspExtnAuthParamsType(sentFrom, sentFrom, 0, 0,
                (byte) 0, null, null);
        // The length passed is the byte count of the text: 11 for "QSP message". Going through the
        // queue means clients receive it only after mHandler runs mPostEvents.
        mQCIQspExtnEventListener.handleEvent(eventId,
                new QCIQspExtnQSPMsgReceivedEventType(msg, msg.length, 0, authParams));
    }

    /**
     * Receives mQCIQspExtnEventListener as the target for native events.
     */
    public native int qciQspExtnNativeInit(long handle, QCIEventListner evListener);

    public native int qciQspExtnNativeSendQSPResponse(long handle, byte[] pQSPMsgRspToSend,
            int nQspMsgRspToSendLength, int nTransactionNo, QCIQSPSendExDataType sendExData);

    @Override
    public QCIErrorType getQSPAuthParams(QCIQspExtnAuthParamsType[] authParams) {
        QAALLog.i(TAG, "getQSPAuthParams");
        if ((null == handle) || (handle.longValue() < 0)) {
            return QCIErrorType.QCI_FAILED;
        }

        QChatMutex.acquireLock(TAG);
        int retCode = qciQspExtnNativeGetQSPAuthParams(handle.longValue(), authParams);
        QChatMutex.releaseLock(TAG);
        QAALLog.i(TAG, "getQSPAuthParams done");
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * This function is called to get the QSP Auth Params from the QSP Extension layer
     */
    public native int qciQspExtnNativeGetQSPAuthParams(long handle, QCIQspExtnAuthParamsType[] authParams);
}
