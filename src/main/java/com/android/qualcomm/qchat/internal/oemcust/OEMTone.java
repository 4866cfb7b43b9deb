/*
 * Relays tone requests to the ITone handler held by OEMCustMgr. init, processPICAction and
 * cancelPICAction post messages that OEMToneHandler dispatches to the matching process methods on
 * the main looper's thread. If init is processed before a handler is registered, it is marked
 * pending and replayed by processInitIfPending once OEMCustMgr.setToneHandler supplies one. Status
 * reports from the handler come back through one listener and go on to native code. initialize
 * must run before any posting method, since it creates the handler.
 */
package com.android.qualcomm.qchat.internal.oemcust;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.QCIUtil;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionStatusType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneEventListener;

public class OEMTone {

    private static OEMTone mInstance = null;
    private OEMCustMgr mOEMCustMgr = null;
    private OEMToneHandler mHandler = null;
    /**
     * Set when processInit finds no ITone. Cleared once the deferred init has run.
     */
    private boolean mbITone_init_pending = false;

    private static final String TAG = "OEMTone";

    private final native void notifyPICToneStatus(int status);

    public static OEMTone getInstance() {
        if (mInstance == null) {
            mInstance = new OEMTone();
        }
        return mInstance;
    }

    private OEMTone() {
    }

    public void initialize(Context context) {
        mOEMCustMgr = OEMCustMgr.getInstance();
        mHandler = new OEMToneHandler(context.getMainLooper());
    }

    /**
     * Needs initialize to have run first, since mHandler is created there.
     */
    public void init() {
        QAALLog.d(TAG, "init: post command to switch context to main QAAL thread.  " +
                "Current Thread="+ Thread.currentThread().getName() +
                ".  Time=" + QCIUtil.getDebugTime());
        Message msg = mHandler.obtainMessage();
        msg.what = OEMToneHandler.OEM_TONE_INIT;
        mHandler.sendMessage(msg);
    }

    public void processPICAction(int mediaAction) {
        QAALLog.d(TAG, "processPICAction: post command to switch context to main QAAL thread  " +
                "Current Thread="+ Thread.currentThread().getName() +
                ".  Time=" + QCIUtil.getDebugTime());
        Message msg = mHandler.obtainMessage();
        msg.what = OEMToneHandler.OEM_TONE_PROCESSPICACTION;
        // The action code travels in arg1 and is only turned into an enum on the handler thread.
        msg.arg1 = mediaAction;
        mHandler.sendMessage(msg);
    }

    public void cancelPICAction() {
        QAALLog.d(TAG, "cancelPICAction: post command to switch context to main QAAL thread  " +
                "Current Thread="+ Thread.currentThread().getName() +
                ".  Time=" + QCIUtil.getDebugTime());
        Message msg = mHandler.obtainMessage();
        msg.what = OEMToneHandler.OEM_TONE_CANCELPICACTION;
        mHandler.sendMessage(msg);
    }


    /**
     * Synchronized with processInitIfPending, so the pending flag and the handler check cannot
     * interleave. A tone handler that arrives while init is being processed is neither missed nor
     * initialized twice.
     */
    synchronized void processInit() {
        QAALLog.d(TAG, "processInit.  Thread=" +
                Thread.currentThread().getName() + ". Time=" + QCIUtil.getDebugTime());
        if (mOEMCustMgr.mITone == null) {
            QAALLog.e(TAG, "processInit: mITone is null!");
            mbITone_init_pending = true;
            return;
        }
        mOEMCustMgr.mITone.init(mOEMToneEventListener);
    }

    /**
     * Runs on the thread that called setToneHandler, not through the handler, so the deferred init
     * runs on that thread.
     */
    public synchronized void processInitIfPending() {
        QAALLog.e(TAG, "processInitIfPending.  Thread=" +
                Thread.currentThread().getName() + ". Time=" + QCIUtil.getDebugTime());
	if(mbITone_init_pending) {
            QAALLog.e(TAG, "processInitIfPending: init pending ");
            mbITone_init_pending = false;
            // Uses the same listener as processInit, so status reports follow the same path
            // whichever way init ran.
            mOEMCustMgr.mITone.init(mOEMToneEventListener);
        } else {
            QAALLog.d(TAG, "processInitIfPending: init is NOT pending ");
        }
    }

    void processProcessPICAction(int mediaAction) {
        QAALLog.d(TAG, "processProcessPICAction.  mediaAction=" + mediaAction +
                "  Thread=" + Thread.currentThread().getName() + ". Time=" +
                QCIUtil.getDebugTime());
        if (mOEMCustMgr.mITone == null) {
            QAALLog.e(TAG, "processProcessPICAction: mITone is null!");
            return;
        }

        // mediaAction is an ordinal into OEMToneActionType. A value outside its range throws
        // ArrayIndexOutOfBoundsException on the handler thread.
        OEMToneActionType toneAction = OEMToneActionType.values()[mediaAction];
        QAALLog.d(TAG, "invoke ITone->processPICAction("+toneAction+")");
        mOEMCustMgr.mITone.processPICAction(toneAction);
    }

    /**
     * With no tone handler registered, this only logs. Unlike init, a cancel is not deferred.
     */
    void processCancelPICAction() {
        QAALLog.d(TAG, "processCancelPICAction.  Thread=" +
                Thread.currentThread().getName() + ". Time=" + QCIUtil.getDebugTime());
        if (mOEMCustMgr.mITone == null) {
            QAALLog.e(TAG, "init: mITone is null!");
            return;
        }
        mOEMCustMgr.mITone.cancelPICAction();
    }


    /**
     * Bound to the looper passed by initialize, so messages are handled on that looper's thread
     * one at a time, in posting order.
     */
    public class OEMToneHandler extends Handler {

        public static final int OEM_TONE_INIT = 0;
        public static final int OEM_TONE_PROCESSPICACTION = 1;
        public static final int OEM_TONE_CANCELPICACTION = 2;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case OEM_TONE_INIT:
                processInit();
                break;
            case OEM_TONE_PROCESSPICACTION:
                processProcessPICAction(msg.arg1);
                break;
            case OEM_TONE_CANCELPICACTION:
                processCancelPICAction();
                break;

            default:
                QAALLog.e(TAG, "OEMToneHandler: Unknown msg");
            }
        };

        OEMToneHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * The same listener instance is passed to every ITone.init call. It sends the status enum's
     * ordinal to the native notifyPICToneStatus.
     */
    private OEMToneEventListener mOEMToneEventListener = new OEMToneEventListener(){
        public void handleToneStatus(OEMToneActionStatusType status) {
            QAALLog.d(TAG, "OEMToneEventListener rc'vd tone playback status from YF.  " +
                    "Invoke JNI layer to push status to PIC.");
            notifyPICToneStatus(status.ordinal());

            return;
        }
    };
}
