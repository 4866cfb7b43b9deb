/*
 * Starts the service under Robolectric, binds every interface in INTERFACES as a client in another
 * process would, and prints which in-process object and which client class each resolves to. Then
 * it calls SysMgr init with a listener that prints the start status of each event, and drains the
 * main looper so events queued during init are handled before the test ends.
 */
package com.android.qualcomm.qchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IInterface;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;
import com.android.qualcomm.qchat.privateIntf.QCIPrivate;
import com.android.qualcomm.qchat.prov.QCIProvision;
import com.android.qualcomm.qchat.qspextn.QCIQspExtn;
import com.android.qualcomm.qchat.service.QCIService;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: starts QChatService, binds each interface by its action and boots the engine
 * through the SysMgr. Run it with the command the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatServiceExample {
    /**
     * Order is the print order here; QChatServiceTest walks the same array, so adding an interface
     * also extends that test.
     */
    static final Class<?>[] INTERFACES = { QCIService.class, QCISysMgr.class, QCICall.class,
            QCIProvision.class, QCIStatusQuery.class, QCIAlert.class, QCIMembership.class,
            QCIPrefMgr.class, QCICallRestriction.class, QCIFFDSession.class, QCIQspExtn.class,
            QCIDataShare.class, QCIPrivate.class };

    /** Like a phone with a SIM: mobile data settings are read for the default data subscription. */
    static void hasDataSubscription() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Maps the default data subscription id to the application's own TelephonyManager in its
        // shadow; start calls this before the service is created.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
    }

    @Test
    public void start() throws Exception {
        hasDataSubscription();
        // Built directly with Robolectric's service controller rather than through Host.start.
        QChatService service = Robolectric.buildService(QChatService.class).create().get();
        // Bound as a client in another process is: through the interface's proxy.
        int bound = 0;
        for (Class<?> iface : INTERFACES) {
            Object client = Host.bind(service, iface);
            // Host.local gives the in-process implementation, while the client class name shows
            // what the bound call actually goes through.
            System.out.println(iface.getSimpleName() + " -> " + Host.local(service, iface).getClass().getSimpleName()
                    + " through " + client.getClass().getName());
            bound++;
        }
        System.out.println(bound + " interfaces bound");

        QCISysMgr sysMgr = Host.bind(service, QCISysMgr.class);
        // As in the tests' listeners, queryLocalInterface returns null, and each event is printed
        // with its start status.
        System.out.println("SysMgr init: " + sysMgr.init(new QCISysMgrEventListener.Stub() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            public void handleEvent(QCISysMgrEventId id, QCISysMgrEvent event) {
                System.out.println("Event " + id + ": " + event.startStatusEvent.eStartStatus);
            }
        }));
        // Runs what init posted to the main looper so that its events are printed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
