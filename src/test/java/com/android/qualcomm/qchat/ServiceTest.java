/*
 * Tests the service interface and the private interface, mostly through bound clients. setUp gives
 * each test a new service and a bound QCIService. Events are injected with Engine.deliver and read
 * after Host.idle from a Listener that keeps each whole QCIServiceEvent. Engine-side effects are
 * read from Engine fields and notifications, and the network adapter's state is read by
 * reflection.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.internal.QCIServiceInternal;
import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkAdapterManager;
import com.android.qualcomm.qchat.privateIntf.QCIPrivate;
import com.android.qualcomm.qchat.service.QCIService;
import com.android.qualcomm.qchat.service.QCIServiceEvent;
import com.android.qualcomm.qchat.service.QCIServiceEventIListener;
import com.android.qualcomm.qchat.service.QCIServiceEventId;
import com.android.qualcomm.qchat.service.QCIServiceEventListener;
import com.android.qualcomm.qchat.service.QCIServiceStatusEventType;
import com.android.qualcomm.qchat.stubs.Engine;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType.QCIVocoderType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Keeps each whole event, so tests can read both its id and its statusEvent.
     */
    static class Listener extends QCIServiceEventListener.Stub implements QCIServiceEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIServiceEvent> events = new ArrayList<QCIServiceEvent>();

        public void handleEvent(QCIServiceEvent event) {
            events.add(event);
        }
    }

    QChatService service;
    QCIService qciService;

    @Before
    public void setUp() {
        Host.newProcess();
        service = Host.start();
        qciService = Host.bind(service, QCIService.class);
    }

    @Test
    public void initKeepsOneRegistrationPerListenerAndTheInProcessOne() throws Exception {
        Listener remote = new Listener();
        Listener local = new Listener();
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.init(remote));
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.init(remote));
        assertEquals(QCIErrorType.QCI_SUCCESS, ((QCIServiceInternal) Host.local(service, QCIService.class)).init((QCIServiceEventIListener) local));
        Engine.deliver(Engine.IID_SERVICE, 0x8F01, null); // unknown: dropped without blocking the next
        // A start event sent after the unknown code still arrives, and remote ends up with exactly
        // 1 event, so the unknown code never reached a listener.
        Engine.deliver(Engine.IID_SERVICE, QCIServiceEventId.QCI_EVT_SERVICE_START.getEventCode(), null);
        Host.idle();
        assertEquals(1, remote.events.size());
        assertEquals(QCIServiceEventId.QCI_EVT_SERVICE_START, local.events.get(0).id);

        // After deregistration a second call fails; the closed event then reaches only the
        // in-process listener, raising local to 2 while remote stays at 1.
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.deregEventListener(remote));
        assertEquals(QCIErrorType.QCI_FAILED, qciService.deregEventListener(remote));
        Engine.deliver(Engine.IID_SERVICE, QCIServiceEventId.QCI_EVT_SERVICE_CLOSED.getEventCode(), null);
        Host.idle();
        assertEquals(1, remote.events.size());
        assertEquals(2, local.events.size());
    }

    @Test
    public void goOnlineAndOfflineChangeTheStateAndAnswerWithTheMask() throws Exception {
        Listener remote = new Listener();
        qciService.init(remote);
        // goOnline posts the first status event with the PTT mask, and goOffline(true) posts the
        // second with the empty mask, which is why index 0 and index 1 are checked.
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.goOnline(QCIServiceType.QCI_SERVICE_MASK_PTT));
        QCIServiceStatusEventType status = new QCIServiceStatusEventType();
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.getServiceStatus(QCIServiceType.QCI_SERVICE_MASK_PTT, status));
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTT, status.availableServiceMask);
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.goOffline(true));
        Host.idle();
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTT, remote.events.get(0).statusEvent.availableServiceMask);
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_NONE, remote.events.get(1).statusEvent.availableServiceMask);
        assertTrue(Engine.notifications.contains("goOffline(true)"));
        // The offline mask has to survive a Parcel round trip of the whole event.
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_NONE,
                Host.roundTrip(remote.events.get(1), QCIServiceEvent.CREATOR).statusEvent.availableServiceMask);
        // A null status object is passed in-process because it can't be sent through the bound
        // interface; null arguments through the bound interface give QCI_FAILED as well.
        assertEquals(QCIErrorType.QCI_FAILED, ((QCIService) Host.local(service, QCIService.class))
                .getServiceStatus(QCIServiceType.QCI_SERVICE_MASK_PTT, null));
        assertEquals(QCIErrorType.QCI_FAILED, qciService.getServiceStatus(null, status));
        assertEquals(QCIErrorType.QCI_FAILED, qciService.goOnline(null));
        assertEquals(QCIErrorType.QCI_FAILED, qciService.addService(null));
        assertEquals(QCIErrorType.QCI_FAILED, qciService.removeService(null));
    }

    @Test
    public void addAndRemoveServiceStartAndStopTheCellularConnection() throws Exception {
        // The default adapter, which nothing replaces at boot, holds the cellular connection.
        Object adapter = ReflectionHelpers.getField(OEMNetworkAdapterManager.getInstance(), "mOEMNetworkInterface");
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.addService(QCIServiceType.QCI_SERVICE_MASK_PTT));
        // The engine is given the mask's ordinal, and it goes back to 0 after removal; in step,
        // the connection goes from OPENING to CLOSED.
        assertEquals(QCIServiceType.QCI_SERVICE_MASK_PTT.ordinal(), Engine.serviceMask);
        assertEquals(OSALConnectionStatus.OPENING, ReflectionHelpers.getField(adapter, "mConnectionStatus"));
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.removeService(QCIServiceType.QCI_SERVICE_MASK_PTT));
        assertEquals(0, Engine.serviceMask);
        assertEquals(OSALConnectionStatus.CLOSED, ReflectionHelpers.getField(adapter, "mConnectionStatus"));
    }

    @Test
    public void setDeviceIdIsWhatTheOsalReports() throws Exception {
        // The id set through the bound interface is what the OSALImpl singleton then reports.
        assertEquals(QCIErrorType.QCI_SUCCESS, qciService.SetDeviceId("device-7"));
        assertEquals("device-7", OSALImpl.getInstance().getDeviceId());
    }

    @Test
    public void privateInterfaceGivesTheClientPropertiesTheEngineKeeps() throws Exception {
        QCIPrivate qciPrivate = Host.bind(service, QCIPrivate.class);
        // Engine values are set before getClientProperties so that they are what comes back:
        // vocoder 2 reads as MEDIA_SRVC_MSA.
        Engine.optimizedClient = true;
        Engine.vocoder = 2;
        QCIClientPropertiesType props = new QCIClientPropertiesType();
        assertEquals(QCIErrorType.QCI_SUCCESS, qciPrivate.init());
        assertEquals(QCIErrorType.QCI_SUCCESS, qciPrivate.getClientProperties(props));
        assertTrue(props.isOptimizedClient);
        assertEquals(QCIVocoderType.MEDIA_SRVC_MSA, props.vocSrvcPrvdr);
        // A freshly built properties object has provider type 0; one set to
        // MEDIA_SRVC_DATATYPE_MAX still has to survive a Parcel round trip.
        assertEquals(0, new QCIClientPropertiesType().vocSrvcPrvdr.vocSrvcPrvdrType);
        props.vocSrvcPrvdr = QCIVocoderType.MEDIA_SRVC_DATATYPE_MAX;
        Host.roundTrip(props, QCIClientPropertiesType.CREATOR);
        // A null properties object can only be passed in-process, and it gives QCI_FAILED.
        assertEquals(QCIErrorType.QCI_FAILED, ((QCIPrivate) Host.local(service, QCIPrivate.class)).getClientProperties(null));
    }

    @Test
    public void unusableHandleFailsEveryCall() throws Exception {
        // Set before Host.start, so this second service has no usable handles, and init, goOnline
        // and addService all give QCI_FAILED.
        Engine.refuseInterfaces = true;
        QChatService refused = Host.start();
        QCIService service = Host.bind(refused, QCIService.class);
        assertEquals(QCIErrorType.QCI_FAILED, service.init(new Listener()));
        assertEquals(QCIErrorType.QCI_FAILED, service.goOnline(QCIServiceType.QCI_SERVICE_MASK_PTT));
        assertEquals(QCIErrorType.QCI_FAILED, service.addService(QCIServiceType.QCI_SERVICE_MASK_PTT));
        assertEquals(QCIErrorType.QCI_FAILED, Host.bind(refused, QCIPrivate.class).init());
        // getClientProperties is only required not to succeed; its exact code isn't fixed here.
        assertFalse(Host.bind(refused, QCIPrivate.class).getClientProperties(new QCIClientPropertiesType())
                == QCIErrorType.QCI_SUCCESS);
    }
}
