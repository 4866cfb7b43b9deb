/*
 * Tests the FFD session interface with the same setup as the call tests. There is a bound proxy
 * and an in-process handle, each with a recording listener that checks the event id against the
 * payload's type. Sessions are started against BOB, answered with respond and ended. Incoming
 * received and missed sessions are injected through Engine.deliver. Unlike the call helper,
 * start() does not idle, so events build up until a test calls Host.idle().
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.IInterface;

import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventIListener;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventId;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventListener;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventPayload;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionMissedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionReceivedEventType;
import com.android.qualcomm.qchat.internal.QCIFFDSessionInternal;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FFDSessionTest {
    /**
     * Records FFD session events in arrival order, failing at once if the id and the payload's own
     * type disagree.
     */
    static class Listener extends QCIFFDSessionEventListener.Stub implements QCIFFDSessionEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIFFDSessionEventPayload> events = new ArrayList<QCIFFDSessionEventPayload>();

        public void handleEvent(QCIFFDSessionEventId id, QCIFFDSessionEventPayload payload) {
            assertEquals(id.getEventId(), payload.mEventType);
            events.add(payload);
        }
    }

    QCIFFDSession session;
    Listener remote = new Listener();
    Listener local = new Listener();
    QCIAddressData bob = CallTest.BOB;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        QChatService service = Host.start();
        // The proxy carries every request, while the in-process handle only registers the local
        // listener, so both listeners see each event.
        session = Host.bind(service, QCIFFDSession.class);
        session.init(remote);
        ((QCIFFDSessionInternal) Host.local(service, QCIFFDSession.class)).init((QCIFFDSessionEventIListener) local);
    }

    /**
     * Starts a direct session to BOB with app id 7 and a conversation id of QCI_CONVID_ID_SIZE
     * bytes. It returns the id filled into the out parameter without idling.
     */
    long start() throws Exception {
        QCISessionId id = new QCISessionId();
        assertEquals(QCIErrorType.QCI_SUCCESS, session.start(CallTest.targets(bob),
                new QCICallSetupDataType(QCICallType.QCI_CALL_TYPE_DIRECT), new QCIAppIdType(7),
                new QCIConvIdType(new byte[QCIConvIdType.QCI_CONVID_ID_SIZE]), id));
        return id.getmSessionId();
    }

    @Test
    public void startRespondAndEndSessions() throws Exception {
        long id = start();
        assertEquals(QCIErrorType.QCI_SUCCESS, session.respond(id, true));
        assertEquals(QCIErrorType.QCI_SUCCESS, session.end(id));
        long rejected = start();
        assertEquals(QCIErrorType.QCI_SUCCESS, session.respond(rejected, false));
        // The first session has already ended, so ending it again finds no call.
        assertEquals(QCIErrorType.QCI_ERROR_NOT_IN_A_CALL, session.end(id));
        Host.idle();
        assertEquals(id, remote.events.get(0).mFFDSessionInitiatedEvent.mSessionId);
        assertEquals("bob", remote.events.get(0).mFFDSessionInitiatedEvent.mCallTargetAddrsList.mAddressList.mAddresses[0].mName);
        assertEquals(id, remote.events.get(1).mFFDSessionConnectedEvent.mSessionId);
        assertEquals(id, remote.events.get(2).mFFDSessionEndedEvent.mSessionId);
        assertEquals(rejected, remote.events.get(4).mFFDSessionEndedEvent.mSessionId);
        assertEquals(5, local.events.size());
    }

    /**
     * A received session 51 and a missed session 52 built with plain constructors; answering 51
     * later shows the received session is registered with the engine.
     */
    static Object[] incoming() {
        QCIConfIdType conf = new QCIConfIdType();
        return new Object[] {
            new QCIFFDSessionReceivedEventType(51L, QCICallType.QCI_CALL_TYPE_DIRECT, CallTest.BOB, (byte) 1, true,
                    conf, true, new QCIAppIdType(7), new QCIConvIdType(), 0),
            new QCIFFDSessionMissedEventType(52L, 1, 2, conf, CallTest.BOB, false, new QCIAppIdType(8),
                    new QCIConvIdType()) };
    }

    @Test
    public void incomingSessionsReachTheListenersAndCanBeAnswered() throws Exception {
        Object[] incoming = incoming();
        Engine.deliver(Engine.IID_FFDSESSION, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_RECEIVED.getEventId(), incoming[0]);
        Engine.deliver(Engine.IID_FFDSESSION, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_MISSED.getEventId(), incoming[1]);
        Host.idle();
        // The remote copy is compared field by field after its Parcel trip; the local listener
        // holds the delivered instance itself.
        Host.assertFieldsEqual(incoming[0], remote.events.get(0).mFFDSessionReceivedEvent);
        assertSame(incoming[1], local.events.get(1).mFFDSessionMissedEvent);
        assertEquals(QCIErrorType.QCI_SUCCESS, session.respond(51L, true));
    }

    @Test
    public void startRejectsBadTargetsAndAnUnusableHandleFails() throws Exception {
        QCICallSetupDataType direct = new QCICallSetupDataType(QCICallType.QCI_CALL_TYPE_DIRECT);
        assertEquals(QCIErrorType.QCI_INVALID_PARM, session.start(null, direct, null, null, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, session.start(new QCITargetListType(), direct, null, null, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, session.start(
                new QCITargetListType(new QCIAddressListType(), null), direct, null, null, new QCISessionId()));

        Engine.refuseInterfaces = true;
        QCIFFDSession refused = Host.bind(Host.start(), QCIFFDSession.class);
        assertEquals(QCIErrorType.QCI_FAILED, refused.init(new Listener()));
        assertEquals(QCIErrorType.QCI_FAILED, refused.start(CallTest.targets(bob), direct, null, null, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_FAILED, refused.respond(1, true));
        assertEquals(QCIErrorType.QCI_FAILED, refused.end(1));
    }

    @Test
    public void payloadsSurviveAParcelRoundTrip() throws Exception {
        long id = start();
        session.respond(id, true);
        session.end(id);
        Object[] incoming = incoming();
        Engine.deliver(Engine.IID_FFDSESSION, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_RECEIVED.getEventId(), incoming[0]);
        Engine.deliver(Engine.IID_FFDSESSION, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_MISSED.getEventId(), incoming[1]);
        Host.idle();
        assertEquals(5, remote.events.size());
        for (QCIFFDSessionEventPayload payload : remote.events) {
            Host.roundTrip(payload, QCIFFDSessionEventPayload.CREATOR);
        }
    }
}
