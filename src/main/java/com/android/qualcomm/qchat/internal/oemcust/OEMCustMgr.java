/*
 * Holds one shared manager that starts the tone, media-concurrency, persistent-database and
 * vocoder-plugin helpers. It also keeps the externally supplied ITone and QCIMediaConcurrency
 * handlers, which those helpers read through its public fields. initialize must run before the
 * helpers are used, since it sets up each helper's state and each helper fetches this same manager
 * there. setToneHandler may come later and then completes a tone init that was deferred. updateMP
 * reports the available customisations to native code as a bit mask.
 */
package com.android.qualcomm.qchat.internal.oemcust;

import android.content.Context;
import android.os.RemoteException;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.QCIMediaConcurrency;
import com.android.qualcomm.qchat.internal.oemcust.tone.ITone;

public class OEMCustMgr {

    /**
     * Created lazily by getInstance. The helpers reach the same instance through it.
     */
    private static OEMCustMgr mInstance = null;
    private OEMTone mOEMTone = null;
    private OEMVocPluginIntf mVocPluginIntf = null;
    private OEMPersistDB mOEMPersistDB = null;
    private OEMMediaConc mOEMMediaConc = null;
    /**
     * Read directly by OEMTone. It stays null until setToneHandler is called.
     */
    public ITone mITone = null;
    /**
     * Read directly by OEMMediaConc, which returns an unsupported error while this is null.
     */
    public QCIMediaConcurrency mIMediaConcurrency = null;

    private native void pushOEMCustAvailToModem(int availMask);

    private static final String TAG = "OEMCustMgr";


    // Bit flags for the OEM customisations reported to the modem.
    private static final int OEMCUST_TYPE_TONE = (1<<0);
    private static final int OEMCUST_TYPE_PDB = (1<<1);
    private static final int OEMCUST_TYPE_MEDIACONC = (1<<2);


    public static OEMCustMgr getInstance() {
        if (mInstance == null) {
            mInstance = new OEMCustMgr();
        }
        return mInstance;
    }

    private OEMCustMgr() {
    }

    public void setToneHandler(ITone toneHandler) {
        QAALLog.d(TAG, "OEMCustMgr setToneHandler()  " + toneHandler);
        mITone = toneHandler;
        // mOEMTone is only set once initialize has run. When it is set, a tone init that was
        // processed earlier without a handler is replayed now.
        if (mOEMTone != null) {
            mOEMTone.processInitIfPending();
        } else {
            QAALLog.d(TAG, "OEMCustMgr setToneHandler() mOEMTone=null");
        }
    }

    public void setMediaConcHandler(QCIMediaConcurrency mediaConcHandler) {
        mIMediaConcurrency = mediaConcHandler;
    }


    /**
     * OEMTone is set up first, so mOEMTone is non-null before any later setToneHandler call needs
     * it.
     */
    public void initialize(Context context) {

        mOEMTone = OEMTone.getInstance();
        QAALLog.d(TAG, "OEMCustMgr initialize()");
        mOEMTone.initialize(context);

        mOEMMediaConc = OEMMediaConc.getInstance();
        mOEMMediaConc.initialize(context);

        mOEMPersistDB = OEMPersistDB.getInstance();
        mOEMPersistDB.initialize(context);

        mVocPluginIntf = OEMVocPluginIntf.getInstance();
        mVocPluginIntf.initialize(context);

        return;
    }

    public void updateMP() throws InterruptedException,
    RemoteException {
        // Tone (1) and media concurrency (4) are set, giving 5, which is logged as 0x5. The PDB
        // bit (2) is left out.
        int oemcustAvailMask = 0;
        oemcustAvailMask |= OEMCUST_TYPE_TONE;
        oemcustAvailMask |= OEMCUST_TYPE_MEDIACONC;

        QAALLog.i(TAG, "updateMP: OEM avail mask=0x" + Integer.toHexString(oemcustAvailMask)
                + ".  Push to MP");
        pushOEMCustAvailToModem(oemcustAvailMask);

        return;
    }
}
