/*
 * Exercises the alert, status-query and membership services of a freshly started QChatService end
 * to end. Each test binds a service interface through Host, registers a listener, makes calls and
 * feeds engine events with Engine.deliver. After Host.idle(), it checks the ids and payloads the
 * listeners recorded in arrival order. Where a test needs it, events are checked both through a
 * binder proxy and through the in-process internal interface. Event payloads also go through
 * Parcel round trips to show each one can be written and read back.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.alert.QCIAlertCount;
import com.android.qualcomm.qchat.alert.QCIAlertEvent;
import com.android.qualcomm.qchat.alert.QCIAlertEventIListener;
import com.android.qualcomm.qchat.alert.QCIAlertEventId;
import com.android.qualcomm.qchat.alert.QCIAlertEventListener;
import com.android.qualcomm.qchat.alert.QCIAlertGetAlertString;
import com.android.qualcomm.qchat.alert.QCIAlertInProgressEventType;
import com.android.qualcomm.qchat.alert.QCIAlertMissedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertReceivedEventType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.internal.QCIAlertInternal;
import com.android.qualcomm.qchat.internal.QCIStatusQueryInternal;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListDataType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdDataType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.membership.QCIMembershipEventId;
import com.android.qualcomm.qchat.membership.QCIMembershipEventListener;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEvent;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventIListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventId;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryGetString;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryInProgressType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyIndicationType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateIndicationType;
import com.android.qualcomm.qchat.statusquery.QCIStatusStateType;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the Android classes these tests use, such as Parcel and the binder Stub
 * base classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertStatusQueryMembershipTest {
    /**
     * Records each alert callback's id and event in parallel lists, so index i of ids names the
     * event at index i of events.
     */
    static class AlertListener extends QCIAlertEventListener.Stub implements QCIAlertEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIAlertEvent> events = new ArrayList<QCIAlertEvent>();
        final List<QCIAlertEventId> ids = new ArrayList<QCIAlertEventId>();

        public void handleEvent(QCIAlertEventId id, QCIAlertEvent event) {
            ids.add(id);
            events.add(event);
        }
    }

    /**
     * Keeps only the events. On each call it checks that the id passed equals the event's own
     * mEventId, so a mismatched event fails the assertion.
     */
    static class StatusListener extends QCIStatusQueryEventListener.Stub implements QCIStatusQueryEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIStatusQueryEvent> events = new ArrayList<QCIStatusQueryEvent>();

        public void handleEvent(QCIStatusQueryEventId id, QCIStatusQueryEvent event) {
            assertEquals(id, event.mEventId);
            events.add(event);
        }
    }

    /**
     * Extends only the Stub, so it is registered through the bound proxy and never through an
     * internal init.
     */
    static class MembershipListener extends QCIMembershipEventListener.Stub {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        final List<QCIMembershipEventType> events = new ArrayList<QCIMembershipEventType>();
        final List<QCIMembershipEventId> ids = new ArrayList<QCIMembershipEventId>();

        public void handleEvent(QCIMembershipEventId id, QCIMembershipEventType event) {
            ids.add(id);
            events.add(event);
        }
    }

    /**
     * Shared target address from CallTest; its name is asserted as "bob" below.
     */
    static final QCIAddressData BOB = CallTest.BOB;
    QChatService service;

    /**
     * Host.newProcess() runs before Host.start() for every test, so each test binds to a service
     * it started itself.
     */
    @Before
    public void setUp() {
        Host.newProcess();
        service = Host.start();
    }

    /**
     * Received-alert payload for session 61 from BOB, passed to Engine.make as type-then-value
     * pairs. Session 61 is what the received-event assertion looks for.
     */
    static QCIAlertReceivedEventType alertReceived() {
        return Engine.make(QCIAlertReceivedEventType.class, long.class, 61L, QCIAddressData.class, BOB,
                long.class, 1000L, short.class, (short) 1, short.class, (short) 0, int.class, 0);
    }

    /**
     * Missed-alert payload for session 62, checked against local.events index 3.
     */
    static QCIAlertMissedEventType alertMissed() {
        return Engine.make(QCIAlertMissedEventType.class, long.class, 62L, QCIAddressData.class, BOB,
                long.class, 2000L, short.class, (short) 0, short.class, (short) 1, int.class, 2);
    }

    @Test
    public void alertsAreSentAndReceived() throws Exception {
        QCIAlert alert = Host.bind(service, QCIAlert.class);
        AlertListener remote = new AlertListener();
        AlertListener local = new AlertListener();
        // The remote listener is reached through the proxy and the local one through
        // QCIAlertInternal. Both then see every event below, including those produced by send.
        alert.init(remote);
        ((QCIAlertInternal) Host.local(service, QCIAlert.class)).init((QCIAlertEventIListener) local);
        // Two provisioned texts give a count of 2 and valid indexes 0 and 1, so index 2 returns
        // QCI_ERROR_OUT_OF_RANGE.
        Engine.alertTexts.add("Call me");
        Engine.alertTexts.add("Busy");

        QCIAlertCount count = new QCIAlertCount();
        assertEquals(QCIErrorType.QCI_SUCCESS, alert.getAlertCount(count));
        assertEquals(2, count.mAlertCount);
        // A freshly built QCIAlertCount reads back with mAlertCount -1 after the Parcel round
        // trip.
        assertEquals(-1, Host.roundTrip(new QCIAlertCount(), QCIAlertCount.CREATOR).mAlertCount);
        QCIAlertGetAlertString text = new QCIAlertGetAlertString();
        assertEquals(QCIErrorType.QCI_SUCCESS, alert.getAlertTextByIndex(1, text));
        assertEquals("Busy", text.mAlertString);
        assertEquals(QCIErrorType.QCI_ERROR_OUT_OF_RANGE, alert.getAlertTextByIndex(2, text));

        QCISessionId id = new QCISessionId();
        // send itself produces INITIATED and SENT_STATUS ahead of the four delivered events. That
        // is why the received event sits at index 2 and the in-progress event at index 4.
        assertEquals(QCIErrorType.QCI_SUCCESS, alert.send(BOB, 1, 0, false, id));
        Engine.deliver(Engine.IID_ALERT, QCIAlertEventId.QCI_EVT_ALERT_RECEIVED.getEventCode(), alertReceived());
        Engine.deliver(Engine.IID_ALERT, QCIAlertEventId.QCI_EVT_ALERT_MISSED.getEventCode(), alertMissed());
        Engine.deliver(Engine.IID_ALERT, QCIAlertEventId.QCI_EVT_ALERT_SEND_IN_PROGRESS.getEventCode(),
                Engine.make(QCIAlertInProgressEventType.class, long.class, 63L, long.class, 700L));
        // A null payload is still delivered as a NEED_TARGETINFO event, at index 5 on both
        // listeners.
        Engine.deliver(Engine.IID_ALERT, QCIAlertEventId.QCI_EVT_ALERT_NEED_TARGETINFO.getEventCode(), null);
        // Deliveries are checked only after Host.idle(), so the listener lists are read once
        // delivery is done.
        Host.idle();
        assertEquals(List.of(QCIAlertEventId.QCI_EVT_ALERT_INITIATED, QCIAlertEventId.QCI_EVT_ALERT_SENT_STATUS,
                QCIAlertEventId.QCI_EVT_ALERT_RECEIVED, QCIAlertEventId.QCI_EVT_ALERT_MISSED,
                QCIAlertEventId.QCI_EVT_ALERT_SEND_IN_PROGRESS, QCIAlertEventId.QCI_EVT_ALERT_NEED_TARGETINFO), remote.ids);
        assertEquals(700L, remote.events.get(4).inProgressEvent.mTmsAlertSetupInProgress);
        assertEquals(QCIAlertEventId.QCI_EVT_ALERT_NEED_TARGETINFO, local.ids.get(5));
        // The session id that send wrote into id is the one the INITIATED and SENT_STATUS events
        // carry. nAlertIndex 1 is send's second argument.
        assertEquals(id.getmSessionId(), remote.events.get(0).initiatedEvent.nSessionId);
        assertEquals("bob", remote.events.get(0).initiatedEvent.targetAddress.mName);
        assertEquals(1, remote.events.get(0).initiatedEvent.nAlertIndex);
        assertEquals(id.getmSessionId(), remote.events.get(1).sentStatusEvent.nSessionId);
        assertEquals(61L, local.events.get(2).receivedEvent.nSessionId);
        assertEquals(62L, local.events.get(3).missedEvent.nSessionId);

        // A target with neither name nor domain, or none at all, clears the alert target. An
        // address without a type can't cross a Parcel, so those are sent in-process.
        QCIAlert inProcess = (QCIAlert) Host.local(service, QCIAlert.class);
        assertEquals(QCIErrorType.QCI_SUCCESS, alert.send(null, 0, 0, false, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_SUCCESS, inProcess.send(new QCIAddressData(null, null, null), 0, 0, false, new QCISessionId()));
        // Both clears count, one from the proxy call with a null target and one from the all-null
        // address, giving 2 clearAlertTarget() entries.
        assertEquals(2, Engine.notifications.stream().filter("clearAlertTarget()"::equals).count());
        // A domain without a name is neither a full address nor a clear, so it is rejected.
        assertEquals(QCIErrorType.QCI_INVALID_PARM, inProcess.send(new QCIAddressData(null, null, "ptt.example"), 0, 0, false, id));
    }

    @Test
    public void statusIsQueriedNotifiedAndUpdated() throws Exception {
        QCIStatusQuery query = Host.bind(service, QCIStatusQuery.class);
        StatusListener remote = new StatusListener();
        StatusListener local = new StatusListener();
        // The remote listener is reached through the proxy and the local one through
        // QCIStatusQueryInternal; both receive every event below.
        query.init(remote);
        ((QCIStatusQueryInternal) Host.local(service, QCIStatusQuery.class)).init((QCIStatusQueryEventIListener) local);
        Engine.statusTexts.add("Available");
        Engine.statusTexts.add("In a meeting");

        QCIStatusStateType count = new QCIStatusStateType();
        assertEquals(QCIErrorType.QCI_SUCCESS, query.getStatusProvisionedTotalCount(count));
        assertEquals(2, count.getCount());
        QCIStatusQueryGetString text = new QCIStatusQueryGetString();
        assertEquals(QCIErrorType.QCI_SUCCESS, query.getStatusTextByIndex(1, text));
        assertEquals("In a meeting", text.mStatusQueryString);

        QCIAddressData alice = new QCIAddressData(BOB.mAddressType, "alice", "ptt.example");
        QCISessionId queried = new QCISessionId();
        QCISessionId notified = new QCISessionId();
        QCISessionId updated = new QCISessionId();
        // queryStatus, checkStatusNotify and sendStatusUpdate each produce one result event, at
        // indexes 0..2, before the three delivered indications at 3..5. The two targets give
        // mResultCount 2, with alice as entry 1 in the order passed to CallTest.targets.
        assertEquals(QCIErrorType.QCI_SUCCESS, query.queryStatus(CallTest.targets(BOB, alice), queried));
        assertEquals(QCIErrorType.QCI_SUCCESS, query.checkStatusNotify(BOB, 0, notified));
        assertEquals(QCIErrorType.QCI_SUCCESS, query.sendStatusUpdate(BOB, 1, updated));
        Engine.deliver(Engine.IID_STATUSQUERY, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_INDICATION.getEventId(),
                new QCIStatusQueryNotifyIndicationType(BOB, 3000L, 0, 71L));
        Engine.deliver(Engine.IID_STATUSQUERY, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_INDICATION.getEventId(),
                new QCIStatusQueryUpdateIndicationType(BOB, 1L, 3000L, 1, 72L));
        Engine.deliver(Engine.IID_STATUSQUERY, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_IN_PROGRESS.getEventId(),
                new QCIStatusQueryInProgressType(73L, 900L));
        Host.idle();
        assertEquals(2, remote.events.get(0).mResult.mResultCount);
        assertEquals("alice", remote.events.get(0).mResult.mInfoTypeList[1].mTargetAddress.mAddressData.mName);
        assertEquals(queried.getmSessionId(), remote.events.get(0).mResult.mSessionId);
        assertEquals(notified.getmSessionId(), remote.events.get(1).mNotifyResult.mSessionId);
        assertEquals(updated.getmSessionId(), remote.events.get(2).mUpdateResult.mSessionId);
        assertEquals(71L, local.events.get(3).mNotifyIndication.mSessionId);
        assertEquals(72L, local.events.get(4).mUpdateIndication.mSessionId);
        assertEquals(900L, remote.events.get(5).mQueryInProgress.mTimeNeededForStatusQuery);

        // With presence information an entry carries no reject reason.
        QCIStatusQueryEvent result = Host.parcel(remote.events.get(0), QCIStatusQueryEvent.CREATOR);
        assertEquals("alice", result.mResult.mInfoTypeList[1].mTargetAddress.mAddressData.mName);
        assertEquals(queried.getmSessionId(), result.mResult.mSessionId);
        // Index 0 was already read back through Host.parcel above, so subList(1, 6) round-trips
        // the other five events.
        for (QCIStatusQueryEvent event : remote.events.subList(1, 6)) {
            Host.roundTrip(event, QCIStatusQueryEvent.CREATOR);
        }
    }

    @Test
    public void statusQueriesRejectMissingArgumentsAndUnknownEventsAreDropped() throws Exception {
        QCIStatusQuery query = Host.bind(service, QCIStatusQuery.class);
        StatusListener remote = new StatusListener();
        query.init(remote);
        // A proxy always hands the service its out-parameters, so missing ones are checked in-process.
        QCIStatusQuery inProcess = (QCIStatusQuery) Host.local(service, QCIStatusQuery.class);
        // Null targets and null addresses fail even through the proxy.
        assertEquals(QCIErrorType.QCI_FAILED, query.queryStatus(null, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_FAILED, query.checkStatusNotify(null, 0, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_FAILED, inProcess.sendStatusUpdate(BOB, 0, null));
        assertEquals(QCIErrorType.QCI_FAILED, inProcess.getStatusTextByIndex(0, null));

        // The first delivery reaches no listener. Only the notify indication arrives, so the list
        // holds one event, with session 71.
        Engine.deliver(Engine.IID_STATUSQUERY, 0x8510, null);
        Engine.deliver(Engine.IID_STATUSQUERY, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_INDICATION.getEventId(),
                new QCIStatusQueryNotifyIndicationType(BOB, 3000L, 0, 71L));
        Host.idle();
        assertEquals(1, remote.events.size());
        assertEquals(71L, remote.events.get(0).mNotifyIndication.mSessionId);
    }

    @Test
    public void membershipListsMembersAndNamesGroups() throws Exception {
        QCIMembership membership = Host.bind(service, QCIMembership.class);
        MembershipListener remote = new MembershipListener();
        membership.init(remote);

        // An ad hoc group call with BOB is started first so its session id can serve as the
        // membership key.
        QCISessionId call = new QCISessionId();
        Host.bind(service, com.android.qualcomm.qchat.call.QCICall.class).start(CallTest.targets(BOB),
                new com.android.qualcomm.qchat.call.QCICallSetupDataType(com.android.qualcomm.qchat.call.QCICallType.QCI_CALL_TYPE_ADHOC_GROUP), call);
        QCISessionId listed = new QCISessionId();
        assertEquals(QCIErrorType.QCI_SUCCESS, membership.getListOfMembers(new QCIAddressOrConfIdOrSessionIdType(
                QCIAddressOrConfIdOrSessionIdEnumType.QCI_SESSIONID_TYPE,
                new QCIAddressOrConfIdOrSessionIdDataType(call.getmSessionId())), listed));
        QCISessionId named = new QCISessionId();
        // Asks for the group name by a one-entry address list holding BOB.
        assertEquals(QCIErrorType.QCI_SUCCESS, membership.getGroupIdentity(new QCIAddressListOrConfIdListType(
                QCIAddressListOrConfIdListEnumType.QCI_ADDR_TYPE,
                new QCIAddressListOrConfIdListDataType(new QCIAddressListType(new QCIAddressData[] {BOB}))), named));
        Host.idle();

        // Each request yields one event, member list first and group name second, in call order.
        assertEquals(List.of(QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST,
                QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPNAME), remote.ids);
        assertEquals(listed.getmSessionId(), remote.events.get(0).groupListEventType.mSessionId);
        assertEquals("bob", remote.events.get(0).groupListEventType.getmMember()[0].mAddress.mName);
        assertEquals(named.getmSessionId(), remote.events.get(1).groupNameEventType.mSessionId);
        assertEquals("bob", remote.events.get(1).groupNameEventType.mAddressList.mAddresses[0].mName);
        // Every recorded event, plus an INITIATED event built from its id alone, must survive a
        // Parcel round trip.
        for (QCIMembershipEventType event : remote.events) {
            Host.roundTrip(event, QCIMembershipEventType.CREATOR);
        }
        Host.roundTrip(new QCIMembershipEventType(QCIMembershipEventId.QCI_EVT_MEMBERSHIP_INITIATED.getEventId()),
                QCIMembershipEventType.CREATOR);

        // Tags with null data are refused with QCI_INVALID_PARM for both requests.
        assertEquals(QCIErrorType.QCI_INVALID_PARM, membership.getListOfMembers(
                new QCIAddressOrConfIdOrSessionIdType(QCIAddressOrConfIdOrSessionIdEnumType.QCI_UNKNOWN, null), listed));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, membership.getGroupIdentity(
                new QCIAddressListOrConfIdListType(QCIAddressListOrConfIdListEnumType.QCI_UNDEFINED, null), named));
    }

    @Test
    public void alertPayloadsSurviveAParcelRoundTrip() throws Exception {
        QCIAlert alert = Host.bind(service, QCIAlert.class);
        AlertListener remote = new AlertListener();
        alert.init(remote);
        Engine.alertTexts.add("Call me");
        // The fourth send argument is true here, so the events from that form of send are
        // round-tripped too.
        alert.send(BOB, 0, 0, true, new QCISessionId());
        Engine.deliver(Engine.IID_ALERT, QCIAlertEventId.QCI_EVT_ALERT_RECEIVED.getEventCode(), alertReceived());
        Engine.deliver(Engine.IID_ALERT, QCIAlertEventId.QCI_EVT_ALERT_MISSED.getEventCode(), alertMissed());
        Host.idle();
        for (QCIAlertEvent event : remote.events) {
            Host.roundTrip(event, QCIAlertEvent.CREATOR);
        }
    }

    @Test
    public void unusableHandleFailsEveryCall() throws Exception {
        // Set before Host.start so the started service is the refusing one. Every alert and status
        // call on it then returns QCI_FAILED.
        Engine.refuseInterfaces = true;
        QChatService refused = Host.start();
        QCIAlert alert = Host.bind(refused, QCIAlert.class);
        assertEquals(QCIErrorType.QCI_FAILED, alert.init(new AlertListener()));
        assertEquals(QCIErrorType.QCI_FAILED, alert.send(BOB, 0, 0, false, new QCISessionId()));
        assertEquals(QCIErrorType.QCI_FAILED, alert.getAlertCount(new QCIAlertCount()));
        QCIStatusQuery query = Host.bind(refused, QCIStatusQuery.class);
        assertEquals(QCIErrorType.QCI_FAILED, query.init(new StatusListener()));
        assertEquals(QCIErrorType.QCI_FAILED, query.queryStatus(CallTest.targets(BOB), new QCISessionId()));
        QCIMembership membership = Host.bind(refused, QCIMembership.class);
        // Membership reports the refused handle as QCI_ERROR_BAD_VALUE rather than QCI_FAILED. Its
        // init only has to return something other than success.
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, membership.getListOfMembers(new QCIAddressOrConfIdOrSessionIdType(
                QCIAddressOrConfIdOrSessionIdEnumType.QCI_ADDR_TYPE, new QCIAddressOrConfIdOrSessionIdDataType(BOB)),
                new QCISessionId()));
        assertTrue(membership.init(new MembershipListener()) != QCIErrorType.QCI_SUCCESS);
    }
}
