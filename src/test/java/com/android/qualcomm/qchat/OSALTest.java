/*
 * Exercises the OS abstraction layer against Robolectric's shadows of Android services, checking
 * both what it reads from Android and what it reports to the engine stub. Each test starts a fresh
 * process and service, then configures network parameters as the engine would. Helper methods set
 * Wi-Fi, mobile, cell and data-state conditions on the shadows and deliver the broadcasts or
 * listener calls Android would send. Results reach the test as call strings in
 * Engine.notifications. Main-looper work runs through Host.idle, and work on other threads is
 * waited for by polling with waitFor or waitForRelease.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.osal.OSALAlsaAdapter;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.internal.osal.OSALTimer;
import com.android.qualcomm.qchat.internal.osal.OSALNetMode;
import com.android.qualcomm.qchat.internal.osal.OSALUtil;
import com.android.qualcomm.qchat.internal.osal.OsalLocationInfo;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.IOEMNetworkAdapterInterface;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkAdapterManager;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkConfigConstants;
import com.android.qualcomm.qchat.stubs.DeviceAudio;
import com.android.qualcomm.qchat.stubs.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class OSALTest {
    /**
     * The OSAL API takes and returns network modes as OSALNetMode ordinals, so the tests compare
     * against these ints.
     */
    static final int WIFI = OSALNetMode.WIFI.ordinal(), LTE = OSALNetMode.LTE.ordinal(), UMTS = OSALNetMode.UMTS.ordinal();

    Application app;
    OSALImpl osal;
    ConnectivityManager cm;
    TelephonyManager tm;

    @Before
    public void setUp() {
        Host.newProcess();
        Host.start();
        app = RuntimeEnvironment.getApplication();
        // Read after start, from the process newProcess just cleared.
        osal = OSALImpl.getInstance();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // As the engine does at boot; the serving system is re-read 10 ms after a change.
        osal.ConfigureNetworkParams(true, 1000, 10, 4, OEMNetworkConfigConstants.OEM_NETWORK_ADAPTER_TYPE_DEFAULT, false, 3);
    }

    void wifi(boolean connected, String ip) throws Exception {
        // Sets both things Android reports for Wi-Fi: the connectivity state of TYPE_WIFI, and the
        // WifiManager connection info with its address, MAC, BSSID and SSID. A disconnected call
        // still installs info carrying the given address.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setMacAddress("02:00:00:00:00:0a");
        shadowOf(info).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf(info).setSSID("ptt-net");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** A connected mobile network of the given radio type, with mobile data on. */
    void mobile(int networkType, boolean roaming) {
        // Changes the mobile NetworkInfo the shadow already holds rather than installing a new
        // one, so only its subtype and roaming flag change.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(info).setSubType(networkType);
        info.setRoaming(roaming);
        shadowOf(tm).setDataEnabled(true);
    }

    /** A data connection change, told as Android tells the listeners registered for it. */
    void dataState(int state) {
        // The shadow's listener lookup is not public API, so it is called by reflection to find
        // every PhoneStateListener registered for data connection state. Each listener is then
        // called directly, always with LTE as the network type.
        Iterable<PhoneStateListener> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(tm),
                "getListenersForFlags", ClassParameter.from(int.class, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE));
        for (PhoneStateListener listener : listeners) {
            listener.onDataConnectionStateChanged(state, TelephonyManager.NETWORK_TYPE_LTE);
        }
    }

    void connectivityChanged() {
        // The broadcast reaches receivers through the main looper, so idle runs them before the
        // helper returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
    }

    static void waitFor(String notification) throws InterruptedException {
        // Polls every 10 ms for up to 3 s, because some notifications arrive from other threads. A
        // failing assertion lists every notification seen.
        long end = System.currentTimeMillis() + 3000;
        while (!Engine.notifications.contains(notification) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(notification + " in " + Engine.notifications, Engine.notifications.contains(notification));
    }

    @Test
    public void networkInformationComesFromAndroid() throws Exception {
        wifi(true, "10.1.2.3");
        // Address, serving system and MAC come from the Wi-Fi info set above, and asking for the
        // NONE mode gives 0.0.0.0.
        assertEquals("10.1.2.3", osal.getMyOwnIPAddrCB(WIFI));
        assertEquals("10.1.2.3", osal.getWifiIpAddress());
        assertEquals("0.0.0.0", osal.getmyIP(OSALNetMode.NONE));
        assertEquals(WIFI, osal.getServingSystem(WIFI));
        assertEquals(OSALNetMode.WIFI, osal.getWifiServingSystem());
        assertEquals("02:00:00:00:00:0a", osal.getWifiMacAddress());

        mobile(TelephonyManager.NETWORK_TYPE_LTE, true);
        // With mobile on LTE, a request for another family gives NONE.
        assertEquals(OSALNetMode.LTE, osal.getSpecificServingSystem(OSALNetMode.LTE));
        assertEquals(OSALNetMode.NONE, osal.getSpecificServingSystem(OSALNetMode.UMTS));
        // Roaming status reads 3 while the mobile network roams and 2 when it does not.
        assertEquals(3, osal.GetRoamingStatusValue());
        mobile(TelephonyManager.NETWORK_TYPE_LTE, false);
        assertEquals(2, osal.GetRoamingStatusValue());

        DhcpInfo dhcp = new DhcpInfo();
        // getDNSSrvAddr returns dns1 passed through networkToHostOrder, which reverses the byte
        // order.
        dhcp.dns1 = 0x0100000a;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        assertEquals(OSALUtil.networkToHostOrder(0x0100000a), osal.getDNSSrvAddr(true, WIFI));

        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertEquals(OSALUtil.convertTelephonePhoneTypeToOsalPhoneMode(TelephonyManager.PHONE_TYPE_CDMA), osal.getPhoneType());
        // Memory statistics fill totalSize, freeSize and usedSize, which must add up.
        assertTrue(osal.getMemoryStatistics() > 0);
        assertEquals(osal.totalSize, osal.freeSize + osal.usedSize);
        // The timezone is the default zone's current offset in seconds, so daylight saving is
        // included.
        assertEquals(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, osal.getLocalTimezone());
        assertEquals("/data/data/" + app.getPackageName() + "/lib/", osal.getPackageFromAndroid());

        byte[] key = new byte[16], iv = new byte[16], data = "push to talk".getBytes();
        key[0] = 7;
        byte[] sealed = osal.EncryptDataCB(true, key, iv, data);
        assertFalse(java.util.Arrays.equals(data, sealed));
        // Decrypting with the same key and IV gives the data back. A 3-byte key gives an empty
        // array instead of data.
        assertArrayEquals(data, osal.EncryptDataCB(false, key, iv, sealed));
        assertArrayEquals(new byte[0], osal.EncryptDataCB(true, new byte[3], iv, data));
    }

    @Test
    public void changesReachTheEngineOnlyWhileRegistered() throws Exception {
        // An adapter that has no mobile IP yet, as before its network opens.
        OEMNetworkAdapterManager manager = OEMNetworkAdapterManager.getInstance();
        // The manager's current adapter is read by reflection and wrapped in a dynamic Proxy.
        // getDeviceIP returns null, and every other method is forwarded to the wrapped adapter
        // with its arguments.
        Object adapter = ReflectionHelpers.getField(manager, "mOEMNetworkInterface");
        manager.setOEMNetworkInterface((IOEMNetworkAdapterInterface) java.lang.reflect.Proxy.newProxyInstance(
                adapter.getClass().getClassLoader(), new Class<?>[] {IOEMNetworkAdapterInterface.class},
                (proxy, method, args) -> "getDeviceIP".equals(method.getName()) ? null : method.invoke(adapter, args)));
        // Registers for IP, serving system and roaming changes before any network change, so the
        // change below is reported.
        osal.registerIPChangeEvent(true);
        osal.registerSSChangeEvent(true);
        osal.registerRoamingChangeEvent(true);
        wifi(true, "10.1.2.3");
        mobile(TelephonyManager.NETWORK_TYPE_LTE, true);
        connectivityChanged();
        // One connectivity change yields four notifications: an IP change for Wi-Fi, serving
        // system changes for both Wi-Fi and LTE, and a roaming change for LTE carrying the 3 seen
        // earlier.
        waitFor("notifyIPChanged(10.1.2.3, " + WIFI + ")");
        waitFor("notifySSChanged(" + WIFI + ")");
        waitFor("notifySSChanged(" + LTE + ")");
        waitFor("notifyRoamingChanged(" + LTE + ", 3)");

        // After unregistering, the same kinds of change must report nothing.
        osal.registerIPChangeEvent(false);
        osal.registerSSChangeEvent(false);
        osal.registerRoamingChangeEvent(false);
        Engine.notifications.clear();
        wifi(false, "0.0.0.0");
        mobile(TelephonyManager.NETWORK_TYPE_UMTS, false);
        connectivityChanged();
        // There is nothing to wait for here, so a fixed 200 ms gives any notification from another
        // thread time to arrive before the empty list is asserted.
        Thread.sleep(200);
        assertEquals(List.of(), Engine.notifications);
    }

    void cell(int lac, int cid) {
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(lac, cid);
        // Sets the cell location on the shadow, then idles so anything the change posted to the
        // main looper runs.
        shadowOf(tm).setCellLocation(cell);
        Host.idle();
    }

    @Test
    public void cellChangesReachTheEngineWhileRegisteredForThem() throws Exception {
        String changed = "notifyLocationChanged(" + UMTS + ")";
        mobile(TelephonyManager.NETWORK_TYPE_UMTS, false);
        osal.registerLocationChangeEvent(true);
        osal.registerForCellIdChanges(true);
        Engine.notifications.clear();
        cell(7, 4101);
        cell(9, 5202);
        // The third update repeats the second cell, so only two of the three report a location
        // change.
        cell(9, 5202);
        assertEquals(List.of(changed, changed), Engine.notifications.stream().filter(changed::equals).toList());

        // Unregistering cell ID changes alone stops the notification, even though location change
        // registration stays on.
        osal.registerForCellIdChanges(false);
        Engine.notifications.clear();
        cell(7, 4101);
        assertEquals(List.of(), Engine.notifications);
    }

    /** A network interface of this machine with an address the code takes for a mobile IP. */
    static NetworkInterface machineInterface() throws Exception {
        // Returns the first interface on the machine running the test that has an IPv4 address
        // isIPAddressValid accepts. Loopback and the any-address are rejected, so the test needs
        // the machine to have a real network address.
        for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(iface.getInetAddresses())) {
                if (address instanceof Inet4Address && OSALUtil.isIPAddressValid(address)) {
                    return iface;
                }
            }
        }
        throw new AssertionError("no network interface with an IPv4 address");
    }

    @Test
    public void cellularConnectionGoesThroughTheConfiguredAdapter() throws Exception {
        // The default adapter asks for the mobile network; it is open once mobile data connects
        // with a valid IP on the interface the data-state broadcast names.
        osal.registerNetEventChangeEvent(true);
        // With the default adapter, starting the cellular connection returns 1 before the network
        // is up.
        assertEquals(1, osal.startCellularConnection(false));
        // The broadcast reports an ims APN as connected on the machine's interface, where a valid
        // IP can be found.
        app.sendBroadcast(new Intent("android.intent.action.ANY_DATA_STATE").putExtra("apnType", "ims")
                .putExtra("state", "CONNECTED").putExtra("iface", machineInterface().getName()));
        mobile(TelephonyManager.NETWORK_TYPE_LTE, false);
        connectivityChanged();
        // The connection then reports a net event for LTE with value 2 and broadcasts
        // NET_EVENT_INTENT with connectivityStatus true.
        waitFor("notifyNetEventChanged(" + LTE + ", 2)");
        Intent netEvent = shadowOf(app).getBroadcastIntents().stream().filter(intent ->
                "com.android.qualcomm.qchat.internal.intent.NET_EVENT_INTENT".equals(intent.getAction())).findFirst().get();
        assertTrue(netEvent.getBooleanExtra("connectivityStatus", false));
        // Routes go over the mobile network the adapter asked for, once that is up too.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE_HIPRI, 0, true, true));
        // Routes and DRX depend on the HIPRI mobile network that was set connected just above, and
        // a DRX of 1 reads back as 1.
        assertTrue(osal.addRouteToHost("127.0.0.2"));
        assertTrue(osal.setDRX(1));
        assertEquals(1, osal.getDRX());
        assertTrue(osal.updateDRXState(1));

        wifi(true, "10.1.2.3");
        // Asked for Wi-Fi, the start returns 2 while Wi-Fi is connected and 1 once it is not.
        assertEquals(2, osal.startCellularConnection(WIFI, false));
        wifi(false, "0.0.0.0");
        assertEquals(1, osal.startCellularConnection(WIFI, false));

        // Changes the adapter type. Its start returns 0, and after stop no route can be added and
        // DRX reads 0.
        osal.ConfigureNetworkParams(true, 1000, 10, 4, OEMNetworkConfigConstants.OEM_NETWORK_ADAPTER_TYPE_VERIZON, false, 3);
        assertEquals(0, osal.startCellularConnection(false));
        osal.stopCellularConnection();
        assertFalse(osal.addRouteToHost("127.0.0.2"));
        assertEquals(0, osal.getDRX());
        // Equals the 3 that both ConfigureNetworkParams calls pass last.
        assertEquals(3, osal.getNetworkMask());
    }

    @Test
    public void timerCallsTheEngineBackWhenItsAlarmFires() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Engine.make builds the timer with the long 42, which the native callback later carries.
        OSALTimer timer = Engine.make(OSALTimer.class, long.class, 42L);
        timer.start(100);
        // Fires the alarm the timer scheduled, then idles so the alarm's main-looper work calls
        // the engine back.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        Host.idle();
        assertEquals(List.of("OSALTimerNativeCallback(42)"), Engine.notifications);

        OSALTimer cancelled = Engine.make(OSALTimer.class, long.class, 43L);
        cancelled.start(100);
        cancelled.cancel();
        // The first timer's alarm has already fired, so a null here shows that cancel removed the
        // second one.
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void audioPathCapturesAndPlaysInTheDevicesVendorEncodings() throws Exception {
        OSALAlsaAdapter alsa = OSALAlsaAdapter.getInstance();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int success = QCIErrorType.QCI_SUCCESS.ordinal(), failed = QCIErrorType.QCI_FAILED.ordinal();
        // The first recorded frame tells the ALSA type: a first int over 100 is mini ALSA.
        byte[] frame = new byte[320];
        frame[0] = 101;
        DeviceAudio.microphone.add(frame);
        // Vocoders 1 to 7 are available and 8 is not. The checks leave the audio mode at normal,
        // and with the frame queued above the ALSA type reads 2.
        for (int vocoder = 1; vocoder <= 7; vocoder++) {
            assertEquals("vocoder " + vocoder, success, alsa.TestVocoderAvailability(vocoder));
        }
        assertEquals(failed, alsa.TestVocoderAvailability(8));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(2, alsa.GetAlsaType());

        List<byte[]> played = new CopyOnWriteArrayList<byte[]>();
        // Collects each buffer the AudioTrack shadow is asked to play. The list is copy-on-write
        // because audio callbacks may come from other threads.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        // The last argument, 99, is the value the engine callbacks below carry back.
        assertEquals(success, alsa.ActivateAudioPath(2, 1, 1, 1, 99L));
        AudioTrack track = ReflectionHelpers.getField(alsa, "m_currentCallAudioTrack");
        AudioRecord record = ReflectionHelpers.getField(alsa, "m_currentCallAudioRecord");
        // Capture starts on another thread, so operations begin only once the recording state has
        // left NOT_RECORDING.
        while ("NOT_RECORDING".equals(ReflectionHelpers.getField(alsa, "m_eRecordingState").toString())) {
            Thread.sleep(5);
        }
        // Operation 0 captures: a 320-byte microphone frame reaches the engine as FrameAcquiredCB
        // with its size.
        assertEquals(success, alsa.StartOperation(0));
        DeviceAudio.microphone.add(frame);
        waitFor("FrameAcquiredCB(320, 99)");

        // Operation 1 plays: the frame is written to the track unchanged. After the notification
        // marker is set and the main looper idles, the engine gets FramesUnderrunCB(0, 99).
        assertEquals(success, alsa.StartOperation(1));
        byte[] voice = new byte[320];
        voice[0] = 7;
        assertEquals(success, alsa.PlayOneFrame(voice));
        assertArrayEquals(voice, played.get(played.size() - 1));
        assertEquals(success, alsa.UpdateNotificationMarker());
        Host.idle();
        assertTrue(Engine.notifications.contains("FramesUnderrunCB(0, 99)"));

        assertEquals(success, alsa.DeActivateAudioPath(0));
        // Deactivating releases the call's AudioTrack.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        // A wideband call set up at once: the first call's record goes, its own stays and
        // captures, and its marker counts 320 samples a frame.
        assertEquals(success, alsa.ActivateAudioPath(6, 1, 1, 1, 98L));
        AudioRecord wideband = ReflectionHelpers.getField(alsa, "m_currentCallAudioRecord");
        // The earlier call's record is released on another thread, so the test polls for it.
        waitForRelease(record);
        assertEquals(AudioRecord.STATE_INITIALIZED, wideband.getState());
        assertEquals(success, alsa.StartOperation(0));
        DeviceAudio.microphone.add(new byte[640]);
        waitFor("FrameAcquiredCB(640, 98)");
        assertEquals(success, alsa.StartOperation(1));
        assertEquals(success, alsa.PlayOneFrame(new byte[640]));
        assertEquals(success, alsa.UpdateNotificationMarker());
        assertEquals(320, ((AudioTrack) ReflectionHelpers.getField(alsa, "m_currentCallAudioTrack"))
                .getNotificationMarkerPosition());
        // Deactivating the wideband call releases its record too and puts the audio mode back to
        // normal.
        assertEquals(success, alsa.DeActivateAudioPath(0));
        waitForRelease(wideband);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    static void waitForRelease(AudioRecord record) throws InterruptedException {
        // Polls every 10 ms for up to 3 s for the record to be released, then asserts that it was.
        for (long end = System.currentTimeMillis() + 3000; record.getState() != AudioRecord.STATE_UNINITIALIZED
                && System.currentTimeMillis() < end;) {
            Thread.sleep(10);
        }
        assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
    }

    @Test
    public void locationComesFromTheCellAndTheWifi() throws Exception {
        OsalLocationInfo location = OsalLocationInfo.getInstance();
        // The operator string's first three digits are read as the MCC and the rest as the MNC:
        // 310260 gives MCC 310 and MNC 260.
        shadowOf(tm).setNetworkOperator("310260");
        GsmCellLocation gsm = new GsmCellLocation();
        gsm.setLacAndCid(5, 1234);
        shadowOf(tm).setCellLocation(gsm);
        location.getAndroidLocation(UMTS);
        assertEquals(1234, location.nCellId);
        assertEquals(310, location.nMcc);
        assertEquals(260, location.nMnc);
        // m_CurrentLocation reads 2 after a UMTS read and 4 after an LTE one.
        assertEquals(2, location.m_CurrentLocation);

        // Reading the home network identity from the same operator string gives the same MCC and
        // MNC.
        location.GetHomeNetworkIdentity();
        assertEquals(310, location.nMcc);
        assertEquals(260, location.nMnc);
        // A five-digit operator splits three and two, so 31026 gives MNC 26.
        shadowOf(tm).setNetworkOperator("31026");
        location.getAndroidLocation(UMTS);
        assertEquals(26, location.nMnc);
        shadowOf(tm).setNetworkOperator("");
        location.GetHomeNetworkIdentity();
        assertEquals(65535, location.nMcc);

        // LTE cell identities are switched off in the code: the default MCC and MNC stand.
        location.getAndroidLocation(LTE);
        assertEquals(OsalLocationInfo.MCC_DEFAULT, location.nMcc);
        assertEquals(4, location.m_CurrentLocation);

        CdmaCellLocation cdma = new CdmaCellLocation();
        // Android's argument order is base station ID, latitude, longitude, system ID and network
        // ID, so 21, 31 and 41 land in nBaseStationId, nSid and nNid.
        cdma.setCellLocationData(21, 100, 200, 31, 41);
        shadowOf(tm).setCellLocation(cdma);
        location.getAndroidLocation(OSALNetMode.CDMA.ordinal());
        assertEquals(21, location.nBaseStationId);
        assertEquals(31, location.nSid);
        assertEquals(41, location.nNid);
        // A base station ID of -1 makes the SID fall back to SID_DEFAULT, even though the system
        // ID is still 31.
        cdma.setCellLocationData(-1, 100, 200, 31, 41);
        location.getAndroidLocation(OSALNetMode.CDMA.ordinal());
        assertEquals(OsalLocationInfo.SID_DEFAULT, location.nSid);

        wifi(true, "10.1.2.3");
        location.getAndroidLocation(WIFI);
        // The colon-separated BSSID becomes six bytes, and the SSID's bytes are kept with their
        // length, 7 for ptt-net.
        assertArrayEquals(new byte[] {0x0a, 0x1b, 0x2c, 0x3d, 0x4e, 0x5f}, location.getBSSIDByteArray());
        assertArrayEquals("ptt-net".getBytes(), location.getSSIDByteArray());
        assertEquals(7, location.nssidLength);
    }

    @Test
    public void powerAndDataChangesReachTheEngine() throws Exception {
        // Airplane mode on and off, then shutdown, are sent as broadcasts and idled through. Data
        // connection changes go to the telephony listeners directly.
        app.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", true));
        app.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", false));
        app.sendBroadcast(new Intent("android.intent.action.ACTION_SHUTDOWN"));
        Host.idle();
        dataState(TelephonyManager.DATA_CONNECTED);
        dataState(TelephonyManager.DATA_DISCONNECTED);
        assertTrue(Engine.notifications.toString(), Engine.notifications.containsAll(List.of(
                "notifyAirplaneModeChanged(true)", "notifyAirplaneModeChanged(false)", "notifyPowerDownMode(true)",
                "notifyDataConnection(true)", "notifyDataConnection(false)")));

        Engine.notifications.clear();
        // Once data availability is unregistered, a data connection change no longer reaches the
        // engine.
        osal.registerDataAvailabilityChangeEvent(false);
        dataState(TelephonyManager.DATA_CONNECTED);
        assertFalse(Engine.notifications.contains("notifyDataConnection(true)"));
    }

    @Test
    public void servingSystemAndAddressMappings() throws Exception {
        // Each pair is an Android network type and the OSALNetMode ordinal it should map to. GPRS
        // and NR both map to ordinal 0, and the raw type 19 maps to LTE.
        int[][] radios = {{TelephonyManager.NETWORK_TYPE_HSPA, UMTS}, {TelephonyManager.NETWORK_TYPE_LTE, LTE},
                {19, LTE}, {TelephonyManager.NETWORK_TYPE_EVDO_A, OSALNetMode.CDMA_RA.ordinal()},
                {TelephonyManager.NETWORK_TYPE_EHRPD, OSALNetMode.EHRPD.ordinal()},
                {TelephonyManager.NETWORK_TYPE_GPRS, 0}, {TelephonyManager.NETWORK_TYPE_NR, 0}};
        for (int[] radio : radios) {
            assertEquals("radio " + radio[0], radio[1], OSALUtil.convertTelephoneModeToOsalNetMode(radio[0]).ordinal());
        }
        assertEquals(1, OSALUtil.convertTelephonePhoneTypeToOsalPhoneMode(TelephonyManager.PHONE_TYPE_GSM));
        assertEquals(0, OSALUtil.convertTelephonePhoneTypeToOsalPhoneMode(TelephonyManager.PHONE_TYPE_SIP));

        // A mobile serving system answers only for its own family.
        mobile(TelephonyManager.NETWORK_TYPE_EVDO_A, false);
        // Asked with CDMA, an EVDO_A network answers with the finer CDMA_RA, while asking for LTE
        // gives 0. Likewise HSPA answers UMTS but not Wi-Fi.
        assertEquals(OSALNetMode.CDMA_RA.ordinal(), osal.getServingSystem(OSALNetMode.CDMA.ordinal()));
        assertEquals(0, osal.getServingSystem(LTE));
        mobile(TelephonyManager.NETWORK_TYPE_HSPA, false);
        assertEquals(UMTS, osal.getServingSystem(UMTS));
        assertEquals(0, osal.getServingSystem(WIFI));

        assertEquals(0x01020304, OSALUtil.networkToHostOrder(0x04030201));
        assertEquals(0x04030201, OSALUtil.lookupHostAddress("1.2.3.4"));
        assertEquals(-1, OSALUtil.lookupHostAddress("::1"));
        assertEquals("1.2.3.4", OSALUtil.convertToInetAddress(0x01020304).getHostAddress());
        assertEquals("0.0.0.0", OSALUtil.convertToInetAddress(-1).getHostAddress());
        assertFalse(OSALUtil.isIPAddressValid(InetAddress.getByName("127.0.0.1")));
        assertFalse(OSALUtil.isIPAddressValid(InetAddress.getByName("0.0.0.0")));
        assertTrue(OSALUtil.isIPAddressValid(InetAddress.getByName("10.1.2.3")));

        // Without a Wi-Fi address there is no DNS server to give.
        wifi(false, "0.0.0.0");
        assertEquals(0, osal.getDNSSrvAddr(true, WIFI));
    }
}
