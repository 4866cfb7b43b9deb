/*
 * Wraps a native diagnostic-logging interface: the constructor obtains a native handle through
 * QCI.createInterface, and each public operation checks that handle, takes the QChatMutex lock,
 * calls one native method, and maps its result to a QCI_SUCCESS or QCI_FAILED code before
 * releasing the lock. appInit hands mJNIEventListener to the native side and keeps the caller's
 * listener and app id in static fields. Native events reach handleEvent, which fills the shared
 * m_Payload and posts mPostEvents to the Handler. The static QCIDiagPostData forwards data to the
 * listener that appInit stored, so a successful appInit must come first.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.diag.QCIDiagLog;
import com.android.qualcomm.qchat.diag.QCIDiagLogListener;
import com.android.qualcomm.qchat.diag.QCIDiagLogMask;

public class QCIDiagLogInternal implements QCIDiagLog
{
	private static final String TAG = "QCIDiagLogInternal";
	/**
	 * Created with no Looper argument, so mPostEvents runs on the looper of the thread that
	 * constructed this object; constructing on a thread without a Looper throws.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * A null handle or a negative value means the interface is unavailable, and every operation
	 * then returns failure without calling native code.
	 */
	private QCIHandle m_qciHandle = null;
	/**
	 * One payload slot shared by all events, so each event overwrites the previous one even if its
	 * posted runnable has not run yet.
	 */
	private QCICachePayload m_Payload = new QCICachePayload();

	public QCIEventListner mEventListner = null;

	/**
	 * Static, so the fields are shared by every instance and the last appInit call wins.
	 */
	static private int m_appId = 0;
	private static QCIDiagLogListener m_QCIDiagLogListener = null;

	private QCIDiagLogMask m_QCILogMask = null;

	private static final int QCI_IID_DIAG = 0x01091037;

	/**
	 * Each native method receives the handle's long value; the int results are converted with
	 * QCIErrorType.toQCIErrorType.
	 */
	private native int qciDiagLogNativeappInit(long nativeHandle,
			QCIEventListner eventListner);

	private native int qciDiagLogNativeappDeInit(long nativeHandle);

	private native int qciDiagLogNativestartStreaming(long nativeHandle,
			QCIDiagLogMask logMask);

	private native int qciDiagLogNativestopStreaming(long nativeHandle);

	private native int qciDiagLogNativewriteLogItem(long nativeHandle,
			int n_item_type, int n_log_item_type, byte[] logRecord, int size);

	private native boolean qciDiagLogNativeisQXDMLoggingEnabled(
			long nativeHandle);

	public QCIDiagLogInternal()
	{
		// Starts at -1 so the guards treat it as invalid unless createInterface stores a valid
		// value; a failure here is only logged.
		m_qciHandle = new QCIHandle(-1);
		QCIErrorType err;

		err = QCI.createInterface(QCI_IID_DIAG, m_qciHandle);
		if (err != QCIErrorType.QCI_SUCCESS){
			QAALLog.e(TAG, "QCI_IID_DIAG createInterface failed. Error=" + err);
		}
	}

	/**
	 * m_appId is assigned before the handle check, so even a failed call changes the id that
	 * QCIDiagPostData reports; the listener is stored only on success.
	 */
	public int appInit(int n_appId, QCIDiagLogListener qciDiagLogListener)
	{
		QAALLog.i(TAG, "In appInit()");
		m_appId = n_appId;
		int nRetCode;
		int nResult;
		QCIErrorType errCode;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.acquireLock(TAG);
		nRetCode = QCIErrorType.QCI_SUCCESS.getErrCode();
		// The internal listener, not the caller's, is registered, so native events arrive through
		// handleEvent.
		nResult = qciDiagLogNativeappInit(m_qciHandle.longValue(),
				mJNIEventListener);
		QAALLog.i(TAG, "qciDiagLogNativeappInit result = " + nResult);

		// Any non-success native code collapses to QCI_FAILED; the detailed value appears only in
		// the log.
		errCode = QCIErrorType.toQCIErrorType(nResult);
		if (QCIErrorType.QCI_SUCCESS != errCode)
		{
			QAALLog.e(TAG, "Internal error: Unable to register");
			nRetCode = QCIErrorType.QCI_FAILED.getErrCode();
		}
		else
		{
			m_QCIDiagLogListener = qciDiagLogListener;
			QAALLog.i(TAG, "Internal :registered app=" + m_appId);

		}
		QChatMutex.releaseLock(TAG);
		return nRetCode;
	}

	/**
	 * Deregisters natively but leaves the stored listener in place, so QCIDiagPostData still
	 * reaches it afterwards.
	 */
	public int appDeInit(int n_appId)
	{
		QAALLog.i(TAG, "In appDeInit()");
		int nRetCode;
		int nResult;
		QCIErrorType errCode;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.acquireLock(TAG);
		nRetCode = QCIErrorType.QCI_SUCCESS.getErrCode();
		nResult = qciDiagLogNativeappDeInit(m_qciHandle.longValue());
		QAALLog.i(TAG, "qciDiagLogNativeappDeInit result = " + nResult);

		errCode = QCIErrorType.toQCIErrorType(nResult);
		if (QCIErrorType.QCI_SUCCESS != errCode)
		{
			QAALLog.e(TAG, "Internal error: Unable to deregister");
			nRetCode = QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.releaseLock(TAG);
		return nRetCode;
	}

	public int startStreaming(int n_appId, QCIDiagLogMask logMask)
	{
		QAALLog.i(TAG, "In startStreaming()");
		int nRetCode;
		int nResult;
		QCIErrorType errCode;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return QCIErrorType.QCI_FAILED.getErrCode();
		}
		nRetCode = QCIErrorType.QCI_SUCCESS.getErrCode();
		// Checked before the lock is taken; for example, an empty maskRange returns
		// QCI_INVALID_PARM without any native call.
		if ((null == logMask) || (null == logMask.maskRange)
				|| (logMask.maskRange.length == 0))
		{
			QAALLog.e(TAG, "mask is invalid");
			nRetCode = QCIErrorType.QCI_INVALID_PARM.getErrCode();
			return nRetCode;
		}
		QChatMutex.acquireLock(TAG);
		nResult = qciDiagLogNativestartStreaming(m_qciHandle.longValue(),
				logMask);
		QAALLog.i(TAG, "qciDiagLogNativestartStreaming result = " + nResult);

		errCode = QCIErrorType.toQCIErrorType(nResult);
		if (QCIErrorType.QCI_SUCCESS != errCode)
		{
			QAALLog.e(TAG, "Internal error: Unable to start Streaming");
			nRetCode = QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.releaseLock(TAG);
		return nRetCode;
	}

	public int stopStreaming(int n_appID)
	{
		QAALLog.i(TAG, "In stopStreaming()");
		int nRetCode;
		int nResult;
		QCIErrorType errCode;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.acquireLock(TAG);
		nRetCode = QCIErrorType.QCI_SUCCESS.getErrCode();
		nResult = qciDiagLogNativestopStreaming(m_qciHandle.longValue());
		QAALLog.i(TAG, "qciDiagLogNativestopStreaming result = " + nResult);

		errCode = QCIErrorType.toQCIErrorType(nResult);
		if (QCIErrorType.QCI_SUCCESS != errCode)
		{
			QAALLog.i(TAG, "Internal error: Unable to stop Streaming");
			nRetCode = QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.releaseLock(TAG);
		return nRetCode;

	}

	/**
	 * Calls the same native start method as startStreaming, but without the mask validation, so a
	 * null mask reaches native code.
	 */
	public int restartStreaming(int n_appId, QCIDiagLogMask logMask)
	{
		QAALLog.i(TAG, "In restartStreaming()");
		int nRetCode;
		int nResult;
		QCIErrorType errCode;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return QCIErrorType.QCI_FAILED.getErrCode();
		}
		nRetCode = QCIErrorType.QCI_SUCCESS.getErrCode();
		QChatMutex.acquireLock(TAG);
		nResult = qciDiagLogNativestartStreaming(m_qciHandle.longValue(),
				logMask);
		QAALLog.i(TAG, "qciDiagLogNativerestartStreaming result = " + nResult);

		errCode = QCIErrorType.toQCIErrorType(nResult);
		if (QCIErrorType.QCI_SUCCESS != errCode)
		{
			QAALLog.e(TAG, "Internal error: Unable to retsart Streaming");
			nRetCode = QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.releaseLock(TAG);
		return nRetCode;
	}

	/**
	 * Returns false both for an invalid handle and when native reports logging disabled, so
	 * callers cannot tell the two apart.
	 */
	public Boolean isQXDMLoggingEnabled()
	{
		QAALLog.i(TAG, "In isQXDMLoggingEnabled()");
		Boolean nRetCode = false;
		Boolean nResult = false;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return false;
		}
		QChatMutex.acquireLock(TAG);
		QAALLog.i(TAG, "isQXDMLoggingEnabled is called");
		nResult = qciDiagLogNativeisQXDMLoggingEnabled(m_qciHandle.longValue());
		QAALLog.i(TAG, "qciDiagLogNativeisQXDMLoggingEnabled result = "
				+ nResult);

		if (nResult == false)
		{
			QAALLog.e(TAG, "Internal error: Unable to get QXDM Logging Status");
			nRetCode = false;
		}
		else if (nResult == true)
		{
			nRetCode = true;
		}

		QChatMutex.releaseLock(TAG);
		return nRetCode;
	}

	public int writeLogItem(int nLogCode, int nLogProtocol, byte[] sLogItem,
			int nSize)
	{
		QAALLog.i(TAG, "In writeLogItem()");
		int nRetCode;
		int nResult;
		QCIErrorType errCode;
		if((null == m_qciHandle) || (m_qciHandle.longValue() < 0)){
			return QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.acquireLock(TAG);
		nRetCode = QCIErrorType.QCI_SUCCESS.getErrCode();
		// nSize is passed as given alongside the array; nothing here checks it against
		// sLogItem.length.
		nResult = qciDiagLogNativewriteLogItem(m_qciHandle.longValue(),
				nLogCode, nLogProtocol, sLogItem, nSize);
		QAALLog.i(TAG, "qciDiagLogNativewriteLogItem result = " + nResult);

		errCode = QCIErrorType.toQCIErrorType(nResult);
		if (QCIErrorType.QCI_SUCCESS != errCode)
		{
			QAALLog.i(TAG, "Internal error: Unable to Write Data");
			nRetCode = QCIErrorType.QCI_FAILED.getErrCode();
		}
		QChatMutex.releaseLock(TAG);
		return nRetCode;
	}

	/**
	 * One Runnable instance is reused for every post.
	 */
	final Runnable mPostEvents = new Runnable() {
		public void run() {
			handleRemoteCallbacks();
		}
	};

	/**
	 * Only logs; the cached payload is not delivered to the listener here.
	 */
	public void handleRemoteCallbacks()
	{
		QAALLog.i(TAG, "handleRemoteCallbacks is called");
		if (null != m_Payload)
		{
			QAALLog.i(TAG, "handleRemoteCallbacks null != mPayload");
		}
	}

	public QCIEventListner mJNIEventListener = new QCIEventListner() {

		// Invoked from native code on the caller's thread; work is handed to the Handler thread
		// via mPostEvents.
		public void handleEvent(int eventId, Object payload) {
			QAALLog.i(TAG, "Received event: " + eventId);
			m_Payload.mEventId = eventId;
			m_Payload.mPayload = payload;
			mHandler.post(mPostEvents);
		}
	};

	public static void QCIDiagPostData(long eventId, byte[] payload)
	{
		QAALLog.i(TAG, "QCIDiagLogPostData Event Id" + eventId);
		// Throws NullPointerException if no appInit has stored a listener, since
		// m_QCIDiagLogListener starts null.
		m_QCIDiagLogListener.handleEvent(m_appId, eventId, payload);
	}

}
