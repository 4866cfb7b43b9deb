/*
 * Exposes call-restriction operations as a Binder stub by forwarding each call to a matching
 * native function. The constructor asks QCI.createInterface to fill a QCIHandle. Every operation
 * first checks that the handle is non-null and non-negative, returning QCI_FAILED otherwise. It
 * then makes the native call while holding the QChatMutex lock keyed by TAG and maps the integer
 * result through QCIErrorType.toQCIErrorType. Query results come back through the out-parameter
 * objects the caller passes in, and the only listener handed to native code just logs.
 */
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.callrestriction.QCICallIsRestricted;
import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCheck;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCount;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionEntry;
import com.android.qualcomm.qchat.common.QCIErrorType;

public class QCICallRestrictionInternal extends QCICallRestriction.Stub {

    private static final String TAG = "QCICallRestrictionInternal";

    /**
     * Seeded with -1 so it reads as invalid until createInterface stores a usable value; while its
     * value stays negative, every method returns QCI_FAILED without reaching native code.
     */
    private QCIHandle handle;

    // Native functions
    private native int qciCallRestInit(long handle, QCIEventListner eventListener);
    /**
     * Each native takes the raw handle value first and returns an integer status, which the Java
     * side never interprets beyond toQCIErrorType.
     */
    private native int qciCallRestSetByIndex(long handle, QCICallRestrictionEntry entry, long callRestrictionIndex);
    private native int qciCallRestRemoveByIndex(long handle, long callRestrictionIndex);
    private native int qciCallRestGetByIndex(long handle, long callRestrictionIndex, QCICallRestrictionEntry entry);
    private native int qciCallRestGetCount(long handle, QCICallRestrictionCount callRestrictionCount);
    private native int qciCallRestIsRestricted(long handle, QCICallRestrictionCheck checkRestriction, QCICallIsRestricted isRestricted);
    private native int qciCallRestRemoveAllRestrictions(long handle);
    private native int qciCallRestCommit(long handle);

    /** The QCI_IID for this interface */
    private static final int QCI_IID_CALLRESTRICTION = 0x01091028;

    public QCICallRestrictionInternal() {
        handle = new QCIHandle(-1);
        QCIErrorType err = QCI.createInterface(QCI_IID_CALLRESTRICTION, handle);
        if (err != QCIErrorType.QCI_SUCCESS) {
            // A failed createInterface is only logged, so the object still constructs and the
            // failure shows up later as QCI_FAILED from each call while the handle stays negative.
            QAALLog.e(TAG,"QCI_IID_CALLRESTRICTION createInterface failed. Error=" + err);
        }
    }
    @Override
    public QCIErrorType init() {
        int retCode = 0;
        QAALLog.i(TAG, "init() is called");
        if ((handle != null) && (handle.longValue() >= 0 )) {
            // The lock surrounds only the native call, so logging and status conversion run
            // unlocked, and concurrent callers are serialized only at the native boundary.
            QChatMutex.acquireLock(TAG);
            // Registers mJNIEventListener, so any event native code raises on this interface ends
            // up in its logging-only handler.
            retCode = qciCallRestInit(handle.longValue(), mJNIEventListener);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    @Override
    public QCIErrorType setByIndex(QCICallRestrictionEntry entry, long callRestrictionIndex) {
        QAALLog.i(TAG, "setByIndex is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            retCode = qciCallRestSetByIndex(handle.longValue(), entry, callRestrictionIndex);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    @Override
    public QCIErrorType removeByIndex(long callRestrictionIndex) {
        QAALLog.i(TAG, "removeByIndex is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            retCode = qciCallRestRemoveByIndex(handle.longValue(), callRestrictionIndex);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    @Override
    public QCIErrorType getByIndex(long callRestrictionIndex, QCICallRestrictionEntry entry) {
        QAALLog.i(TAG, "getByIndex is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            // Unlike setByIndex, the entry follows the index here and is handed to native code as
            // the object to populate; the return value carries only the status.
            retCode = qciCallRestGetByIndex(handle.longValue(), callRestrictionIndex, entry);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    @Override
    public QCIErrorType getCount(QCICallRestrictionCount callRestrictionCount) {
        QAALLog.i(TAG, "getCount is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            // The count travels back inside callRestrictionCount, not in the return value, which
            // is just the mapped status.
            retCode = qciCallRestGetCount(handle.longValue(), callRestrictionCount);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    @Override
    public QCIErrorType isRestricted(QCICallRestrictionCheck checkRestriction, QCICallIsRestricted isRestricted) {
        QAALLog.i(TAG, "isRestricted is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            // checkRestriction is the input and isRestricted the output object; the method returns
            // only whether the native call succeeded.
            retCode = qciCallRestIsRestricted(handle.longValue(), checkRestriction, isRestricted);
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }
    }

    @Override
    public QCIErrorType removeAllRestrictions() {
        QAALLog.i(TAG, "removeAllRestrictions is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            // Takes no argument besides the handle, so it acts on whatever restriction set native
            // code holds for this interface.
            retCode = qciCallRestRemoveAllRestrictions(handle.longValue());
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

    }

    @Override
    public QCIErrorType commit() {
        QAALLog.i(TAG, "commit is called");
        int retCode = 0;
        if ((handle != null) && (handle.longValue() >= 0 )) {
            QChatMutex.acquireLock(TAG);
            // Like the other operations, commit returns QCI_FAILED without locking when the handle
            // is invalid.
            retCode = qciCallRestCommit(handle.longValue());
            QChatMutex.releaseLock(TAG);
            return QCIErrorType.toQCIErrorType(retCode);
        } else {
            return QCIErrorType.QCI_FAILED;
        }

    }

    /*
     * Dummy implementation for QCIEventListener.
     * No events are expected on this interface; any that arrive are only logged.
     */
    public QCIEventListner mJNIEventListener = new QCIEventListner() {
        @Override
        public void handleEvent(int event, Object payload) {
            // Events are logged with their numeric code and otherwise dropped.
            QAALLog.i(TAG, "We should NOT have received this event:" + event);
        }
    };

}
