/*
 * Wraps the data-share native interface as a Binder stub. init and send go through a replaceable
 * IPICNative implementation, and native events are delivered back to the application listener.
 * Native callbacks arrive on mQCIDataShareEventListener, which appends each event to
 * mPayloadVector and posts mPostEvents to mHandler. handleCallbacks then runs on the handler's
 * thread, drains the queue in arrival order, wraps each recognized payload in a QCIDataShareEvent
 * and calls the listener that init stored. init must therefore have succeeded in setting a
 * listener before events are delivered. Native calls are serialized through QChatMutex keyed by
 * TAG.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.datashare.QCIDataShareEvent;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventListener;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.datashare.QCIDataShareReceivedEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSendFailedEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusFinalEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusInitialEventType;
import com.android.qualcomm.qchat.internal.pic.IPICNative;

import java.util.Vector;

public class QCIDataShareInternal extends QCIDataShare.Stub {

    /** Cached private member variables */
    private QCIHandle handle;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object, so that
     * thread must have a Looper, and it is where handleCallbacks later runs.
     */
    private final Handler mHandler = new Handler();

    /**
     * Vector synchronizes each add, get and remove, which matters because the JNI callback adds
     * while the handler thread removes; index 0 is always the oldest pending event.
     */
    private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();

    /** Native functions */
    public native int qciDataShareNativeInit(long handle, QCIEventListner eventListener);
    public native int qciDataShareNativeSend(long handle, QCITargetListType pTargetAddrs, QCIDataSharePayload inPayload, boolean bWaitForPTTKey, int nPreferredAddressIndex, QCISessionId outSessionId);

    /** The QCI_IID for this interface */
    private static final int QCI_IID_DATASHARE = 0x01091029;

    private final String TAG = "QCIDataShareInternal";

    /** Application listener for data share events */
    private QCIDataShareEventListener mEventListener = null;

    /**
     * Static, so one implementation is shared by every instance, and setDataSharePIC changes it
     * for instances already constructed too.
     */
    private static IPICNative mPicNative = null;

    public QCIDataShareInternal() {
        handle = new QCIHandle(-1);
        QCIErrorType err = QCI.createInterface(QCI_IID_DATASHARE, handle);
        if (err != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e(TAG, "QCI_IID_DATASHARE createInterface failed. Error=" + err);
        }

        // Only fills the field when nothing is set, so an implementation installed earlier through
        // setDataSharePIC survives construction.
        if(mPicNative == null) {
            QAALLog.d(TAG, "Calling the real PIC DataShare native implementation");
            mPicNative = new QCIPICDataShare(); 
        }
    }

    /**
     * Initializes the data share interface and registers the application listener.
     *
     * @param dataShareEventListener QCIDataShareEventListener object as callback for data share events.
     * @return QCI_FAILED if the handle is invalid or the listener is null, otherwise the native result
     */
    @Override
    public QCIErrorType init(QCIDataShareEventListener dataShareEventListener) {
        int retCode = 0;
        // A null listener is rejected here because handleCallbacks later calls it directly.
        if ((handle != null) && (handle.longValue() >= 0) && (dataShareEventListener != null)) {
            // The listener is stored before the native init runs, so it stays set even when native
            // init returns an error.
            mEventListener = dataShareEventListener;
            QChatMutex.acquireLock(TAG);
            // Passes the internal JNI listener rather than the application's; events reach the
            // application only through the queue and handler.
            retCode = mPicNative.init(handle.longValue(), mQCIDataShareEventListener);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    /**
     * Sends a data payload to the given target addresses.
     *
     * @param pTargetAddrs the target addresses <br>
     * @param sendDataPayload the data payload to send <br>
     * @param bWaitForPTTKey whether sending waits for the PTT key <br>
     * @param nPreferredAddressIndex index of the preferred address <br>
     * @param pOutSessionId receives the session id <br>
     * @return QCI_INVALID_PARM if pTargetAddrs is null, QCI_FAILED if the handle is invalid,
     *         otherwise the native result
     */
    @Override
    public QCIErrorType send(QCITargetListType pTargetAddrs,QCIDataSharePayload sendDataPayload,
            boolean bWaitForPTTKey, int nPreferredAddressIndex, QCISessionId pOutSessionId) {

        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0)) {
            // The null check sits inside the handle check, so an invalid handle yields QCI_FAILED
            // even when pTargetAddrs is also null.
            if(pTargetAddrs == null) {
               return QCIErrorType.QCI_INVALID_PARM; 
            }
            QChatMutex.acquireLock(TAG);
            retCode = mPicNative.send(handle.longValue(), pTargetAddrs,
                    sendDataPayload, bWaitForPTTKey, nPreferredAddressIndex, pOutSessionId);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

    }

    public void handleCallbacks() {
        int myEvent;
        Object myPayload;
        QCIDataShareEvent myDataShareEvent;
        QCICachePayload myCachePayload;

        QAALLog.i("QCIDataShareInternal", "handleCallbacks is called");

        // One runnable is posted per event, but one run drains the whole queue. For example, with
        // two events queued before the handler runs, the first run delivers both and the second
        // finds the vector empty, logs and returns.
        if (mPayloadVector.isEmpty()) {
            QAALLog.e("QCIDataShareInternal", "mPayloadVector is Empty");
            return;
        } 
        while (!mPayloadVector.isEmpty()) {
            // Reads the head without removing it; removal happens only after delivery or after an
            // unknown event is skipped.
            myCachePayload = mPayloadVector.get(0);
            myEvent = myCachePayload.mEventId;
            myPayload = myCachePayload.mPayload;
            myDataShareEvent = null;

            // Converted once so the same event id accompanies the wrapped event in the listener
            // call.
            QCIDataShareEventId dataShareEventId = QCIDataShareEventId.toEventId(myEvent);

            // Each branch casts the payload to the type matching its event code; a payload of
            // another type throws ClassCastException out of handleCallbacks and leaves that
            // element at the head.
            if (myEvent == QCIDataShareEventId.QCI_EVT_DSH_SENT.getEventCode()) {
                myDataShareEvent = new QCIDataShareEvent(
                        (QCIDataShareSentEventType) myPayload);

                QAALLog.i("QCIDataShareInternal", "myPayload is " 
                         + myDataShareEvent.sentEvent.toString());
            } 
            else if (myEvent == QCIDataShareEventId.QCI_EVT_DSH_RECEIVED.getEventCode()) {
                myDataShareEvent = new QCIDataShareEvent(
                        (QCIDataShareReceivedEventType) myPayload);

                QAALLog.i("QCIDataShareInternal", "myPayload is " 
                         + myDataShareEvent.receivedEvent.toString());
            } 
            else if (myEvent == QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_INITIAL
                    .getEventCode()) {
                myDataShareEvent = new QCIDataShareEvent(
                        (QCIDataShareSentStatusInitialEventType) myPayload);

                QAALLog.i("QCIDataShareInternal", "myPayload is " 
                         + myDataShareEvent.sentStatusInitialEvent.toString());
            } 
            else if (myEvent == QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL
                    .getEventCode()) {
                myDataShareEvent = new QCIDataShareEvent(
                        (QCIDataShareSentStatusFinalEventType) myPayload);

                QAALLog.i("QCIDataShareInternal", "myPayload is " 
                         + myDataShareEvent.sentStatusFinalEvent.toString());
            } 
            else if (myEvent == QCIDataShareEventId.QCI_EVT_DSH_SEND_FAILED.getEventCode()) {
                myDataShareEvent = new QCIDataShareEvent(
                        (QCIDataShareSendFailedEventType) myPayload);

                QAALLog.i("QCIDataShareInternal", "myPayload is " 
                          + myDataShareEvent.sendFailedEvent.toString());

                // Logs the reject reason as its enum ordinal, its position in the enum's
                // declaration order.
                QAALLog.i("QCIDataShareInternal", "myPayload is rejectReason"
                          + myDataShareEvent.sendFailedEvent.rejectReason.ordinal());

                QAALLog.i("QCIDataShareInternal", "myPayload is confId "
                         + myDataShareEvent.sendFailedEvent.confID.toString());
            } 
            else {
               QAALLog.e("QCIDataShareInternal", "Error: Unkown Alert event = " + myEvent);
            }

            // Drop unknown events so they do not block the queue
            if (myDataShareEvent == null) {
                mPayloadVector.remove(0);
                continue;
            }

             /* Callback to application */
            try {
                // A RemoteException from the listener is logged, and the event is still removed
                // below, so one failed delivery does not stop the rest of the queue.
                mEventListener.handleEvent(dataShareEventId,
                        myDataShareEvent);
            }

            catch (RemoteException e) {
                QAALLog.e("QCIDataShareInternal", "RemoteException in handleCallbacks");
                e.printStackTrace();
            }
            mPayloadVector.remove(0);
        }
    }

    /**
     * Processing the cache callback.
     */
    final Runnable mPostEvents = new Runnable() {
        @Override
        public void run() {
            // Runs on mHandler's thread, so delivery to the application never happens on the
            // native callback thread.
            handleCallbacks();
        }
    };

    /** callback from JNI */
    public QCIEventListner mQCIDataShareEventListener = new QCIEventListner() {
        @Override
        public void handleEvent(int evt, Object payload) {

            QAALLog.e("QCIDataShareInternal", "DataShare received callback from JNI layer.  " +
                      "Callback context.  Switch to QChat Service context");

            // Runs on the native callback thread and only records the raw id and payload, leaving
            // casting and delivery to the handler thread.
            QCICachePayload myPayload = new QCICachePayload();
            myPayload.mEventId = evt;
            myPayload.mPayload = payload;
            mPayloadVector.add(myPayload);
            // Posting after the add guarantees the runnable finds this event queued, unless an
            // earlier run already drained it.
            mHandler.post(mPostEvents);

        }
    };

    /**
     * Replaces the PIC native implementation used by this interface.
     */
    public static void setDataSharePIC(IPICNative picNative) {
        // The constructor only fills mPicNative when it is null, so a value set here is kept by
        // instances created later.
        mPicNative = picNative; 
    }
}
