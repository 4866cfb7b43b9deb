/*
 * Drives the system-manager service under Robolectric through a bound QCISysMgr and checks both
 * what its event listeners receive and what reaches the stub Engine. Each test starts from setUp's
 * new process, service and proxy. It then makes calls or pushes events with Engine.deliver, and
 * calls Host.idle before reading listener events, since the asserts show that nothing is delivered
 * until then. Listener keeps events in arrival order, so tests index them, with the start status
 * from init always at position 0. Engine's static fields serve both as inputs the tests set (apns,
 * qsk, refuseInterfaces) and as the record of engine calls (notifications).
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import com.android.qualcomm.qchat.common.QCIClientStateEnumType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.internal.QCISysMgrInternal;
import com.android.qualcomm.qchat.stubs.Engine;
import com.android.qualcomm.qchat.sysmgr.QCIAppIdInfo;
import com.android.qualcomm.qchat.sysmgr.QCIFeatureType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamBlob;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkType;
import com.android.qualcomm.qchat.sysmgr.QCISHAQSKKeyType;
import com.android.qualcomm.qchat.sysmgr.QCIStartStatusCodeEnumType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventIListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrGroupUpdateEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStartStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysMgrTest {
    /** A remote client's listener: keeps what it was sent and on which thread. */
    static class Listener extends QCISysMgrEventListener.Stub implements QCISysMgrEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCISysMgrEvent> events = new ArrayList<QCISysMgrEvent>();
        /**
         * Starts true and is ANDed with each event's thread check, so a single event delivered off
         * the main looper leaves it false for good.
         */
        boolean onMainThread = true;

        public void handleEvent(QCISysMgrEventId id, QCISysMgrEvent event) {
            // Checks that the id passed beside the event matches the id the event carries; a
            // mismatch throws AssertionError inside the callback.
            assertEquals(id, event.id);
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }
    }

    QChatService service;
    QCISysMgr sysMgr;

    /**
     * Runs before every test, so each test gets a new service and a new sysMgr; bind takes the
     * service that start returned, so the order of these calls matters.
     */
    @Before
    public void setUp() {
        Host.newProcess();
        service = Host.start();
        sysMgr = Host.bind(service, QCISysMgr.class);
    }

    /**
     * Two listeners are registered, yet after the queued work runs, pushOEMCustAvailToModem must
     * have reached the engine exactly once, with the argument 5.
     */
    @Test
    public void initBootsThePicOnceAndStartStatusReachesBothListeners() throws Exception {
        Listener remote = new Listener();
        Listener local = new Listener();
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.init(remote));
        // local is registered through Host.local, cast to QCISysMgrInternal, not through the bound
        // sysMgr.
        assertEquals(QCIErrorType.QCI_SUCCESS, ((QCISysMgrInternal) Host.local(service, QCISysMgr.class)).registerApp((QCISysMgrEventIListener) local));
        // Nothing is delivered during init itself; events wait for Host.idle below.
        assertEquals(0, remote.events.size());
        Host.idle();

        assertEquals(1, Engine.notifications.stream().filter(n -> n.startsWith("pushOEMCustAvailToModem")).count());
        assertTrue(Engine.notifications.contains("pushOEMCustAvailToModem(5)"));
        assertEquals(QCIStartStatusCodeEnumType.QCI_START_STATUS_INIT_DONE,
                remote.events.get(0).startStatusEvent.eStartStatus);
        // Start-up gives each listener two events; remote's count of 2 after deregistration shows
        // it got the same two.
        assertEquals(2, local.events.size());
        assertTrue(remote.onMainThread && local.onMainThread);

        // Deregistering removes remote, so a second attempt finds nothing to remove and fails.
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.deregEventListener(remote));
        assertEquals(QCIErrorType.QCI_FAILED, sysMgr.deregEventListener(remote));
        // The event from this change reaches local only: remote stays at 2 while local goes from 2
        // to 3.
        sysMgr.setServiceCapability(QCIServiceType.QCI_SERVICE_MASK_PTT);
        Host.idle();
        assertEquals(2, remote.events.size());
        assertEquals(3, local.events.size());
    }

    @Test
    public void aServiceStartedAfterTheEngineBootedReportsRecoveryFromCrash() throws Exception {
        // A second Host.start after init has run must send the RECOVERD_FROM_CRASH broadcast.
        sysMgr.init(new Listener());
        Host.start();
        // The broadcast is polled for every 10 ms for up to 5000 ms instead of being run by
        // Host.idle. If none comes, sent.get(0) throws and the test fails.
        long end = System.currentTimeMillis() + 5000;
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        while (sent.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("com.android.qualcomm.qchat.RECOVERD_FROM_CRASH", sent.get(0).getAction());
    }

    @Test
    public void controlsChangeTheServiceMaskAndReachTheEngine() throws Exception {
        Listener remote = new Listener();
        sysMgr.init(remote);
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.setServiceCapability(QCIServiceType.QCI_SERVICE_MASK_PTT_AND_PTX));
        // Taking PTX offline from PTT_AND_PTX leaves PTT. So event 1 carries the mask just set,
        // event 2 the reduced one, and event 0 is the start status from init.
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.forceOffline(QCIServiceType.QCI_SERVICE_MASK_PTX));
        Host.idle();
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTT_AND_PTX, remote.events.get(1).serviceStatusEvent.availableServiceMask);
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTT, remote.events.get(2).serviceStatusEvent.availableServiceMask);

        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.enableFeature(QCIFeatureType.QCI_FEATURE_LQI, true));
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.releaseNetworkResources());
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.cancelProvisioning());
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.setAppId(new QCIAppIdInfo(42)));
        // The engine records each control as name(args): the feature LQI arrives as 0 and the app
        // id as 42.
        assertTrue(Engine.notifications.containsAll(List.of("enableFeature(0, true)",
                "releaseNetworkResources()", "cancelProvisioning()", "setAppId(42)")));
        // For each of these four calls, a null argument gives QCI_FAILED instead of an exception.
        assertEquals(QCIErrorType.QCI_FAILED, sysMgr.setAppId(null));
        assertEquals(QCIErrorType.QCI_FAILED, sysMgr.setServiceCapability(null));
        assertEquals(QCIErrorType.QCI_FAILED, sysMgr.enableFeature(null, true));
        assertEquals(QCIErrorType.QCI_FAILED, sysMgr.forceOffline(null));
    }

    @Test
    public void queriesFillTheirHoldersFromTheEngine() throws Exception {
        sysMgr.init(new Listener());
        sysMgr.setServiceCapability(QCIServiceType.QCI_SERVICE_MASK_PTX);
        QCISysMgrExtendedStatusEventType status = new QCISysMgrExtendedStatusEventType();
        // The holder passed in is filled in place: its mask is the one just set with
        // setServiceCapability, and its client state is READY.
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.getExtendedServiceStatus(status));
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTX, status.availableServiceMask);
        assertEquals(QCIClientStateEnumType.QCI_CLIENT_STATE_READY, status.clientState);

        QCIVersionInfoType version = new QCIVersionInfoType();
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.getVersionInfo(version));
        assertEquals("QChat", version.mProduct);

        // The stub's APN table is keyed by QCINetworkType ordinal, so the WWAN query below finds
        // this entry.
        Engine.apns.put(QCINetworkType.QCI_NETWORK_TYPE_WWAN.ordinal(), "ptt.example");
        QCINetworkParamBlob blob = new QCINetworkParamBlob();
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.getNetworkParam(QCINetworkType.QCI_NETWORK_TYPE_WWAN,
                QCINetworkParamType.QCI_NETWORK_PARAM_APN, blob));
        assertEquals("ptt.example", blob.apnName);
        // No APN was put for WLAN, so the same query on it gives QCI_ERROR_BAD_VALUE.
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, sysMgr.getNetworkParam(QCINetworkType.QCI_NETWORK_TYPE_WLAN,
                QCINetworkParamType.QCI_NETWORK_PARAM_APN, blob));

        // The engine's QSK bytes end up in keys.mQSK; assertArrayEquals compares contents, not
        // identity.
        Engine.qsk = new byte[] {1, 2};
        QCISHAQSKKeyType keys = new QCISHAQSKKeyType();
        assertEquals(QCIErrorType.QCI_SUCCESS, sysMgr.getSHAQSKKeys(keys));
        assertArrayEquals(new byte[] {1, 2}, keys.mQSK);
    }

    @Test
    public void groupUpdateReachesListenersAndRefreshesTheExtendedStatus() throws Exception {
        Listener remote = new Listener();
        sysMgr.init(remote);
        // Group version 7 is pushed on the system-manager interface id as if it came from the
        // network.
        Engine.deliver(Engine.IID_SYSMGR, QCISysMgrEventId.QCI_EVT_SYSMGR_GROUP_UPDATE.getEventCode(),
                new QCISysMgrGroupUpdateEventType(7));
        // Clearing after deliver but before idle keeps only the engine calls made while the event
        // is handled. The single expected one, getExtendedServiceStatus, shows that handling a
        // group update queries the extended status once. The update itself is event 1, after the
        // start status.
        Engine.notifications.clear();
        Host.idle();
        assertEquals(7, remote.events.get(1).groupUpdateEvent.GroupListVersion);
        assertEquals(List.of("getExtendedServiceStatus()"), Engine.notifications);
    }

    @Test
    public void unknownEventIsDroppedWithoutBlockingLaterOnes() throws Exception {
        Listener remote = new Listener();
        sysMgr.init(remote);
        // The test treats this code as unknown; the CLIENT_TERMINATE pushed after it must still
        // arrive.
        Engine.deliver(Engine.IID_SYSMGR, 0x8002, null);
        Engine.deliver(Engine.IID_SYSMGR, QCISysMgrEventId.QCI_EVT_SYSMGR_CLIENT_TERMINATE.getEventCode(), null);
        Host.idle();
        // Two events: the start status and the terminate. The unknown code adds none.
        assertEquals(2, remote.events.size());
        assertEquals(QCISysMgrEventId.QCI_EVT_SYSMGR_CLIENT_TERMINATE, remote.events.get(1).id);
    }

    @Test
    public void unusableHandleFailsEveryCall() throws Exception {
        // Set before Host.start, so the service started next gets no interface from the engine;
        // every call on its proxy, init included, gives QCI_FAILED.
        Engine.refuseInterfaces = true;
        QCISysMgr refused = Host.bind(Host.start(), QCISysMgr.class);
        assertEquals(QCIErrorType.QCI_FAILED, refused.init(new Listener()));
        assertEquals(QCIErrorType.QCI_FAILED, refused.setServiceCapability(QCIServiceType.QCI_SERVICE_MASK_PTT));
        assertEquals(QCIErrorType.QCI_FAILED, refused.getExtendedServiceStatus(new QCISysMgrExtendedStatusEventType()));
    }

    @Test
    public void eventsAndStatusSurviveAParcelRoundTrip() throws Exception {
        Listener remote = new Listener();
        sysMgr.init(remote);
        sysMgr.setServiceCapability(QCIServiceType.QCI_SERVICE_MASK_PTT_AND_PTX);
        Engine.deliver(Engine.IID_SYSMGR, QCISysMgrEventId.QCI_EVT_SYSMGR_GROUP_UPDATE.getEventCode(),
                new QCISysMgrGroupUpdateEventType(3));
        Host.idle();
        // Each received event is written to a Parcel and read back through its CREATOR, and its id
        // must survive.
        for (QCISysMgrEvent event : remote.events) {
            QCISysMgrEvent copy = Host.roundTrip(event, QCISysMgrEvent.CREATOR);
            assertEquals(event.id, copy.id);
        }
        // The payload field of each kind is then checked after a round trip: start status at 0,
        // service mask at 1, group version at 2.
        assertEquals(QCIStartStatusCodeEnumType.QCI_START_STATUS_INIT_DONE,
                Host.roundTrip(remote.events.get(0), QCISysMgrEvent.CREATOR).startStatusEvent.eStartStatus);
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTT_AND_PTX,
                Host.roundTrip(remote.events.get(1), QCISysMgrEvent.CREATOR).serviceStatusEvent.availableServiceMask);
        assertEquals(3, Host.roundTrip(remote.events.get(2), QCISysMgrEvent.CREATOR).groupUpdateEvent.GroupListVersion);

        QCISysMgrExtendedStatusEventType status = new QCISysMgrExtendedStatusEventType();
        sysMgr.getExtendedServiceStatus(status);
        // Non-default group, dataset and network fields make sure these are written too. This copy
        // and the start-status copy are not compared, so those two lines only check that writing
        // and reading finish without an exception.
        status.GroupListVersion = 3;
        status.nUserSpecProvDatasetVersion = 4;
        status.mNetworkInformation = QCINetworkInformationType.QCI_NET_MODE_LTE;
        Host.roundTrip(status, QCISysMgrExtendedStatusEventType.CREATOR);
        Host.roundTrip(new QCISysMgrStartStatusEventType(), QCISysMgrStartStatusEventType.CREATOR);
        Engine.apns.put(0, "ptt.example");
        QCINetworkParamBlob blob = new QCINetworkParamBlob();
        sysMgr.getNetworkParam(QCINetworkType.QCI_NETWORK_TYPE_WWAN, QCINetworkParamType.QCI_NETWORK_PARAM_APN, blob);
        assertEquals("ptt.example", Host.roundTrip(blob, QCINetworkParamBlob.CREATOR).apnName);
        QCIVersionInfoType version = new QCIVersionInfoType();
        sysMgr.getVersionInfo(version);
        assertEquals("QChat", Host.roundTrip(version, QCIVersionInfoType.CREATOR).mProduct);
    }

    @Test
    public void logLevelGatesTheLogAndReachesTheEngine() {
        // Clears logs captured earlier, so only the three calls below count toward the entries for
        // "tag".
        ShadowLog.clear();
        // At QAAL_MEDIUM only the d call is logged; i and e are held back, which the count of 1
        // checks.
        QAALLog.setLogLevel("test", QAALLog.QAAL_MEDIUM);
        QAALLog.d("tag", "shown");
        QAALLog.i("tag", "hidden");
        QAALLog.e("tag", "hidden");
        assertEquals(1, ShadowLog.getLogsForTag("tag").size());
        // Setting the level also reaches the engine, which records MEDIUM as setLogLevel(2).
        assertTrue(Engine.notifications.contains("setLogLevel(2)"));
        // Asking for QAAL_HIGH leaves LOG_LEVEL equal to QAAL_ERROR.
        QAALLog.setLogLevel("test", QAALLog.QAAL_HIGH);
        assertEquals(QAALLog.QAAL_ERROR, QAALLog.LOG_LEVEL);
        // LOG_LEVEL is a static field of QAALLog, so it is put back to QAAL_ERROR to keep this
        // test's level from carrying into later tests in the same JVM.
        QAALLog.setLogLevel("test", QAALLog.QAAL_ERROR);
    }
}
