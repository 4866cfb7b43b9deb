/*
 * Binder service for private native calls. The constructor gets a handle from QCI.createInterface
 * and publishes the new object in the static mInstance. init and getClientProperties call native
 * code under QChatMutex. Unlike the other wrappers, every failed precondition here returns
 * QCI_FAILED.
 */
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.privateIntf.QCIPrivate;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;

public class QCIPrivateInternal extends QCIPrivate.Stub
{
    private final String TAG = "QCIPrivateInternal";

    private QCIHandle handle;
    private static final int QCI_IID_PRIVATE = 17371232;
    /**
     * Holds the most recently constructed instance; it stays null until the first construction.
     */
    public static QCIPrivateInternal mInstance = null;

    private native int qciPrivateNativeInit(long privateHandle);
    private native int qciPrivateNativeGetClientProperties(long privateHandle, QCIClientPropertiesType clientProperties);
    private native int qciPrivateNativeHandlePTTKey(long privateHandle, boolean pressed);

    public QCIPrivateInternal() {
        handle = new QCIHandle(-1);

        // create QCI_IID_PRIVATE interface
        QCIErrorType err = QCI.createInterface(QCI_IID_PRIVATE, handle);
        if (err != QCIErrorType.QCI_SUCCESS)
        {
            QAALLog.e(TAG, "QCI_IID_PRIVATE createInterface failed. Error=" + err);
        }
        // Set even when createInterface fails, so mInstance may hold an object whose methods
        // return QCI_FAILED.
        mInstance = this;
    }

    public QCIErrorType init()
    {
        QAALLog.i(TAG, "QCIPrivate:init.  Thread=" + Thread.currentThread().getName());
        QCIErrorType retVal = QCIErrorType.QCI_SUCCESS;
        // A null or negative handle gives QCI_FAILED without a native call. Otherwise the native
        // int result is mapped to QCIErrorType.
        if ( handle == null ||  handle.longValue() < 0)
        {
            QAALLog.e(TAG, "init failed");
            retVal = QCIErrorType.QCI_FAILED;
        }
        else
        {
            QChatMutex.acquireLock(TAG);
            int retCode = qciPrivateNativeInit(handle.longValue());
            QChatMutex.releaseLock(TAG);

            retVal = QCIErrorType.toQCIErrorType(retCode);
        }

        return retVal;
    }

    public QCIErrorType getClientProperties(QCIClientPropertiesType clientProperties)
    {
        QAALLog.i(TAG, "QCIPrivate:getClientProperties called");
        QCIErrorType retVal = QCIErrorType.QCI_SUCCESS;
        // A null clientProperties fails the same way as a bad handle. Otherwise the object is
        // passed to native code under the mutex.
        if ( handle == null || handle.longValue() < 0 || clientProperties == null)
        {
            QAALLog.e(TAG, "getClientProperties failed");
            retVal = QCIErrorType.QCI_FAILED;
        }
        else
        {
            QChatMutex.acquireLock(TAG);
            int retCode = qciPrivateNativeGetClientProperties(handle.longValue(), clientProperties);
            QChatMutex.releaseLock(TAG);

            retVal = QCIErrorType.toQCIErrorType(retCode);
        }
        return retVal;
    }
}
