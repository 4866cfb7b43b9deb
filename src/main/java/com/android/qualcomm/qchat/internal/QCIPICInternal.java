/*
 * Sets up the PIC native layer. The constructor initializes the OEMCustMgr singleton with the
 * given context and then gets a handle from QCI.createInterface. init runs OEMCustMgr.updateMP
 * before native init, and deInit tears the native side down with the same handle. Neither native
 * call takes QChatMutex.
 */
package com.android.qualcomm.qchat.internal;

import android.content.Context;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.oemcust.OEMCustMgr;

public class QCIPICInternal
{
    private QCIHandle picHandle;
    private static final String TAG = "QCIPICInternal";
    private static final int QCI_IID_PIC = 17371211;

    private native int qciPICNativeInit(long picHandle);
    private native int qciPICNativeDeInit(long picHandle);

    private OEMCustMgr mOEMCustMgr;
    private Context mContext;

    public QCIPICInternal(Context context)
    {
	    mContext = context;
        mOEMCustMgr = OEMCustMgr.getInstance();
        mOEMCustMgr.initialize(mContext);

        // Starts at -1; createInterface fills it in, and a failure is only logged.
        picHandle = new QCIHandle(-1);
        QCIErrorType err = QCI.createInterface(QCI_IID_PIC, picHandle);
        if (err != QCIErrorType.QCI_SUCCESS)
        {
            QAALLog.e("Error", "QCI_IID_PIC createInterface failed. Error=" + err);
        }
    }

    /**
     * Boot steps that must finish before native init. An exception thrown here passes out of init,
     * so native init is then never called.
     */
    private void prePICBootSteps() throws  InterruptedException, RemoteException{
        mOEMCustMgr.updateMP();
    }

    public QCIErrorType init() throws InterruptedException, RemoteException
    {

        //Boottime calls executed before PIC is initialized/started
        prePICBootSteps();
        int retCode = qciPICNativeInit(picHandle.longValue());
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Passes the handle to native deinit and maps its int result to QCIErrorType.
     */
    public QCIErrorType deInit()
    {
        int retCode = qciPICNativeDeInit(picHandle.longValue());
        return QCIErrorType.toQCIErrorType(retCode);
    }
}
