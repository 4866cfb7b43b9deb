/*
 * Tests the preference, call restriction, provisioning and diagnostic logging interfaces of the
 * service, mostly through bound clients. Each test gets its own service from setUp. Values are
 * set, then read back; parcelable results go through Host.roundTrip so the checked value is the
 * one a client would read from a Parcel. Events are injected with Engine.deliver and read only
 * after Host.idle, and engine-side effects are checked in Engine.notifications. The last test sets
 * Engine.refuseInterfaces before starting a second service to check how each interface fails when
 * it has no usable handle.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import com.android.qualcomm.qchat.callrestriction.QCICallIsRestricted;
import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCheck;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCount;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionDirection;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionEntry;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionServices;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.diag.QCIDiagLogListener;
import com.android.qualcomm.qchat.diag.QCIDiagLogMask;
import com.android.qualcomm.qchat.diag.QCIDiagLogMaskRange;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.internal.QCIDiagLogInternal;
import com.android.qualcomm.qchat.internal.QCIProvInternal;
import com.android.qualcomm.qchat.prefmgr.QCIPowerMgmtLevel;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;
import com.android.qualcomm.qchat.prov.QCIProvEventIListener;
import com.android.qualcomm.qchat.prov.QCIProvEventId;
import com.android.qualcomm.qchat.prov.QCIProvEventListener;
import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.android.qualcomm.qchat.prov.QCIProvResponseString;
import com.android.qualcomm.qchat.prov.QCIProvision;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefRestrictionProvDiagTest {
    /**
     * Records each provisioning event id in arrival order, so a test can count how many deliveries
     * reached each registration, for example one entry after one Engine.deliver.
     */
    static class ProvListener extends QCIProvEventListener.Stub implements QCIProvEventIListener {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null; // a client in another process: events reach it through a Parcel
        }

        /**
         * Only ever appended to, so its size is the number of events this registration has
         * received since the test started.
         */
        final List<QCIProvEventId> events = new ArrayList<QCIProvEventId>();

        public void handleEvent(QCIProvEventId id) {
            events.add(id);
        }
    }

    /**
     * Shared with CallTest so both tests use the same address value.
     */
    static final QCIAddressData BOB = CallTest.BOB;
    QChatService service;

    /**
     * Runs before every test, so no test sees another test's preferences, restriction entries or
     * listener registrations.
     */
    @Before
    public void setUp() {
        Host.newProcess();
        service = Host.start();
    }

    /**
     * Builds a data object with only its type set; the caller fills the one field that type uses,
     * e.g. pref(QCI_PREFMANAGER_VOICEMAIL) followed by mEnableVoiceMail = true.
     */
    static QCIPrefManagerCommonPrefData pref(QCIPrefManagerCommonPrefType type) {
        QCIPrefManagerCommonPrefData data = new QCIPrefManagerCommonPrefData();
        data.mPrefType = type;
        return data;
    }

    @Test
    public void eachPreferenceIsGivenBackAsItWasSet() throws Exception {
        // Bound as a client in another process would bind it; init has to succeed before setPref
        // and getPref are checked.
        QCIPrefMgr prefMgr = Host.bind(service, QCIPrefMgr.class);
        assertEquals(QCIErrorType.QCI_SUCCESS, prefMgr.init());
        // Six entries, one per preference type, each holding a value that a field left at 0 or
        // false would not match; index i of this list lines up with index i of got below.
        List<QCIPrefManagerCommonPrefData> set = new ArrayList<QCIPrefManagerCommonPrefData>();
        set.add(pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_PRESENCE_STATE));
        set.get(0).mStatusStateType = 5;
        set.add(pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_POWER_LEVEL));
        set.get(1).mPowerMgmtLevel = QCIPowerMgmtLevel.QCI_PWR_MGMT_LEVEL_LOW;
        set.add(pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_VOICEMAIL));
        set.get(2).mEnableVoiceMail = true;
        set.add(pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MEMBER_DETAILS_STATUS));
        set.get(3).mEnableMemberDetailsStatus = true;
        set.add(pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK));
        set.get(4).mSoftwareCodecBitMask = 0x12;
        set.add(pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE));
        set.get(5).mDynamicWakeUpCycle = 3;
        // Every set has to return success before any value is read back, so the reads check stored
        // values rather than a failed write.
        for (QCIPrefManagerCommonPrefData data : set) {
            assertEquals(QCIErrorType.QCI_SUCCESS, prefMgr.setPref(data.mPrefType, data));
        }
        List<QCIPrefManagerCommonPrefData> got = new ArrayList<QCIPrefManagerCommonPrefData>();
        for (QCIPrefManagerCommonPrefData data : set) {
            // The data crosses the Parcel both ways: a power level is set before it is written.
            QCIPrefManagerCommonPrefData value = pref(data.mPrefType);
            // Starting each read from QCI_PWR_MGMT_LEVEL_MAX means the check for
            // QCI_PWR_MGMT_LEVEL_LOW only passes if getPref overwrote the field.
            value.mPowerMgmtLevel = QCIPowerMgmtLevel.QCI_PWR_MGMT_LEVEL_MAX;
            assertEquals(QCIErrorType.QCI_SUCCESS, prefMgr.getPref(data.mPrefType, value));
            got.add(value);
        }
        assertEquals(5, got.get(0).mStatusStateType);
        assertEquals(QCIPowerMgmtLevel.QCI_PWR_MGMT_LEVEL_LOW, got.get(1).mPowerMgmtLevel);
        assertTrue(got.get(2).mEnableVoiceMail);
        assertTrue(got.get(3).mEnableMemberDetailsStatus);
        assertEquals(0x12, got.get(4).mSoftwareCodecBitMask);
        assertEquals(3, got.get(5).mDynamicWakeUpCycle);

        // The MAX type is refused by both getPref and setPref with QCI_ERROR_BAD_VALUE, and so are
        // a null data object and a null type.
        QCIPrefManagerCommonPrefData max = pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MAX);
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prefMgr.getPref(max.mPrefType, max));
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prefMgr.setPref(max.mPrefType, max));
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE,
                prefMgr.getPref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_VOICEMAIL, null));
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prefMgr.getPref(null, got.get(0)));
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prefMgr.setPref(null, got.get(0)));
    }

    /**
     * ORs each service's restriction bit into one mask; DIRECTCALLS and ALERTS together give both
     * bits, and no services give a mask of 0.
     */
    static QCICallRestrictionEntry entry(QCIAddressData address, QCICallRestrictionType type,
            QCICallRestrictionDirection direction, QCICallRestrictionServices... services) {
        int mask = 0;
        for (QCICallRestrictionServices service : services) {
            mask |= service.getRestrictionServiceType();
        }
        return new QCICallRestrictionEntry(address, false, type, direction, mask);
    }

    @Test
    public void callRestrictionsAreKeptAndChecked() throws Exception {
        QCICallRestriction restriction = Host.bind(service, QCICallRestriction.class);
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.init());
        // Entries go into slots 0 and 3, leaving 1 and 2 empty; getCount then gives 2, so it
        // counts filled slots, not the highest index plus one.
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.setByIndex(entry(BOB, QCICallRestrictionType.QCI_CR_DENY,
                QCICallRestrictionDirection.QCI_CR_INBOUND, QCICallRestrictionServices.QCI_CR_DIRECTCALLS,
                QCICallRestrictionServices.QCI_CR_ALERTS), 0));
        QCIAddressData alice = new QCIAddressData(BOB.mAddressType, "alice", "ptt.example");
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.setByIndex(entry(alice, QCICallRestrictionType.QCI_CR_ALLOW,
                QCICallRestrictionDirection.QCI_CR_INBOUND_AND_OUTBOUND, QCICallRestrictionServices.QCI_CR_DIRECTCALLS), 3));

        QCICallRestrictionCount count = new QCICallRestrictionCount();
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.getCount(count));
        // The count is read after a Parcel round trip, so what a client receives is what gets
        // checked.
        assertEquals(2, Host.roundTrip(count, QCICallRestrictionCount.CREATOR).getRestrictionCount());
        QCICallRestrictionEntry got = new QCICallRestrictionEntry();
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.getByIndex(3, got));
        assertEquals("alice", got.mAddress.mName);
        assertEquals(QCICallRestrictionType.QCI_CR_ALLOW, got.mType);
        // A filled entry has to survive a Parcel round trip without throwing.
        Host.roundTrip(got, QCICallRestrictionEntry.CREATOR);
        // An entry left empty on an error can't cross a Parcel, so that is asked in-process.
        assertEquals(QCIErrorType.QCI_ERROR_OUT_OF_RANGE,
                ((QCICallRestriction) Host.local(service, QCICallRestriction.class)).getByIndex(1, got));

        // Bob's entry denies inbound direct calls and alerts: inbound alerts are restricted, but
        // outbound alerts and inbound group calls are not, and the second address has only an
        // ALLOW entry.
        assertTrue(restricted(restriction, BOB, QCICallRestrictionDirection.QCI_CR_INBOUND, QCICallRestrictionServices.QCI_CR_ALERTS));
        assertFalse(restricted(restriction, BOB, QCICallRestrictionDirection.QCI_CR_OUTBOUND, QCICallRestrictionServices.QCI_CR_ALERTS));
        assertFalse(restricted(restriction, BOB, QCICallRestrictionDirection.QCI_CR_INBOUND, QCICallRestrictionServices.QCI_CR_GROUPCALLS));
        assertFalse(restricted(restriction, alice, QCICallRestrictionDirection.QCI_CR_INBOUND, QCICallRestrictionServices.QCI_CR_DIRECTCALLS));

        // After removal Bob is no longer restricted; removing the same slot again gives
        // QCI_ERROR_OUT_OF_RANGE, so a removed slot counts as empty.
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.removeByIndex(0));
        assertFalse(restricted(restriction, BOB, QCICallRestrictionDirection.QCI_CR_INBOUND, QCICallRestrictionServices.QCI_CR_ALERTS));
        assertEquals(QCIErrorType.QCI_ERROR_OUT_OF_RANGE, restriction.removeByIndex(0));
        // Only the slot-3 entry is left at this point, matching the 1 in the recorded
        // commitRestrictions call.
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.commit());
        assertTrue(Engine.notifications.contains("commitRestrictions(1)"));
        // After removeAllRestrictions the count drops to 0; this count is read in-process, without
        // a round trip.
        assertEquals(QCIErrorType.QCI_SUCCESS, restriction.removeAllRestrictions());
        restriction.getCount(count);
        assertEquals(0, count.getRestrictionCount());
    }

    /**
     * Asserts that the check itself succeeds, then returns the flag as it reads after a Parcel
     * round trip.
     */
    static boolean restricted(QCICallRestriction restriction, QCIAddressData address,
            QCICallRestrictionDirection direction, QCICallRestrictionServices service) throws Exception {
        QCICallIsRestricted result = new QCICallIsRestricted();
        assertEquals(QCIErrorType.QCI_SUCCESS,
                restriction.isRestricted(new QCICallRestrictionCheck(address, direction, service), result));
        // What the client reads back from the parcel.
        return Host.roundTrip(result, QCICallIsRestricted.CREATOR).isRestricted();
    }

    @Test
    public void provisioningEntriesAndUpdates() throws Exception {
        QCIProvision prov = Host.bind(service, QCIProvision.class);
        ProvListener remote = new ProvListener();
        ProvListener local = new ProvListener();
        // Registering the same listener twice succeeds both times; the single event it holds after
        // one delivery shows that only one registration is kept.
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.init(remote));
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.init(remote));
        ((QCIProvInternal) Host.local(service, QCIProvision.class)).init((QCIProvEventIListener) local);

        QCIProvResponseString response = new QCIProvResponseString();
        // Entries are key=value strings; u.name and u.domain share the table prefix u, so
        // getTableSize("u") gives "2" and getProvKeysCount counts all three keys as "3". Every
        // result is written into the same response object, replacing the previous one.
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.setProvEntry("u.name=bob", response));
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.setProvEntry("u.domain=ptt.example", response));
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.setProvEntry("apn=ptt", response));
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.getProvEntry("u.name", response));
        assertEquals("bob", response.mResponseString);
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.getTableSize("u", response));
        assertEquals("2", response.mResponseString);
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.getProvKeysCount(response));
        assertEquals("3", response.mResponseString);
        // Details give the whole key=value pair, not only the value that getProvEntry returns.
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.getProvEntryDetails("apn", response));
        assertEquals("apn=ptt", Host.roundTrip(response, QCIProvResponseString.CREATOR).mResponseString);
        // An unknown key gives QCI_ERROR_BAD_VALUE, while a null key gives QCI_INVALID_PARM for
        // both get and set.
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prov.getProvEntry("missing", response));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, prov.getProvEntry(null, response));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, prov.setProvEntry(null, response));
        // A null response string must come back as null after a Parcel round trip.
        response.updateResponseString(null);
        assertEquals(null, Host.roundTrip(response, QCIProvResponseString.CREATOR).mResponseString);
        // A null response code is refused; a real one succeeds below and is recorded as
        // updateStart(1).
        assertEquals(QCIErrorType.QCI_FAILED, prov.updateStart(null));

        // One update-available event reaches each of the two registrations exactly once.
        Engine.deliver(Engine.IID_PROVISION, QCIProvEventId.QCI_EVT_PROVISION_UPDATE_AVAILABLE.getEventId(), null);
        Host.idle();
        assertEquals(List.of(QCIProvEventId.QCI_EVT_PROVISION_UPDATE_AVAILABLE), remote.events);
        assertEquals(List.of(QCIProvEventId.QCI_EVT_PROVISION_UPDATE_AVAILABLE), local.events);
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.updateStart(QCIProvResponseCodeType.QCI_PROV_RESPCODE_PARTIAL_SYNC));
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.updateComplete());
        assertTrue(Engine.notifications.containsAll(List.of("updateStart(1)", "updateComplete()")));

        // The second deregistration fails because the listener is already gone; the later event
        // then raises local to 2 but leaves remote at 1, so the in-process registration outlives
        // the bound one.
        assertEquals(QCIErrorType.QCI_SUCCESS, prov.deregEventListener(remote));
        assertEquals(QCIErrorType.QCI_FAILED, prov.deregEventListener(remote));
        Engine.deliver(Engine.IID_PROVISION, QCIProvEventId.QCI_EVT_PROVISION_UPDATE_AVAILABLE.getEventId(), null);
        Host.idle();
        assertEquals(1, remote.events.size());
        assertEquals(2, local.events.size());
    }

    @Test
    public void diagLoggingStreamsWritesAndPostsData() throws Exception {
        // Used directly rather than bound; the listener packs event, timestamp and payload length
        // into one string, so a single list compare checks all three.
        QCIDiagLogInternal diag = new QCIDiagLogInternal();
        List<String> posted = new ArrayList<String>();
        QCIDiagLogListener listener = (event, timestamp, payload) -> posted.add(event + ":" + timestamp + ":" + payload.length);
        int success = QCIErrorType.QCI_SUCCESS.getErrCode();
        assertEquals(success, diag.appInit(4, listener));
        QCIDiagLogMask mask = new QCIDiagLogMask(new QCIDiagLogMaskRange[] {new QCIDiagLogMaskRange(0, new byte[] {1})});
        assertFalse(diag.isQXDMLoggingEnabled());
        // Writing a log item fails until streaming has started; after startStreaming it succeeds
        // and turns the logging flag on.
        assertEquals(QCIErrorType.QCI_FAILED.getErrCode(), diag.writeLogItem(1, 2, new byte[3], 3));
        assertEquals(success, diag.startStreaming(4, mask));
        assertTrue(diag.isQXDMLoggingEnabled());
        assertEquals(success, diag.writeLogItem(1, 2, new byte[3], 3));
        assertTrue(Engine.notifications.contains("writeLogItem(1, 2, 3)"));
        assertEquals(success, diag.restartStreaming(4, mask));
        // Posting a timestamp of 77 with 5 bytes reaches the listener as "4:77:5", with 4 being
        // the id given to appInit.
        QCIDiagLogInternal.QCIDiagPostData(77L, new byte[5]);
        assertEquals(List.of("4:77:5"), posted);
        // Stopping the stream turns the logging flag off again before deinit.
        assertEquals(success, diag.stopStreaming(4));
        assertFalse(diag.isQXDMLoggingEnabled());
        assertEquals(success, diag.appDeInit(4));

        // A mask with no ranges and a null mask are both refused with QCI_INVALID_PARM.
        assertEquals(QCIErrorType.QCI_INVALID_PARM.getErrCode(), diag.startStreaming(4, new QCIDiagLogMask()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM.getErrCode(), diag.startStreaming(4, null));
    }

    @Test
    public void unusableHandleFailsEveryCall() throws Exception {
        // Set before Host.start, so the second service starts without usable handles. The codes
        // then differ by interface: the preference manager gives QCI_ERROR_BAD_VALUE, the others
        // QCI_FAILED.
        Engine.refuseInterfaces = true;
        QChatService refused = Host.start();
        QCIPrefMgr prefMgr = Host.bind(refused, QCIPrefMgr.class);
        QCIPrefManagerCommonPrefData data = pref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_VOICEMAIL);
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prefMgr.init());
        assertEquals(QCIErrorType.QCI_ERROR_BAD_VALUE, prefMgr.setPref(data.mPrefType, data));
        QCICallRestriction restriction = Host.bind(refused, QCICallRestriction.class);
        assertEquals(QCIErrorType.QCI_FAILED, restriction.init());
        assertEquals(QCIErrorType.QCI_FAILED, restriction.getCount(new QCICallRestrictionCount()));
        QCIProvision prov = Host.bind(refused, QCIProvision.class);
        assertEquals(QCIErrorType.QCI_FAILED, prov.init(new ProvListener()));
        // getProvEntryDetails with a null key gives QCI_FAILED, but getProvEntry with a null key
        // still gives QCI_INVALID_PARM, so only getProvEntry checks its argument before the
        // handle.
        assertEquals(QCIErrorType.QCI_FAILED, prov.getProvEntryDetails(null, new QCIProvResponseString()));
        assertEquals(QCIErrorType.QCI_INVALID_PARM, prov.getProvEntry(null, new QCIProvResponseString()));
        QCIDiagLogInternal diag = new QCIDiagLogInternal();
        // Diagnostic init fails, and the logging flag stays off.
        assertEquals(QCIErrorType.QCI_FAILED.getErrCode(), diag.appInit(1, (e, t, p) -> { }));
        assertFalse(diag.isQXDMLoggingEnabled());
    }
}
