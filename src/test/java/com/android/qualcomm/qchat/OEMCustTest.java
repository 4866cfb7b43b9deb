/*
 * Checks the OEM customization layer from the service's side, starting with the persistent
 * key-to-bytes database through its create, set, commit, close and open cycle. It also covers
 * pulling engine rows into that database and the Parcel form of its array types. It then follows
 * how tone, media concurrency and vocoder calls travel between the engine stub and handlers a test
 * installs. setUp gives each test a new process and a started service, so singletons and engine
 * state start empty. Test handlers record their calls in order, and what reaches the engine is
 * read from Engine.notifications.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.oemcust.OEMCustMgr;
import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;
import com.android.qualcomm.qchat.internal.oemcust.OEMPersistDB;
import com.android.qualcomm.qchat.internal.oemcust.persistdb.ByteArray;
import com.android.qualcomm.qchat.internal.oemcust.persistdb.IntArray;
import com.android.qualcomm.qchat.internal.oemcust.OEMTone;
import com.android.qualcomm.qchat.internal.oemcust.OEMVocPluginIntf;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.AudioResourceType;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.QCIMediaConcurrency;
import com.android.qualcomm.qchat.internal.oemcust.tone.ITone;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionStatusType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneEventListener;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OEMCustTest {
    /** OEM code's tone player: keeps what it was asked. */
    static class Tone implements ITone {
        /**
         * Records in order each call the tone code makes: init, the action's enum name, or cancel.
         */
        final List<String> calls = new ArrayList<String>();
        OEMToneEventListener listener;

        public void init(OEMToneEventListener toneEventListener) {
            // Kept so a test can report a tone status back through the listener the tone code
            // supplied.
            listener = toneEventListener;
            calls.add("init");
        }

        public void processPICAction(OEMToneActionType actionType) {
            calls.add(actionType.name());
        }

        public void cancelPICAction() {
            calls.add("cancel");
        }
    }

    /**
     * Result codes the persistent database methods return, named as the tests below assert them.
     */
    static final int SUCCESS = 0, DB_OPEN_ERROR = 8, NOT_OPEN = 12, ALREADY_OPEN = 13;
    OEMPersistDB db;

    @Before
    public void setUp() {
        Host.newProcess();
        Host.start();
        // Taken after start, from the process newProcess just cleared.
        db = OEMPersistDB.getInstance();
    }

    @Test
    public void persistentRowsSurviveACloseAndReopen() {
        assertEquals(SUCCESS, db.init());
        assertEquals(SUCCESS, db.create());
        assertEquals(SUCCESS, db.set(1, new byte[] {10}));
        assertEquals(SUCCESS, db.set(7, new byte[] {70, 71}));
        assertArrayEquals(new byte[] {70, 71}, db.get(7));
        assertEquals(2, db.getKeyCount());
        assertEquals(SUCCESS, db.commit());
        assertEquals(SUCCESS, db.close());
        // Closing drops the rows from the Java side, so reading now gives null even for a
        // committed key.
        assertNull(db.get(1));

        assertEquals(SUCCESS, db.open());
        assertArrayEquals(new byte[] {10}, db.get(1));
        // The key order is not relied on; the keys are sorted before they are compared.
        assertArrayEquals(new int[] {1, 7}, java.util.Arrays.stream(db.getKeys()).sorted().toArray());
        db.close();
    }

    @Test
    public void persistentDbStateErrors() {
        // Before create, open reports DB_OPEN_ERROR. Every call that needs an open database
        // reports NOT_OPEN or returns null or zero.
        assertEquals(DB_OPEN_ERROR, db.open());
        assertEquals(NOT_OPEN, db.close());
        assertEquals(NOT_OPEN, db.set(1, new byte[1]));
        assertEquals(NOT_OPEN, db.commit());
        assertNull(db.getKeys());
        assertEquals(0, db.getKeyCount());
        assertEquals(SUCCESS, db.create());
        // Both create and open refuse a database that is already open.
        assertEquals(ALREADY_OPEN, db.create());
        assertEquals(ALREADY_OPEN, db.open());
        // A new open database with no rows gives null for a missing key and for the key list.
        assertNull(db.get(5));
        assertNull(db.getKeys());
        db.close();
    }

    @Test
    public void engineRowsArePulledIntoTheDatabase() {
        Engine.pdbRows.put(3, new byte[] {30});
        Engine.pdbRows.put(4, new byte[] {40});
        db.create();
        // idle runs whatever the pull posted to the main looper before the database is checked.
        db.updateOEMPDBData();
        Host.idle();
        assertNull("the pull closes the Java side", db.get(3));
        // Reopening shows that both engine rows were written to the database.
        assertEquals(SUCCESS, db.open());
        assertArrayEquals(new byte[] {40}, db.get(4));
        assertEquals(2, db.getKeyCount());
        db.close();
    }

    @Test
    public void emptyArraysKeepTheParcelInStep() {
        // An empty array comes back as null. Host.parcel's trailing-int checks prove that reading
        // it consumed exactly what writing it produced, for both IntArray classes and for
        // ByteArray.
        assertNull(Host.parcel(new IntArray(new int[0]), IntArray.CREATOR).get());
        assertNull(Host.parcel(new com.android.qualcomm.qchat.internal.oemcust.IntArray(new int[0]),
                com.android.qualcomm.qchat.internal.oemcust.IntArray.CREATOR).get());
        assertNull(Host.parcel(new ByteArray(new byte[0]), ByteArray.CREATOR).get());
    }

    @Test
    public void tonesReachTheHandlerAndItsStatusReachesTheEngine() {
        Tone tone = new Tone();
        OEMCustMgr.getInstance().setToneHandler(tone);
        OEMTone.getInstance().init();
        // The action crosses as the enum's ordinal and reaches the handler as the enum constant.
        OEMTone.getInstance().processPICAction(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MT.ordinal());
        OEMTone.getInstance().cancelPICAction();
        // The handler's calls are checked only after idle, since they may be delivered through the
        // main looper.
        Host.idle();
        assertEquals(List.of("init", "OEMCUST_TONE_ACTION_PTT_CALL_MT", "cancel"), tone.calls);
        // Reporting FAIL through the listener from init sends notifyPICToneStatus to the engine,
        // with the status as a number.
        tone.listener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_FAIL);
        assertTrue(Engine.notifications.contains("notifyPICToneStatus(1)"));
    }

    @Test
    public void toneInitWaitsForAHandler() {
        OEMTone.getInstance().init();
        OEMTone.getInstance().processPICAction(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT.ordinal());
        Host.idle();
        Tone tone = new Tone();
        OEMCustMgr.getInstance().setToneHandler(tone);
        // A handler set after init still receives init, but not the action that was sent before
        // it.
        assertEquals(List.of("init"), tone.calls);
        Tone later = new Tone();
        OEMCustMgr.getInstance().setToneHandler(later);
        // A second handler gets no init, so init reaches only the first handler set.
        assertEquals(List.of(), later.calls);
    }

    @Test
    public void mediaConcurrencyGoesToTheHandlerAndVocoderStateToTheEngine() {
        OEMMediaConc conc = OEMMediaConc.getInstance();
        int unsupported = QCIErrorType.QCI_ERROR_UNSUPPORTED.ordinal();
        // With no handler set, both calls report the QCI_ERROR_UNSUPPORTED ordinal.
        assertEquals(unsupported, conc.activateQChatStream(AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_AMR.ordinal()));
        assertEquals(unsupported, conc.deactivateQChatStream(AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_AMR.ordinal()));
        List<String> calls = new ArrayList<String>();
        OEMCustMgr.getInstance().setMediaConcHandler(new QCIMediaConcurrency() {
            public int activateQChatStream(AudioResourceType audioType) {
                calls.add("on " + audioType);
                return 0;
            }

            public int deactivateQChatStream(AudioResourceType audioType) {
                calls.add("off " + audioType);
                return 5;
            }
        });
        // Once a handler is set, the int argument reaches it as its AudioResourceType. The
        // handler's own return value, 0 or 5, comes back unchanged.
        assertEquals(0, conc.activateQChatStream(AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_AMR.ordinal()));
        assertEquals(5, conc.deactivateQChatStream(AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PCM.ordinal()));
        assertEquals(List.of("on QCHAT_AUDIO_RESOURCE_TYPE_AMR", "off QCHAT_AUDIO_RESOURCE_TYPE_PCM"), calls);

        // Vocoder state and mute calls go to the engine rather than the handler, carrying the
        // state byte as given.
        conc.setVocoderState((byte) 2);
        conc.setVocoderMute();
        conc.setVocoderUnMute();
        assertTrue(Engine.notifications.containsAll(List.of("setVocoderStateOnMP(2)", "setVocoderMuteOnMP()",
                "setVocoderUnMuteOnMP()")));
    }

    @Test
    public void voicePluginInfo() {
        // The library path is fixed under the app's data directory, and the device name is
        // Android's Build.MODEL.
        assertEquals("/data/data/com.android.qualcomm.qchat/lib/", OEMVocPluginIntf.getInstance().getLibsPath());
        assertEquals(Build.MODEL, OEMVocPluginIntf.getInstance().getDeviceName());
    }
}
