/*
 * Runs as an Android bound service that hands out one binder for each QChat interface. onCreate
 * first initializes the OSAL and ALSA adapter instances with the application context. It then
 * creates one stub for each of the thirteen interfaces and keeps it in a field. onBind compares
 * the intent action with each interface's fully qualified class name and returns the matching
 * stub, so every client that binds with the same action gets the same object. The framework calls
 * onCreate before onBind, which guarantees the stubs exist when they are returned.
 */
package com.android.qualcomm.qchat.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.internal.osal.OSALAlsaAdapter;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;
import com.android.qualcomm.qchat.privateIntf.QCIPrivate;
import com.android.qualcomm.qchat.prov.QCIProvision;
import com.android.qualcomm.qchat.qspextn.QCIQspExtn;
import com.android.qualcomm.qchat.service.QCIService;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;

public class QChatService extends Service {
    /**
     * QCI Stub classes
     */
    private QCIService.Stub mQCIService = null;
    private QCISysMgr.Stub mQCISysMgr = null;
    private QCICall.Stub mQCICall = null;
    private QCIProvision.Stub mQCIProv = null;
    private QCIStatusQuery.Stub mQCIStatusQuery = null;
    private QCIAlert.Stub mQCIAlert = null;
    private QCIMembership.Stub mQCIMembership = null;
    private QCIPrefMgr.Stub mQCIPrefMgr = null;
    private QCICallRestriction.Stub mQCICallRestriction = null;
    private QCIFFDSession.Stub mQCIFFDSession = null;
    private QCIQspExtn.Stub mQCIQspExtn = null;
    private QCIDataShare.Stub mQCIDataShare = null;
    private QCIPrivate.Stub mQCIPrivate = null;
    private static final String TAG = "QChatService";
    /**
     * These hold what getInstance returned; they are fetched and initialized once in onCreate,
     * before any stub exists.
     */
    private OSALImpl mOsalImpl = null;
    private OSALAlsaAdapter mOsalAlsaAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();

        QAALLog.i(TAG, "onCreate.  Create QChat Service interfaces");
        QAALLog.i(TAG, "waiting for debugger");
        QAALLog.i(TAG, "debugger connected");

        // Obtain the application context
        Context applicationContext = getApplicationContext();

        // Initialize OSAL
        if (mOsalImpl == null) {
            // Setup runs only while the field is null, so a second onCreate on the same object
            // does not call init again.
            mOsalImpl = OSALImpl.getInstance();
            mOsalImpl.init(applicationContext);
        }

        if (mOsalAlsaAdapter == null) {
            mOsalAlsaAdapter = OSALAlsaAdapter.getInstance();
            mOsalAlsaAdapter.Init(applicationContext);
        }

        // Create stubs for all QCI interfaces
        if (mQCIService == null) mQCIService = new QCIServiceInternal();
        // Only the system manager stub receives the application context; the other stubs are built
        // with no arguments.
        if (mQCISysMgr == null) mQCISysMgr = new QCISysMgrInternal(applicationContext);
        if (mQCICall == null) mQCICall = new QCICallInternal();
        if (mQCIProv == null) mQCIProv = new QCIProvInternal();
        if (mQCIStatusQuery == null) mQCIStatusQuery = new QCIStatusQueryInternal();
        if (mQCIAlert == null) mQCIAlert = new QCIAlertInternal();
        if (mQCIMembership == null) mQCIMembership = new QCIMembershipInternal();
        if (mQCIPrefMgr == null) mQCIPrefMgr = new QCIPrefMgrInternal();
        if (mQCICallRestriction == null) mQCICallRestriction = new QCICallRestrictionInternal();
        if (mQCIFFDSession == null) mQCIFFDSession = new QCIFFDSessionInternal();
        if (mQCIQspExtn == null) mQCIQspExtn = new QCIQspExtnInternal();
        if (mQCIDataShare == null) mQCIDataShare = new QCIDataShareInternal();
        if (mQCIPrivate == null) mQCIPrivate = new QCIPrivateInternal();
    }

    @Override
    public IBinder onBind(Intent aIntent) {
        // getAction may be null; the log still prints it, every equals test below then fails, and
        // the final branch returns null.
        QAALLog.i(TAG, "onBind.  Intent=" + aIntent.getAction());
        // Each branch compares the action with an interface class name; for example, the action
        // com.android.qualcomm.qchat.call.QCICall returns mQCICall. The names are all distinct, so
        // branch order does not change the result.
        if (QCIService.class.getName().equals(aIntent.getAction())) {
            return mQCIService;
    }
        else if (QCISysMgr.class.getName().equals(aIntent.getAction())) {
            return mQCISysMgr;
        }
        else if (QCICall.class.getName().equals(aIntent.getAction())) {
            return mQCICall;
        }
        else if (QCIProvision.class.getName().equals(aIntent.getAction())) {
            return mQCIProv;
        }
        else if (QCIStatusQuery.class.getName().equals(aIntent.getAction())) {
            return mQCIStatusQuery;
        }
        else if (QCIAlert.class.getName().equals(aIntent.getAction())) {
            return mQCIAlert;
        }
        else if (QCIMembership.class.getName().equals(aIntent.getAction())) {
            return mQCIMembership;
        }
        else if (QCIPrefMgr.class.getName().equals(aIntent.getAction())) {
            return mQCIPrefMgr;
        }
        else if (QCICallRestriction.class.getName().equals(aIntent.getAction())) {
            return mQCICallRestriction;
        }
        else if (QCIFFDSession.class.getName().equals(aIntent.getAction())) {
            return mQCIFFDSession;
        }
        else if (QCIQspExtn.class.getName().equals(aIntent.getAction())) {
            QAALLog.i(TAG, "qspextm intent");
            return mQCIQspExtn;
        }
        else if (QCIDataShare.class.getName().equals(aIntent.getAction())) {
            return mQCIDataShare;
        }
        else if (QCIPrivate.class.getName().equals(aIntent.getAction())) {
            return mQCIPrivate;
        }
        else {
            QAALLog.e(TAG, "Unknown intent rc'vd");
            // Returning null tells the framework that this service offers no binder for the
            // action.
            return null;
        }
    }

    @Override
    public void onRebind(Intent intent) {
        // Only logs; no binder is created or handed out here.
        QAALLog.i(TAG, "onRebind is called");
    }
}
