/*
 * Forwards stream activation and deactivation requests, given as integer codes, to the
 * QCIMediaConcurrency handler held in OEMCustMgr. It also passes vocoder state and mute changes to
 * native code. initialize must be called first so the manager reference is set. The stream methods
 * read the handler at call time, so a handler registered later takes effect on the next call.
 */
package com.android.qualcomm.qchat.internal.oemcust;

import android.content.Context;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.AudioResourceType;

public class OEMMediaConc {
    private static OEMMediaConc mInstance = null;
    private OEMCustMgr mOEMCustMgr = null;
    private static final String TAG = "OEMConcMgr";
    private native void setVocoderStateOnMP(byte state);
    private native void setVocoderMuteOnMP();
    private native void setVocoderUnMuteOnMP();

    public static OEMMediaConc getInstance() {
        if (mInstance == null) {
            mInstance = new OEMMediaConc();
        }
        return mInstance;
    }

    public void initialize(Context context) {
        mOEMCustMgr = OEMCustMgr.getInstance();
    }

    public void init() {
    }

    public int activateQChatStream(int vocType) {
        int retVal;
        // Without a registered handler, the ordinal of QCI_ERROR_UNSUPPORTED is returned instead
        // of a handler result, and vocType is never looked at.
        if (mOEMCustMgr.mIMediaConcurrency == null) {
            QAALLog.e(TAG, "activateQChatStream: mIMediaConcurrency is null!");
            return QCIErrorType.QCI_ERROR_UNSUPPORTED.ordinal();
        }

        // vocType is used as an ordinal into AudioResourceType: 0 picks its first constant. A
        // value outside the enum's range throws ArrayIndexOutOfBoundsException.
        AudioResourceType arType = AudioResourceType.values()[vocType];
        QAALLog.i(TAG, "invoke IMediaConcurrency->activateQChatStream("+arType+")");
        retVal =  mOEMCustMgr.mIMediaConcurrency.activateQChatStream(arType);
        QAALLog.i(TAG, " IMediaConcurrency->activateQChatStream returned <- "+retVal);

        return retVal;
    }

    /**
     * Mirrors activateQChatStream, with the same null-handler result and the same ordinal mapping
     * of vocType.
     */
    public int deactivateQChatStream(int vocType) {
        int retVal;
        if (mOEMCustMgr.mIMediaConcurrency == null) {
            QAALLog.e(TAG, "deactivateQChatStream: mIMediaConcurrency is null!");
            return QCIErrorType.QCI_ERROR_UNSUPPORTED.ordinal();
        }

        AudioResourceType arType = AudioResourceType.values()[vocType];
        QAALLog.i(TAG, "invoke IMediaConcurrency->deactivateQChatStream(" + arType + ")");
        retVal = mOEMCustMgr.mIMediaConcurrency.deactivateQChatStream(arType);

        return retVal;
    }

    /**
     * The byte is passed unchanged to the native setVocoderStateOnMP, with no range check here.
     */
    public void setVocoderState(byte state) {
        QAALLog.e(TAG, "setVocoderState(" +state+ ")");
        setVocoderStateOnMP(state);
    }

    public void setVocoderMute() {
        QAALLog.e(TAG, "setVocoderMute");
        setVocoderMuteOnMP();
    }

    public void setVocoderUnMute() {
        QAALLog.e(TAG, "setVocoderUnMute");
        setVocoderUnMuteOnMP();
    }
}
