/*
 * Tests the data share and QSP extension interfaces the same way as the call tests. Each test gets
 * a fresh process and service, binds a proxy and registers a recording listener. Network events
 * are injected with Engine.deliver and flushed with Host.idle(). Data share is checked both
 * through the Engine stub and through the mock PIC installed with setDataSharePIC, which leaves
 * the engine untouched. QSP checks cover receiving, a response cut to its length argument, auth
 * params, generated events, bad response arguments and a refused handle.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIIPAddrsType;
import com.android.qualcomm.qchat.common.QCIQSPSendExDataType;
import com.android.qualcomm.qchat.common.QCIQspExtnAuthParamsType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITptAddrType;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.datashare.QCIDataShareEvent;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventListener;
import com.android.qualcomm.qchat.datashare.QCIDataShareHistoryEventIDType;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.datashare.QCIDataShareReceivedEventType;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.internal.QCIDataShareInternal;
import com.android.qualcomm.qchat.internal.mock.pic.MockPICNative;
import com.android.qualcomm.qchat.qspextn.QCIQspExtn;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEvent;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEventId;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEventListener;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnQSPMsgReceivedEventType;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataShareQspTest {
    /**
     * Keeps ids and events in two parallel lists, so a test can check the order of ids as a whole
     * and the contents of each event by index.
     */
    static class DataShareListener extends QCIDataShareEventListener.Stub {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIDataShareEvent> events = new ArrayList<QCIDataShareEvent>();
        final List<QCIDataShareEventId> ids = new ArrayList<QCIDataShareEventId>();

        public void handleEvent(QCIDataShareEventId id, QCIDataShareEvent event) {
            ids.add(id);
            events.add(event);
        }
    }

    /**
     * Fails at once on any id other than message received, so an unknown event that slipped
     * through to the application would break the test.
     */
    static class QspListener extends QCIQspExtnEventListener.Stub {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIQspExtnEvent> events = new ArrayList<QCIQspExtnEvent>();

        public void handleEvent(QCIQspExtnEventId id, QCIQspExtnEvent event) {
            assertEquals(QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED, id);
            events.add(event);
        }
    }

    static final QCIAddressData BOB = CallTest.BOB;
    /**
     * Created anew in setUp right after Host.newProcess, so every test binds against a service in
     * a fresh process.
     */
    QChatService service;

    @Before
    public void setUp() {
        Host.newProcess();
        service = Host.start();
    }

    /**
     * Fixed payload with "hello" as data and "text/plain" as type, used both for sending and
     * inside the received event, so both directions carry the same content.
     */
    static QCIDataSharePayload payload() {
        return new QCIDataSharePayload(new byte[8], "hello".getBytes(), "text/plain", 1, (byte) 0, 0L, new byte[2]);
    }

    @Test
    public void dataIsSentThroughTheEngineAndReceived() throws Exception {
        QCIDataShare dataShare = Host.bind(service, QCIDataShare.class);
        DataShareListener listener = new DataShareListener();
        assertEquals(QCIErrorType.QCI_SUCCESS, dataShare.init(listener));
        QCISessionId id = new QCISessionId();
        assertEquals(QCIErrorType.QCI_SUCCESS, dataShare.send(CallTest.targets(BOB), payload(), false, 0, id));
        QCIDataShareReceivedEventType received = new QCIDataShareReceivedEventType(81L, new QCIConfIdType(),
                new QCIDataShareHistoryEventIDType(new byte[8]), BOB, 5000L, CallTest.targets(BOB), payload());
        Engine.deliver(Engine.IID_DATASHARE, QCIDataShareEventId.QCI_EVT_DSH_RECEIVED.getEventCode(), received);
        Host.idle();

        assertEquals(List.of(QCIDataShareEventId.QCI_EVT_DSH_SENT, QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL,
                QCIDataShareEventId.QCI_EVT_DSH_RECEIVED), listener.ids);
        assertEquals(id.getmSessionId(), listener.events.get(0).sentEvent.nSessionId);
        assertEquals(id.getmSessionId(), listener.events.get(1).sentStatusFinalEvent.sessionID);
        Host.assertFieldsEqual(received, listener.events.get(2).receivedEvent);
        // The copies are not inspected, so this only checks that each event can be written to a
        // Parcel and read back without failing.
        for (QCIDataShareEvent event : listener.events) {
            Host.roundTrip(event, QCIDataShareEvent.CREATOR);
        }
        // Null targets are still rejected on a handle that has just sent successfully.
        assertEquals(QCIErrorType.QCI_INVALID_PARM, dataShare.send(null, payload(), false, 0, id));
    }

    @Test
    public void theMockPicDeliversItsEventsToTheApplicationListener() throws Exception {
        QCIDataShareInternal.setDataSharePIC(MockPICNative.getInstance());
        QCIDataShare dataShare = Host.bind(service, QCIDataShare.class);
        DataShareListener listener = new DataShareListener();
        dataShare.init(listener);
        QCISessionId id = new QCISessionId();
        assertEquals(QCIErrorType.QCI_SUCCESS, dataShare.send(CallTest.targets(BOB), payload(), false, 0, id));
        assertEquals(1L, id.getmSessionId());
        MockPICNative.getInstance().recieve();
        long end = System.currentTimeMillis() + 5000;
        while (listener.events.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Host.idle();
        }
        assertEquals(3, listener.ids.size());
        // The three ids are checked as a set, not in order.
        assertTrue(listener.ids.containsAll(List.of(QCIDataShareEventId.QCI_EVT_DSH_RECEIVED,
                QCIDataShareEventId.QCI_EVT_DSH_SENT, QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL)));
        // An empty notification list shows the mock PIC carried the whole exchange without the
        // Engine stub seeing any request.
        assertEquals(0, Engine.notifications.size());
    }

    /**
     * Builds a received message of three bytes under the given transaction number. Its auth params
     * carry an auth time of 10, the value that getQSPAuthParams is later checked against.
     */
    static QCIQspExtnQSPMsgReceivedEventType qspMessage(int transNo) {
        QCITptAddrType from = new QCITptAddrType(new QCIIPAddrsType(2, 0x0a000001), (short) 5060);
        QCIQspExtnAuthParamsType auth = new QCIQspExtnAuthParamsType(from, from, 10, 1, (byte) 0, null, null);
        return new QCIQspExtnQSPMsgReceivedEventType(new byte[] {1, 2, 3}, 3, transNo, auth);
    }

    /** Where a response goes, as a client gets it from a Parcel. */
    static QCIQSPSendExDataType sentTo() {
        QCIQSPSendExDataType exData = Engine.make(QCIQSPSendExDataType.class);
        exData.m_SentToIP = new QCITptAddrType(new QCIIPAddrsType(2, 0x0a000002), (short) 5060);
        return exData;
    }

    @Test
    public void qspMessagesAreReceivedAnsweredAndGenerated() throws Exception {
        QCIQspExtn qsp = Host.bind(service, QCIQspExtn.class);
        QspListener listener = new QspListener();
        assertEquals(QCIErrorType.QCI_SUCCESS, qsp.init(listener));
        QCIQspExtnQSPMsgReceivedEventType message = qspMessage(9);
        Engine.deliver(Engine.IID_QSPEXTN, QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED.getEventCode(), message);
        Host.idle();
        Host.assertFieldsEqual(message, listener.events.get(0).qspMsgReceivedEvent);

        assertEquals(QCIErrorType.QCI_SUCCESS, qsp.sendQSPResponse(new byte[] {7, 8, 9}, 2, 9, sentTo()));
        // Only the first 2 bytes of the 3-byte array are sent, stored under transaction number 9,
        // so the length argument, not the array size, decides what goes out.
        assertArrayEquals(new byte[] {7, 8}, Engine.qspResponses.get(9));

        // The caller supplies the array and the call fills it in; the test reads the second slot.
        QCIQspExtnAuthParamsType[] params = new QCIQspExtnAuthParamsType[2];
        assertEquals(QCIErrorType.QCI_SUCCESS, qsp.getQSPAuthParams(params));
        assertEquals(10, params[1].mauthTime);

        // Produces one more message event without any engine delivery; its length field must equal
        // the length of its byte array.
        qsp.GenerateEventandPayload();
        Host.idle();
        assertEquals(2, listener.events.size());
        QCIQspExtnQSPMsgReceivedEventType generated = listener.events.get(1).qspMsgReceivedEvent;
        assertEquals(generated.rcvdMsg.length, generated.rcvdMsgLen);
        for (QCIQspExtnEvent event : listener.events) {
            Host.roundTrip(event, QCIQspExtnEvent.CREATOR);
        }
    }

    @Test
    public void qspRejectsBadResponsesAndDropsUnknownEventsWithoutBlocking() throws Exception {
        QCIQspExtn qsp = Host.bind(service, QCIQspExtn.class);
        QspListener listener = new QspListener();
        qsp.init(listener);
        // A null message, a length beyond the array (3 for 2 bytes) and a negative length are each
        // rejected before anything is sent.
        assertEquals(QCIErrorType.QCI_INVALID_PARM, qsp.sendQSPResponse(null, 0, 1, null));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, qsp.sendQSPResponse(new byte[2], 3, 1, null));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, qsp.sendQSPResponse(new byte[2], -1, 1, null));

        // The event with code 0x8901 and no payload is dropped. The two messages after it, each
        // flushed on its own, must still arrive, so dropping one event doesn't stall the ones
        // behind it.
        Engine.deliver(Engine.IID_QSPEXTN, 0x8901, null);
        Engine.deliver(Engine.IID_QSPEXTN, QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED.getEventCode(), qspMessage(1));
        Host.idle();
        Engine.deliver(Engine.IID_QSPEXTN, QCIQspExtnEventId.QCI_EVT_QSPEXTN_MSG_RECEIVED.getEventCode(), qspMessage(2));
        Host.idle();
        assertEquals(2, listener.events.size());
        assertEquals(2, listener.events.get(1).qspMsgReceivedEvent.transNo);
    }

    @Test
    public void unusableHandleFailsEveryCall() throws Exception {
        Engine.refuseInterfaces = true;
        QChatService refused = Host.start();
        QCIDataShare dataShare = Host.bind(refused, QCIDataShare.class);
        assertEquals(QCIErrorType.QCI_FAILED, dataShare.init(new DataShareListener()));
        assertEquals(QCIErrorType.QCI_FAILED, dataShare.send(CallTest.targets(BOB), payload(), false, 0, new QCISessionId()));
        QCIQspExtn qsp = Host.bind(refused, QCIQspExtn.class);
        assertEquals(QCIErrorType.QCI_FAILED, qsp.init(new QspListener()));
        assertEquals(QCIErrorType.QCI_FAILED, qsp.sendQSPResponse(new byte[1], 1, 1, sentTo()));
        assertEquals(QCIErrorType.QCI_FAILED, qsp.getQSPAuthParams(new QCIQspExtnAuthParamsType[1]));
    }
}
