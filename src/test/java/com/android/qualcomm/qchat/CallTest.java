/*
 * Exercises the call interface end to end under Robolectric. Each test builds a fresh process and
 * service through Host. It binds one proxy that behaves like a client in another process, plus one
 * in-process handle, and registers a recording listener on each. Requests go through the proxy to
 * the Engine stub, and network events are injected with Engine.deliver; results are checked after
 * Host.idle() has drained pending work. The remote listener receives Parcel copies and is compared
 * field by field, while the local listener receives the delivered objects themselves. The tests
 * pin down result codes, event order and the order in which arguments are validated.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.call.QCICallConversionStatusEnumType;
import com.android.qualcomm.qchat.call.QCICallEventIListener;
import com.android.qualcomm.qchat.call.QCICallEventId;
import com.android.qualcomm.qchat.call.QCICallEventListener;
import com.android.qualcomm.qchat.call.QCICallEventPayload;
import com.android.qualcomm.qchat.call.QCICallGroupMemberStatusInfo;
import com.android.qualcomm.qchat.call.QCICallGroupStatusEventType;
import com.android.qualcomm.qchat.call.QCICallInviteReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallMembersInviteInProgressType;
import com.android.qualcomm.qchat.call.QCICallMissedEventType;
import com.android.qualcomm.qchat.call.QCICallReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallSetUpCompleteIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionRcvdIndEventType;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallSetupInProgressType;
import com.android.qualcomm.qchat.call.QCICallTerminationOption;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.call.QCICallUserActionType;
import com.android.qualcomm.qchat.call.QCICallUserStatusEnumType;
import com.android.qualcomm.qchat.call.QCICurrentCallParam;
import com.android.qualcomm.qchat.call.QCICurrentCallSettingType;
import com.android.qualcomm.qchat.call.QCIFloorDeniedReasonType;
import com.android.qualcomm.qchat.call.QCIFloorStatusEnumType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIConfIdListType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.internal.QCICallInternal;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.lqi.QCILQIEventType;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Records every call event in arrival order. One instance serves the bound proxy and another
     * the in-process handle, so the same request can be checked on both paths.
     */
    static class Listener extends QCICallEventListener.Stub implements QCICallEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        /**
         * Tests assert on fixed indexes into this list, so if a request starts emitting one more
         * or one fewer event, every later index in that test shifts.
         */
        final List<QCICallEventPayload> events = new ArrayList<QCICallEventPayload>();

        /**
         * Fails the test at once if the id handed in beside a payload disagrees with the type the
         * payload carries itself, so a payload that was filled in for the wrong event is caught at
         * delivery.
         */
        public void handleEvent(QCICallEventId id, QCICallEventPayload payload) {
            assertEquals(id.getEventId(), payload.mEventType);
            events.add(payload);
        }

        /**
         * Throws if nothing has arrived yet, so it is only used after an idle that is known to
         * have delivered at least one event.
         */
        QCICallEventPayload last() {
            return events.get(events.size() - 1);
        }
    }

    /**
     * Shared target reused by the other test classes as well; the name "bob" is what initiated
     * events and their Parcel copies are checked against.
     */
    static final QCIAddressData BOB = new QCIAddressData(QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS, "bob", "ptt.example");

    /**
     * Wraps the addresses in a target list whose conference list is null; the start and invite
     * checks accept this as long as at least one address is given.
     */
    static QCITargetListType targets(QCIAddressData... addresses) {
        return new QCITargetListType(new QCIAddressListType(addresses), null);
    }

    /**
     * Proxy obtained through Host.bind; every request in these tests goes through it, so its
     * results are the ones a client would see.
     */
    QCICall call;
    Listener remote = new Listener();
    Listener local = new Listener();

    /**
     * Order matters: a new process comes first so no state from an earlier test leaks in, and both
     * listeners are registered before any request, so neither misses the initiated event at index
     * 0.
     */
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        QChatService service = Host.start();
        call = Host.bind(service, QCICall.class);
        call.init(remote);
        ((QCICallInternal) Host.local(service, QCICall.class)).init((QCICallEventIListener) local);
    }

    /**
     * Starts a direct call to BOB and then drains pending work. On return the remote listener
     * holds the initiated event at index 0 and the connected event at index 1. The new session id
     * comes back through the out parameter that start fills in.
     */
    long start() throws Exception {
        QCISessionId id = new QCISessionId();
        assertEquals(QCIErrorType.QCI_SUCCESS,
                call.start(targets(BOB), new QCICallSetupDataType(QCICallType.QCI_CALL_TYPE_DIRECT), id));
        Host.idle();
        return id.getmSessionId();
    }

    @Test
    public void startAndEndACall() throws Exception {
        // After start, index 0 must carry the same session id, call type and first target name
        // that were sent, and index 1 the connected event for that id.
        long id = start();
        QCICallEventPayload initiated = remote.events.get(0);
        assertEquals(id, initiated.mCallInitiatedEvent.mSessionId);
        assertEquals(QCICallType.QCI_CALL_TYPE_DIRECT, initiated.mCallInitiatedEvent.mCallType);
        assertEquals("bob", initiated.mCallInitiatedEvent.mCallTargetAddressList.mAddressList.mAddresses[0].mName);
        assertEquals(id, remote.events.get(1).mCallConnectedEvent.mSessionId);

        assertEquals(QCIErrorType.QCI_SUCCESS, call.end(id));
        Host.idle();
        assertEquals(id, remote.last().mCallEndedEvent.mSessionId);
        // The same id finds no call a second time, so end is not repeatable. The local listener
        // has seen exactly initiated, connected and ended, which makes three events.
        assertEquals(QCIErrorType.QCI_ERROR_NOT_IN_A_CALL, call.end(id));
        assertEquals(3, local.events.size());

        // Null targets with an undefined call type are accepted and make the engine clear its
        // targets. With a direct call type the same null targets are rejected, as the validation
        // test shows.
        assertEquals(QCIErrorType.QCI_SUCCESS, call.start(null,
                new QCICallSetupDataType(QCICallType.QCI_CALL_TYPE_UNDEFINED), new QCISessionId()));
        assertTrue(Engine.notifications.contains("clearTargets()"));
    }

    @Test
    public void floorIsGrantedDeniedWhileHeldAndReleased() throws Exception {
        long id = start();
        assertEquals(QCIErrorType.QCI_SUCCESS, call.requestFloor(id));
        // A second request while the floor is held still returns success; the refusal, with reason
        // floor busy, only shows up as the denied event.
        assertEquals(QCIErrorType.QCI_SUCCESS, call.requestFloor(id));
        assertEquals(QCIErrorType.QCI_SUCCESS, call.releaseFloor(id));
        Host.idle();
        List<QCICallEventPayload> floor = remote.events.subList(2, 5);
        assertEquals(QCIFloorStatusEnumType.QCI_FLOOR_GRANTED, floor.get(0).mCallFloorStatusEvent.mFloorStatus);
        assertEquals(QCIFloorStatusEnumType.QCI_FLOOR_DENIED, floor.get(1).mCallFloorStatusEvent.mFloorStatus);
        assertEquals(QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_FLOOR_BUSY, floor.get(1).mCallFloorStatusEvent.mDeniedReason);
        assertEquals(QCIFloorStatusEnumType.QCI_FLOOR_RELEASED, floor.get(2).mCallFloorStatusEvent.mFloorStatus);
        // An id one past the live session matches no call, so the floor request is refused before
        // reaching the engine.
        assertEquals(QCIErrorType.QCI_ERROR_NOT_IN_A_CALL, call.requestFloor(id + 1));
    }

    @Test
    public void inCallRequestsReachTheEngine() throws Exception {
        long id = start();
        assertEquals(QCIErrorType.QCI_SUCCESS, call.inviteToCall(id, targets(BOB)));
        assertEquals(QCIErrorType.QCI_SUCCESS, call.inviteToChatroom(id));
        assertEquals(QCIErrorType.QCI_SUCCESS, call.initiateUserAction(id, QCICallUserActionType.QCI_USER_ACTION_ACCEPT_CALL));
        QCICurrentCallSettingType setting = new QCICurrentCallSettingType();
        setting.mCallTerminationOption = QCICallTerminationOption.QCI_CALL_TERMINATION_ORIGINATOR_LEAVES;
        assertEquals(QCIErrorType.QCI_SUCCESS, call.changeCurrentCallPref(id,
                QCICurrentCallParam.QCI_CURRENT_CALL_PARAM_CALL_TERMINATION_OPTION, setting));
        assertEquals(QCIErrorType.QCI_SUCCESS, call.convertHDCToFFDCall(id));
        assertEquals(QCIErrorType.QCI_SUCCESS, call.respondHDCToFFDConversion(id, false));
        Host.idle();
        // Both invite to call and invite to chatroom emit a members invited event, landing at
        // indexes 2 and 3 after initiated and connected.
        assertEquals(id, remote.events.get(2).mCallMembersInvitedEvent.mSessionId);
        assertEquals(id, remote.events.get(3).mCallMembersInvitedEvent.mSessionId);
        // Converting the call is reported as accepted, and answering a conversion with false is
        // reported as rejected, at indexes 4 and 5.
        assertEquals(QCICallConversionStatusEnumType.QCI_FFD_ACCEPTED, remote.events.get(4).mCallConvertStatusEvent.mCallConversionStatus);
        assertEquals(QCICallConversionStatusEnumType.QCI_FFD_REJECTED, remote.events.get(5).mCallConvertStatusEvent.mCallConversionStatus);
        // Notifications spell enum arguments as numbers, so accept call appears here as 1;
        // renumbering the enum or changing the string format breaks these exact matches.
        assertTrue(Engine.notifications.contains("initiateUserAction(" + id + ", 1)"));
        assertTrue(Engine.notifications.contains("changeCurrentCallPref(" + id
                + ", 1, false, QCI_CALL_TERMINATION_ORIGINATOR_LEAVES)"));
    }

    /** Incoming events, one of each kind the network sends. */
    static List<Object[]> incoming() {
        // Each entry pairs an event id with a payload built by Engine.make from alternating
        // parameter types and values. Session 41 recurs across several events, so the received
        // call is known to the engine by the end of delivery.
        QCIConfIdType conf = new QCIConfIdType();
        // One group member with status left and the number 5, placed in the member array of the
        // group status event below.
        QCICallGroupMemberStatusInfo member = Engine.make(QCICallGroupMemberStatusInfo.class,
                QCIAddressData.class, BOB, QCICallUserStatusEnumType.class,
                QCICallUserStatusEnumType.QCI_CALL_USER_STATUS_LEFT, long.class, 5L);
        List<Object[]> events = new ArrayList<Object[]>();
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_RECEIVED, Engine.make(QCICallReceivedEventType.class,
                long.class, 41L, QCICallType.class, QCICallType.QCI_CALL_TYPE_ADHOC_GROUP, QCIAddressData.class, BOB,
                byte.class, (byte) 1, boolean.class, true, QCIConfIdType.class, conf)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_MISSED, Engine.make(QCICallMissedEventType.class,
                long.class, 42L, int.class, 1, int.class, 2, QCIConfIdType.class, conf, QCIAddressData.class, BOB)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_INVITE_RECEIVED, Engine.make(QCICallInviteReceivedEventType.class,
                long.class, 43L, int.class, 3, int.class, 0, QCIAddressData.class, BOB, QCIConfIdType.class, conf,
                byte.class, (byte) 2, boolean.class, false)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_CONVERT_RECEIVED,
                Engine.make(QCICallConversionRcvdIndEventType.class, long.class, 41L)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_GROUPSTATUS_INFO, Engine.make(QCICallGroupStatusEventType.class,
                long.class, 41L, long.class, 1000L, QCIAddressData.class, BOB, QCIAddressData.class, BOB, int.class, 2,
                int.class, 3, boolean.class, true, int.class, 1, QCICallGroupMemberStatusInfo[].class,
                new QCICallGroupMemberStatusInfo[] {member})});
        events.add(new Object[] {QCICallEventId.QCI_EVT_LQI, Engine.make(QCILQIEventType.class,
                int.class, 0, int.class, 3, int.class, 4, int.class, 5)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_SETUP_COMPLETE,
                Engine.make(QCICallSetUpCompleteIndEventType.class, long.class, 41L)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_CALL_SETUP_IN_PROGRESS,
                Engine.make(QCICallSetupInProgressType.class, long.class, 41L, long.class, 1500L)});
        events.add(new Object[] {QCICallEventId.QCI_EVT_MEMBERS_INVITE_IN_PROGRESS,
                Engine.make(QCICallMembersInviteInProgressType.class, long.class, 41L, long.class, 800L)});
        return events;
    }

    @Test
    public void incomingEventsReachBothListenersAsTypedPayloads() throws Exception {
        List<Object[]> incoming = incoming();
        for (Object[] event : incoming) {
            // Every payload goes out under the numeric code of its own event id, which the
            // listener's id check then compares against the payload's type.
            Engine.deliver(Engine.IID_CALL, ((QCICallEventId) event[0]).getEventId(), event[1]);
        }
        // A delivery under code 0x8218 with no payload must add no event to either listener, since
        // the count checked next equals the length of the incoming list.
        Engine.deliver(Engine.IID_CALL, 0x8218, null);
        Host.idle();
        assertEquals(incoming.size(), remote.events.size());
        // Remote copies pass through a Parcel and are compared field by field. The local checks
        // below use assertSame because the in-process listener gets the delivered instances
        // themselves.
        Host.assertFieldsEqual(incoming.get(0)[1], remote.events.get(0).mCallReceivedEvent);
        assertSame(incoming.get(1)[1], local.events.get(1).mCallMissedEvent);
        Host.assertFieldsEqual(incoming.get(2)[1], remote.events.get(2).mCallInviteReceivedEvent);
        Host.assertFieldsEqual(incoming.get(3)[1], remote.events.get(3).mCallConvertRcvdIndEvent);
        Host.assertFieldsEqual(incoming.get(4)[1], remote.events.get(4).mCallGroupStatusEvent);
        Host.assertFieldsEqual(incoming.get(5)[1], remote.events.get(5).mLQIEvent);
        assertSame(incoming.get(6)[1], local.events.get(6).mCallSetUpCompleteIndEvent);
        Host.assertFieldsEqual(incoming.get(7)[1], remote.events.get(7).mCallSetupInProgressEvent);
        assertSame(incoming.get(8)[1], local.events.get(8).mCallMembersInviteInProgress);

        // The engine now knows the received call.
        assertEquals(QCIErrorType.QCI_SUCCESS, call.requestFloor(41L));
    }

    @Test
    public void startAndInviteRejectBadTargetsInTheOrderTheyAreChecked() throws Exception {
        QCICallSetupDataType direct = new QCICallSetupDataType(QCICallType.QCI_CALL_TYPE_DIRECT);
        QCITargetListType noAddresses = new QCITargetListType(new QCIAddressListType(), null);
        QCITargetListType emptyConf = new QCITargetListType(null, new QCIConfIdListType());
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.start(null, direct, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.start(null, null, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.start(new QCITargetListType(), direct, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.start(noAddresses, direct, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.start(emptyConf, direct, new QCISessionId()));
        // A good address list wins over a bad conference list.
        QCITargetListType both = new QCITargetListType(new QCIAddressListType(new QCIAddressData[] {BOB}), new QCIConfIdListType());
        assertEquals(QCIErrorType.QCI_SUCCESS, call.start(both, direct, new QCISessionId()));

        long id = start();
        // Invite applies the same target checks as start, beginning with a null list, on an
        // otherwise live session.
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.inviteToCall(id, null));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.inviteToCall(id, new QCITargetListType()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.inviteToCall(id, noAddresses));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.inviteToCall(id, emptyConf));

        // Both ends of the action enum, undefined and max, and a null action are all rejected as
        // parameters on a live call, as is a null preference parameter.
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.initiateUserAction(id, QCICallUserActionType.QCI_USER_ACTION_UNDEFINED));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.initiateUserAction(id, QCICallUserActionType.QCI_USER_ACTION_MAX));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.initiateUserAction(id, null));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, call.changeCurrentCallPref(id, null, new QCICurrentCallSettingType()));
    }

    @Test
    public void unusableHandleFailsEveryCallButBadParametersComeFirstInStart() throws Exception {
        Engine.refuseInterfaces = true;
        QCICall refused = Host.bind(Host.start(), QCICall.class);
        QCICallSetupDataType direct = new QCICallSetupDataType(QCICallType.QCI_CALL_TYPE_DIRECT);
        assertEquals(QCIErrorType.QCI_FAILED, refused.init(new Listener()));
        assertEquals(QCIErrorType.QCI_FAILED, refused.start(targets(BOB), direct, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, refused.start(null, direct, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_FAILED, refused.initiateUserAction(1, QCICallUserActionType.QCI_USER_ACTION_MAX));
        assertEquals(QCIErrorType.QCI_FAILED, refused.end(1));
    }

    @Test
    public void payloadsSurviveAParcelRoundTrip() throws Exception {
        long id = start();
        call.requestFloor(id);
        call.requestFloor(id);
        call.inviteToCall(id, targets(BOB));
        call.convertHDCToFFDCall(id);
        call.end(id);
        for (Object[] event : incoming()) {
            Engine.deliver(Engine.IID_CALL, ((QCICallEventId) event[0]).getEventId(), event[1]);
        }
        Host.idle();
        List<QCICallEventPayload> copies = new ArrayList<QCICallEventPayload>();
        for (QCICallEventPayload payload : remote.events) {
            // Each copy must keep its event type, since the receiving side picks the typed field
            // to read from it. The checks after the loop then confirm nested values, such as the
            // member status inside the group event, come through intact.
            QCICallEventPayload copy = Host.roundTrip(payload, QCICallEventPayload.CREATOR);
            assertEquals(payload.mEventType, copy.mEventType);
            copies.add(copy);
        }
        assertEquals("bob", copies.get(0).mCallInitiatedEvent.mCallTargetAddressList.mAddressList.mAddresses[0].mName);
        assertEquals(id, copies.get(1).mCallConnectedEvent.mSessionId);
        assertEquals(QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_FLOOR_BUSY, copies.get(3).mCallFloorStatusEvent.mDeniedReason);
        assertEquals(QCICallType.QCI_CALL_TYPE_DIRECT, copies.get(4).mCallMembersInvitedEvent.mCallType);
        assertEquals(QCICallConversionStatusEnumType.QCI_FFD_ACCEPTED, copies.get(5).mCallConvertStatusEvent.mCallConversionStatus);
        assertEquals(QCICallType.QCI_CALL_TYPE_DIRECT, copies.get(6).mCallEndedEvent.mCallType);
        QCICallReceivedEventType received = copies.get(7).mCallReceivedEvent;
        assertEquals(QCICallType.QCI_CALL_TYPE_ADHOC_GROUP, received.mCallType);
        assertEquals("bob", received.mOriginatorAddress.mName);
        assertEquals(42L, copies.get(8).mCallMissedEvent.mSessionId);
        assertEquals(43L, copies.get(9).mCallInviteReceivedEvent.mSessionId);
        assertEquals(41L, copies.get(10).mCallConvertRcvdIndEvent.mSessionId);
        QCICallGroupStatusEventType group = copies.get(11).mCallGroupStatusEvent;
        assertEquals(QCICallUserStatusEnumType.QCI_CALL_USER_STATUS_LEFT, group.mMemberStatusInfo[0].mCallParticipationStatus);
        assertEquals(3, group.mMemberCount);
        assertEquals(4, copies.get(12).mLQIEvent.mlqiValueAggregated);
        assertEquals(41L, copies.get(13).mCallSetUpCompleteIndEvent.mSessionId);
        assertEquals(1500L, copies.get(14).mCallSetupInProgressEvent.mTimeNeededForCallSetup);
        assertEquals(800L, copies.get(15).mCallMembersInviteInProgress.mTimeNeededForCallSetup);
    }
}
