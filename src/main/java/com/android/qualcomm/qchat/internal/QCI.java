/*
 * Wraps the native create and release calls for QCI interfaces. Each method rejects a null handle,
 * runs the native call while holding QChatMutex under this class's tag, logs any non-success code
 * and converts the integer result into a QCIErrorType.
 */
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.common.QCIErrorType;

public class QCI {

    private static final String TAG = "QCI";

    public static native int nativeQCINew(int nIID, QCIHandle pQCIHandle);

    public static native int nativeQCIRelease(long qciHandle);

    /**
     * The private constructor means only the static methods are used.
     */
    private QCI() {

    }

    /**
     *Create Interface
     * @return QCIErrorType
     */
    public static QCIErrorType createInterface(int nIID, QCIHandle pQCIHandle) {
        // A null handle fails at once, with no native call and no lock taken.
        if (pQCIHandle == null) {
            QAALLog.i("Error", "QCI::createInterface - handle is null");
            return QCIErrorType.QCI_FAILED;
        }

        QAALLog.i(TAG, "Creating interface, intfId: "+nIID);
        QChatMutex.acquireLock(TAG);
        // The handle object itself is passed to native code; the alert class creates it at -1 and
        // later treats any negative value as an interface that was not created.
        int errCode = nativeQCINew(nIID, pQCIHandle);
        QChatMutex.releaseLock(TAG);

        if(errCode != QCIErrorType.QCI_SUCCESS.getErrCode()) {
            QAALLog.e("Error", "Creating interface failed for "+nIID);
        }

        return QCIErrorType.toQCIErrorType(errCode);
    }

    /**
     * Api to release interface of given handle
     * @return QCIErrorType
     */
    public static QCIErrorType releaseInterface(QCIHandle pQCIHandle) {
        if (pQCIHandle == null) {
            QAALLog.i("Error", "QCI::releaseInterface - handle is null");
            return QCIErrorType.QCI_FAILED;
        }
        QChatMutex.acquireLock(TAG);
        // Only the handle's numeric value goes to native code here, not the object.
        int errCode = nativeQCIRelease(pQCIHandle.longValue());
        QChatMutex.releaseLock(TAG);

        if(errCode != QCIErrorType.QCI_SUCCESS.getErrCode()) {
            QAALLog.e("ERROR", "Releasing interface failed" + pQCIHandle.longValue());
        }

        return QCIErrorType.toQCIErrorType(errCode);
    }
}
