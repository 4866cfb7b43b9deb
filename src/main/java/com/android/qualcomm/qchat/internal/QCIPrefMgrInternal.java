/*
 * Binder service that reads and writes native preference values. The constructor gets a handle
 * from QCI.createInterface, and init registers mJNIEventListener with native code. getPref and
 * setPref share the same checks, call native code under QChatMutex, and fill or send the caller's
 * QCIPrefManagerCommonPrefData. Each native int result is mapped with QCIErrorType.toQCIErrorType.
 */
package com.android.qualcomm.qchat.internal;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;

public class QCIPrefMgrInternal extends QCIPrefMgr.Stub {

    private final String TAG = "QCIPrefMgr";
    private static final int QCI_IID_PREFMGR = 17371180;
    private QCIHandle handle;

    private native int qciPrefMgrNativeInit(long prefMgrHandle,QCIEventListner evHandler);
    public native int qciPrefMgrNativeGetPref(long prefMgrHandle,int prefType, QCIPrefManagerCommonPrefData prefData);
    public native int qciPrefMgrNativeSetPref(long prefMgrHandle,int prefType, QCIPrefManagerCommonPrefData prefData);

    public QCIPrefMgrInternal()
    {
        handle = new QCIHandle(-1);
        QCIErrorType err = QCI.createInterface(QCI_IID_PREFMGR, handle);
        if (err != QCIErrorType.QCI_SUCCESS)
        {
            QAALLog.e("Error", "QCI_IID_PREFMGR createInterface failed. Error=" + err);
        }
    }

    public QCIErrorType getPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData) throws RemoteException
    {
         // Only a null handle gives QCI_INVALID_PARM. A negative handle, a null prefType or
         // prefData, or a prefData.mPrefType equal to QCI_PREFMANAGER_MAX all give
         // QCI_ERROR_BAD_VALUE. prefData is checked for null before mPrefType is read, so the
         // check cannot throw. Only prefData.mPrefType is compared with MAX, not the prefType
         // argument.
         if ( handle == null ||  handle.longValue() < 0 || prefType == null || prefData == null || prefData.mPrefType == QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MAX)
        {
            QAALLog.e(TAG,"GetPref PrefMgr Failed");
            if( handle == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }
        QAALLog.i(TAG, "GetPref Called");
        QChatMutex.acquireLock(TAG);
        // The preference type goes to native code as its enum ordinal. Reordering
        // QCIPrefManagerCommonPrefType therefore changes which preference the native side reads.
        int retCode = qciPrefMgrNativeGetPref(handle.longValue(), prefType.ordinal(), prefData);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    public QCIErrorType setPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData) throws RemoteException
    {
        // Same checks as getPref, with the same codes.
        if ( handle == null ||  handle.longValue() < 0 || prefType == null || prefData == null || prefData.mPrefType == QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MAX)
        {
            QAALLog.e(TAG,"SetPref PrefMgr Failed");
            if( handle == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }
        QAALLog.e(TAG, "SetPref Called");
        QChatMutex.acquireLock(TAG);
        // The native setter receives the ordinal and the caller's prefData.
        int retCode = qciPrefMgrNativeSetPref(handle.longValue(), prefType.ordinal(), prefData);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Rejects a null or negative handle before registering mJNIEventListener with native code.
     */
    public QCIErrorType init() throws RemoteException
    {
        if ( handle == null ||  handle.longValue() < 0)
        {
            QAALLog.e(TAG, "init PreferenceManager Failed");
            if( handle == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }

        QAALLog.i(TAG, "init() is called");
        QChatMutex.acquireLock(TAG);
        int retCode = qciPrefMgrNativeInit(handle.longValue(), mJNIEventListener);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Callback given to native init. Its body is empty, so every event the native side sends is
     * ignored.
     */
    public QCIEventListner mJNIEventListener = new QCIEventListner(){
        public void handleEvent(int evt, java.lang.Object pPayload)
        {

        }
    };

}
