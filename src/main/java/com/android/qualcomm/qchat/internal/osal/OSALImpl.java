/*
 * Bridges Android connectivity and telephony state to a native layer through a single shared
 * instance that init must set up before most other calls, since they use the context, system
 * services and network adapter it stores. Connectivity broadcasts and data-connection callbacks
 * restart a one-shot serving system timer. When that timer fires, ServingSysTimerTask takes mLock
 * and runs handleDataConnectionChanged. That method compares fresh mobile and WiFi IP, serving
 * system, roaming and cell location readings with the stored snapshot. It pushes each difference
 * through the native notify methods, but only for event kinds the client registered for, and then
 * stores the new readings. The same registration flags decide whether the system listeners stay
 * registered at all; the class also offers DNS lookup, AES/CTR encryption, roaming and
 * serving-system queries, memory statistics and DRX calls passed to the adapter.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.context.AndroidContext;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkAdapterManager;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkConfigConstants;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reached through getInstance. The IP, serving system and roaming snapshot fields are static, so
 * every user of the class shares them.
 */
public class OSALImpl {

    /**
     * Set by init; getContext returns null before that.
     */
    private Context mContext = null;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OSALImpl mInstance = null;

    private static final String TAG = "OSALImpl";

    /**
     *
     * A helper class to store the location information for LTE and UMTS Networks
     *
     */
    class lteLocation {
        /**
         * Holds the location type value copied from OsalLocationInfo.m_CurrentLocation; it is only
         * logged, while change detection compares nCellId, nMcc and nMnc.
         */
        int nCurrentLocation = 0;
        /**
         * A reading of -1 is treated by CheckifLteLocationChanged as out of service and never
         * replaces the stored value.
         */
        int nCellId = 0;
        int nMcc = 0;
        int nMnc = 0;
    }

    /**
     *
     * A helper class to store the location information for CDMA/EVDO Networks
     *
     */
    class ExtendedLocation {
        /**
         * All five fields start at zero, so the first reading with any non-zero field counts as a
         * location change and replaces the stored object.
         */
        int nSid = 0;
        int nNid = 0;
        int nBaseStationId = 0;
        int nBaseStationLat = 0;
        int nBaseStationLon = 0;
    }

    /**
     * Last mobile serving system seen by handleMobileDataConnectionChanged; init seeds it, and
     * each handling pass compares against it and then overwrites it.
     */
    private static OSALNetMode mCurrentMobileSS = OSALNetMode.NONE;
    private static OSALNetMode mCurrentWiFiSS = OSALNetMode.NONE;
    private boolean mPICRegisteredForLocationChanges = false;
    private static String mCurrentMobileIP = new String("0.0.0.0");
    private static String mCurrentWiFiIP = new String("0.0.0.0");
    /**
     * Last mobile IP that passed isIpValid (not null), consulted by resumedService when deciding
     * whether a roaming change is reported.
     */
    private static String mCurrentValidMobileIP = new String("0.0.0.0");
    /**
     * Stays UNKNOWN only until init; GetRoamingStatusLocal returns only ROAMING or HOME.
     */
    private static OSALRoamingStatus mIsRoaming = OSALRoamingStatus.UNKNOWN;

    private static final String TAG_ALSA = "ALSAConnection";
    private OSALAlsaAdapter mOSALAlsaAdapter = null;

    // Telephony Manager class object to get the phone->network connection information
    private TelephonyManager mTelephonyManager = null;
    // Phone state listener class which will listen phone state triggered over the
    // change of serving system, cell-id and data connection
    private PhoneStateListener mPhoneStateListener = null;
    // Intent filter broadcast receiver object to receive ACTION_CONNECTIVITY_CHANGE
    // to determine the change in serving system (if any)
    private ConnectivityReceiver mConnectivityReceiver = null;
    // ConnectivityManager helper class for all the connectivity events
    private ConnectivityManager mConnectivityManager;

    /**
     * These five client registration flags are read together by registerConnectivityPhoneEventsIf;
     * each one also gates its own push method.
     */
    private boolean mPICRegisteredForIPChanges = false;
    private boolean mDisableWiFiCoex = true;
    private boolean mRegisteredToConnectivityPhoneEvents = false;
    private boolean mPICRegisteredForSSChanges = false;
    private boolean mPICRegisteredForRoamingChanges = false;
    private boolean mPICRegisteredForNetEventChanges = false;
    /**
     * Set to true only by a non-optimized startCellularConnection; until then isIPPostingAllowed
     * blocks IP pushes for every mode except WIFI.
     */
    private boolean mIsIPPostingAllowedFor3G = false;
    /**
     * Recomputed on every pushIPToPIC call, so it reflects only the latest push.
     */
    private boolean misIPPostingAllowed = false;
    /**
     * A WIFI, NONE or unknown start sets OPENING or OPENED directly; other starts take the
     * adapter's status. handleMobileDataConnectionChanged moves OPENING to OPENED once a mobile IP
     * appears.
     */
    private OSALConnectionStatus mConnectionStatus = OSALConnectionStatus.INVALID;
    private int m_ipVersionPref = 0;
    private boolean mEnableEmulator = false;
    /**
     * Stored by ConfigureNetworkParams and handed back unchanged by getNetworkMask.
     */
    private int mAllowedNetworkMask = 0;
    private String mDeviceID = null;

    /**
     * Recorded by startCellularConnection(int, boolean). When it is WIFI,
     * handleMobileDataConnectionChanged does not force an available mobile network up.
     */
    private OSALNetMode mNetmodeMobileType = OSALNetMode.NONE;
    /**
     * Feature name passed to ConnectivityManager.startUsingNetworkFeature when a mobile network is
     * available but not connected.
     */
    private static final String MOBILE_FEATURE_STRING = "enableHIPRI";

    // Serving System ping-pong timer variables
    private boolean mKeep3GAlive = false;
    /**
     * Milliseconds; ConfigureNetworkParams replaces it and forwards the value to the adapter as
     * the cellular keep-alive timer.
     */
    private int mkeepalive3gDurationTimer = 45000;
    /**
     * Debounce delay in milliseconds between a connectivity event and the handling pass;
     * ConfigureNetworkParams replaces it, and the new value applies to the next scheduled timer.
     */
    private int mservingSystemUpdateTimer = 4500;
    /**
     * freeSize, totalSize and usedSize are filled by getMemoryStatistics and keep their last
     * values between calls.
     */
    public long freeSize = 0;

    public long totalSize = 0;

    public long usedSize = 0;

    /**
     * Stays 0 until init, so every LOLLIPOP check fails before init and the older code paths are
     * taken.
     */
    private int mAndroidAPILevel = 0;

    /**
     * The first call creates the instance; later calls return the same object.
     */
    public static OSALImpl getInstance() {
        if (null == mInstance) {
            mInstance = new OSALImpl();
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The steps are ordered so that each one finds what it needs: the adapter and listener exist
     * before registration and the first snapshot, and the snapshot is read last.
     */
    public void init(Context context) {
        QAALLog.i(TAG, "OSALImpl init called");
        QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

        mContext = context;
        mConnectivityManager =
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Must be set before getMobileIPAddress and the serving system reads below, which depend
        // on the adapter.
        mOemNetworkOperationsManager = OEMNetworkAdapterManager.getInstance();

        // Created before registerConnectivityPhoneEvents runs, because that method fails with
        // QCI_FAILED while the listener is null.
        mPhoneStateListener = new OSALPhoneStateListener();
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        /* used to support features for different API level */
        mAndroidAPILevel = android.os.Build.VERSION.SDK_INT;
        QAALLog.i(TAG, " Android API level =  " + mAndroidAPILevel);

        // registerConnectivityPhoneEvents(true) then starts listening for service state and data
        // connection changes and registers this receiver for CONNECTIVITY_ACTION.
        mConnectivityReceiver = new ConnectivityReceiver();
        registerConnectivityPhoneEvents(true);
        mContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        /* Init the static instance of context */
        AndroidContext.getInstance().init(context);
        /* Create system power handling classes */
        OSALAirplaneMode.create();
        OSALPowerDownMode.create();

        /* Create Instance of class and register for data availability change event */
        OSALDataAvailablityHandler.create();

        QAALLog.d(TAG, "OSALImpl: getcontext " + mContext + " mInstance" + mInstance);
        // The ALSA adapter's Init result is only logged and does not change what init does next.
        this.mOSALAlsaAdapter = OSALAlsaAdapter.getInstance();
        if (null != mOSALAlsaAdapter) {
            eRetVal = mOSALAlsaAdapter.Init(mContext);
            QAALLog.d(TAG, "OSALImpl: successfully created ALSAConnection - and Init returned" + eRetVal);
        } else {
            QAALLog.d(TAG, "OSALImpl: could not create ALSAConnection");
        }
        /* initialize variables used in encryption/decryption */
        try {
            // A single Cipher is shared by all EncryptDataCB calls. If creation fails, mCipher
            // stays null and every EncryptDataCB call returns an empty array.
            mCipher = Cipher.getInstance(CIPHER_ALGORITHM);
        } catch (final NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (final NoSuchPaddingException e1) {
            e1.printStackTrace();
        }

        // Both location holders start zeroed, so the first real reading is reported as a change.
        mLteLocation = new lteLocation();
        mExtendedLocation = new ExtendedLocation();

        // get the current network information: mobile IP and serving system, WiFi IP
        // and serving system.

        mCurrentMobileIP = getMobileIPAddress();

        // If serving system is not Connected, we basically ignore the MobileData
        // Change event
        mCurrentMobileSS = mOemNetworkOperationsManager.getMobileServingSystemConnected();

        // Seeds the last valid mobile IP only when the adapter returned a non-null address.
        if (isIpValid(mCurrentMobileIP)) {
            mCurrentValidMobileIP = mCurrentMobileIP;
        }

        // Read with mDisableWiFiCoex at its default of true; ConfigureNetworkParams reads the WiFi
        // snapshot again if it is called later.
        mCurrentWiFiIP = getWifiIpAddress();
        mCurrentWiFiSS = getWifiServingSystem();

        // Seeds the stored roaming status that the first handling pass compares against.
        mIsRoaming = GetRoamingStatusLocal();
    }

    /**
     * Register/deregister connectivity and phone events. If multiple requests
     * for registration arrive (for different events) then this API
     * will be called only once. Further calls will just set the flag
     * which indicates that client has been registered for connectivity
     * and phone events
     *
     * @param bReg -
     *            boolean value indicating whether to register or deregister
     *            to connectivity and phone events
     * @return - QCI_SUCCESS, or QCI_FAILED if the listeners are not set up
     */
    public QCIErrorType registerConnectivityPhoneEvents(boolean bReg) {
        // Only a change of state does any work. Asking for the current state again only logs and
        // still returns QCI_SUCCESS, so callers can call this freely after each flag change.
        QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
        if (true == mRegisteredToConnectivityPhoneEvents && true == bReg) {
            QAALLog.d(TAG, "registerConnectivityPhoneEvents already registered");
        }
        else if (false == mRegisteredToConnectivityPhoneEvents && false == bReg) {
            QAALLog.d(TAG, "registerConnectivityPhoneEvents already deregistered");
        }
        else if (null != mTelephonyManager && null != mPhoneStateListener && null != mConnectivityReceiver) {
            int phoneEvents;
            // TelephonyManager.listen replaces the listener's whole event mask, so this also drops
            // any cell location or cell info events added by registerForCellIdChanges.
            if (true == bReg) {
                phoneEvents = PhoneStateListener.LISTEN_SERVICE_STATE
                    | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
                mTelephonyManager.listen(mPhoneStateListener, phoneEvents);
                mContext.registerReceiver(mConnectivityReceiver, new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION));
                mRegisteredToConnectivityPhoneEvents = true;
            }
            else {
                // LISTEN_NONE stops every callback on the shared listener, including cell changes,
                // until the listener is registered again.
                phoneEvents = PhoneStateListener.LISTEN_NONE;
                mTelephonyManager.listen(mPhoneStateListener, phoneEvents);
                mContext.unregisterReceiver(mConnectivityReceiver);
                mRegisteredToConnectivityPhoneEvents = false;
            }

            QAALLog.d(TAG, "registerConnectivityPhoneEvents - mRegisteredToConnectivityPhoneEvents "
                    + mRegisteredToConnectivityPhoneEvents);
        }
        else {
            // Reached when init has not created the telephony manager, listener or receiver; the
            // registered flag is left unchanged.
            QAALLog.d(TAG, "registerConnectivityPhoneEvents null pointer");
            eRetVal = QCIErrorType.QCI_FAILED;
        }

        return eRetVal;
    }

    /**
     * This API will be called after every PIC register/deregister event. This
     * function checks if client is registered to atleast one event it should
     * register for connectivity and phone events. If no client is registered to
     * any event then we can deregister from connectivity and phone event.
     *
     * @return - result of the registration/deregistration
     */
    public QCIErrorType registerConnectivityPhoneEventsIf() {
        // The two conditions cover every combination of flags, so each call either registers or
        // deregisters. For example, setting only the IP flag registers, and clearing it again
        // leaves all five false and deregisters.
        QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
        // Need to register with the system for state changes, if there are
        // any clients interested in the state change events.
        if (true == mPICRegisteredForLocationChanges
                || true == mPICRegisteredForNetEventChanges
                || true == mPICRegisteredForRoamingChanges
                || true == mPICRegisteredForIPChanges
                || true == mPICRegisteredForSSChanges) {
            QAALLog.d(TAG, "registerConnectivityPhoneEventsIf - Listening to at least one event...registering to connectivity and phone events");
            eRetVal = registerConnectivityPhoneEvents(true);
        }
        else if (false == mPICRegisteredForLocationChanges
                && false == mPICRegisteredForNetEventChanges
                && false == mPICRegisteredForRoamingChanges
                && false == mPICRegisteredForIPChanges
                && false == mPICRegisteredForSSChanges) {

            QAALLog.d(TAG, "registerConnectivityPhoneEventsIf - deregistering to connectivity and phone events");
            eRetVal = registerConnectivityPhoneEvents(false);
        }

        return eRetVal;
    }

    // //////////////////////////////////////////////////////////////////
    // Intent filter and phone state listener
    // //////////////////////////////////////////////////////////////////

    // Intent filter broadcast receiver class. When OS sends
    // ACTION_CONNECTIVITY_CHANGE event then below onReceive()
    // method is invoked
    private class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * The failover, reason and network info extras are only logged; the handling that follows
         * does not depend on them.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "ConnectivityReceiver : Data connection changed. ");
            boolean NotConnected = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            String failReason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
            boolean didItFail = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
            Log.i(TAG, "NotConnected = " + NotConnected + "didItFail = " + didItFail
                    + "failReason = " + failReason);
            NetworkInfo presentNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null != presentNetworkInfo) {
                Log.i(TAG, "presentNetworkInfo = " + presentNetworkInfo.getType());
            }
            NetworkInfo extraNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
            if (null != extraNetworkInfo) {
                Log.i(TAG, "extraNetworkInfo = " + extraNetworkInfo.getType());
            }
            // In airplane mode the change is handled at once on the receiver thread under mLock.
            // Otherwise it waits for the debounce timer, so a burst of broadcasts leads to one
            // handling pass.
            if (isAirplaneModeOn()) {
                mLock.lock();
                handleDataConnectionChanged();
                mLock.unlock();
            }
            else {
                startServingSystemPingPongTimer();
            }
        }
    }

    /**
     * When OS sends event related to the phone state change it will trigger
     * below methods.
     *
     */
    private class OSALPhoneStateListener extends PhoneStateListener {
        /**
         * Callback invoked when network/data connection state changes.
         * Network information is retrieved on any network state change
         */
        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            // Only CONNECTED and DISCONNECTED restart the timer; other states such as connecting
            // or suspended are logged and otherwise ignored.
            Log.i(TAG, "PhoneStateListener : state=" + OSALUtil.dataConnectionStateToString(state)
                    + ".  networkType=" + OSALUtil.telephonyManagerNetworkToString(networkType));
            switch (state) {
            case TelephonyManager.DATA_CONNECTED:
                Log.i(TAG, "PhoneStateListener : Data Connected.");
                // Re-evaluate the network once the serving system timer expires
                startServingSystemPingPongTimer();
                break;
            case TelephonyManager.DATA_DISCONNECTED:
                Log.i(TAG, "PhoneStateListener : Data Disconnected.");
                // Re-evaluate the network once the serving system timer expires
                startServingSystemPingPongTimer();
                break;
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            Log.i(TAG, "Service state changed.  state="
                    + OSALUtil.serviceStateToString(serviceState.getState()));
            // A running serving system timer will handle the change
            if (null != mServingSysTimer) {
                Log.i(TAG, "ServingSystemTimer : Timer already running.. Data Change will take care. Ignore it..");
                return;
            }
            // The checks run on a new thread per callback; only the location check takes mLock.
            // Only roaming and location are pushed here; the stored IP, SS and roaming status are
            // left to the timer-driven handling.
            Thread onServiceStateChanged = new Thread() {
                public void run() {
                    Log.d(TAG, "onServiceStateChanged execution start on child thread");
                    //Get new information from the serving system
                    String newMobileIP = getMobileIPAddress();
                    // A null address from the adapter is treated as no service; the thread exits
                    // without checking roaming or location.
                    if (null == newMobileIP) {
                        Log.i(TAG,
                                "Out of service scenario.. Data Change will take care. Ignore it..");
                        return;
                    }
                    // Compared against the stored status without updating it, so the same
                    // difference is seen again in the next timer pass.
                    OSALRoamingStatus eRoamingStatus = GetRoamingStatusLocal();
                    // Invoke Roaming update change only
                    // if isRoaming is different
                    if (eRoamingStatus != mIsRoaming) {
                        OSALNetMode newMobileSS = mOemNetworkOperationsManager.getMobileServingSystemConnected();
                        Log.i(TAG, "PIC_DATA_CONNECTION -  Mobile-Data connected ");
                        pushRoamingToPic(newMobileSS, eRoamingStatus);
                    } else {
                        Log.i(TAG, "Roaming did not change");
                    }

                    boolean didLocationChange = false;
                    // The serving system is read again here because the roaming branch above reads
                    // its own copy only inside that branch.
                    OSALNetMode newMobileSS = mOemNetworkOperationsManager.getMobileServingSystemConnected();
                    // The stored location is read and replaced under mLock, as the timer task does.
                    mLock.lock();
                    try {
                        didLocationChange = CheckForLocationChange(newMobileSS);
                    } finally {
                        mLock.unlock();
                    }

                    if (didLocationChange) {
                        Log.i(TAG, "LocChange - true");
                        pushLocChangeToPic(newMobileSS);
                    }
                }
            };
            onServiceStateChanged.setName("onServiceStateChanged");
            onServiceStateChanged.start();
        }

        /**
         * Delivered only after registerForCellIdChanges(true) adds LISTEN_CELL_INFO. A location
         * push happens only on LTE or UMTS and only when cell id, MCC or MNC differ.
         */
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
            Log.i(TAG, "PhoneStateListener : onCellInfoChanged ");
            boolean didLocationChange = false;
            OSALNetMode newMobileSS = mOemNetworkOperationsManager.getMobileServingSystemConnected();
            if (newMobileSS == OSALNetMode.LTE || newMobileSS == OSALNetMode.UMTS) {
                didLocationChange = CheckForLocationChange(newMobileSS);
                if (didLocationChange) {
                    Log.i(TAG, "LocChange - true");
                    pushLocChangeToPic(newMobileSS);
                }
            }
        }

        /**
         * Same check as onCellInfoChanged, triggered by LISTEN_CELL_LOCATION; both callbacks can
         * report the same move, but the second one finds the stored location already updated and
         * reports nothing.
         */
        public void onCellLocationChanged(CellLocation location) {

            Log.i(TAG, "PhoneStateListener : onCellLocationChanged ");
            boolean didLocationChange = false;
            OSALNetMode newMobileSS = mOemNetworkOperationsManager.getMobileServingSystemConnected();
            if (newMobileSS == OSALNetMode.LTE || newMobileSS == OSALNetMode.UMTS) {
                didLocationChange = CheckForLocationChange(newMobileSS);
                if (didLocationChange) {
                    Log.i(TAG, "LocChange - true");
                    pushLocChangeToPic(newMobileSS);
                }
            }
        }
    };

    // //////////////////////////////////////////////////////////////////
    // network information functions
    // //////////////////////////////////////////////////////////////////

    public String getmyIP(OSALNetMode requestedSSMode) {
        Log.i(TAG, "EnableEmulator is set to - " + mEnableEmulator);
        if (mEnableEmulator) {
            String strIp = this.getEmulatorIpAddress();
            if (null != strIp) {
                QAALLog.i(TAG, "My IP String = " + strIp);
            } else {
                QAALLog.e(TAG, "Get My Own IP Failed");
            }
            return strIp;
        }
        if (OSALNetMode.WIFI == requestedSSMode) {
            return getWifiIpAddress();
        } else if (OSALNetMode.NONE == requestedSSMode) {
            return new String("0.0.0.0");
        }

        return getMobileIPAddress();
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is neither loopback nor link-local. It returns null if there is none or a
     * SocketException occurs.
     */
    public String getEmulatorIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // IPv6 addresses are only logged and skipped.
                    if (inetAddress instanceof Inet4Address) {
                        if (!inetAddress.isLoopbackAddress()
                                && !inetAddress.isLinkLocalAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    } else {
                        QAALLog.d(TAG, "IPV6? ");
                    }
                }
            }
        } catch (SocketException ex) {
            QAALLog.e(TAG, ex.toString());
        }
        return null;
    }

    public String getWifiIpAddress() {

        // Returned unchanged when WiFi queries are off or the address conversion throws.
        String IpAddrStr = new String("0.0.0.0");
        if (true == mDisableWiFiCoex) {
            final WifiManager wifiManager = (WifiManager) mContext
                    .getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            try {
                IpAddrStr = NetworkUtils.intToInetAddress(ip).getHostAddress();
            } catch (Exception e) {
                Log.e(TAG, "Exception in getHostName" + e.getMessage());
            }

            Log.i(TAG, "getIPAddress - getWifiIpAddress returning - " + IpAddrStr);

        } else {
            Log.i(TAG, "Wifi coexistance is disabled");

            Log.i(TAG, "getIPAddress - getWifiIpAddress returning - " + IpAddrStr);
        }
        return IpAddrStr;
    }

    public String getWifiMacAddress() {
        String macAddrStr = new String("00:00:00:00:00:00");
        if (true == mDisableWiFiCoex) {
            WifiManager wifiManager = (WifiManager) mContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Whatever WifiInfo reports is returned as is, replacing the zero default.
            macAddrStr = wifiInfo.getMacAddress();
            Log.i(TAG, "getWifiMacAddress - getWifiMacAddress returning - " + macAddrStr);
        } else {
            Log.i(TAG, "Wifi coexistance is disabled");

            Log.i(TAG, "getWifiMacAddress - getWifiMacAddress returning - " + macAddrStr);
        }
        return macAddrStr;
    }

    /**
     * Requires init to have set mTelephonyManager. The telephony phone type is mapped to the OSAL
     * value by OSALUtil.
     */
    public int getPhoneType() {
        Log.i(TAG, "getPhoneType() is called");
        int phoneType = mTelephonyManager.getPhoneType();
        Log.i(TAG, "getPhoneType = " + phoneType);
        // Only the converted value reaches the caller; the raw telephony type is only logged.
        return OSALUtil.convertTelephonePhoneTypeToOsalPhoneMode(phoneType);
    }

    public String getPhoneDeviceId() {
        Log.i(TAG, "getPhoneDeviceId() is called");
        // Returns null until SetDeviceId has been called.
        String deviceId = mDeviceID;
        Log.i(TAG, "getPhoneDeviceId = " + deviceId);
        return deviceId;
    }

    /**
     * Gets the device IP from the OEM network adapter.
     *
     * @return String: IP address of the device as reported by the adapter,
     *         "0.0.0.0" if the adapter is not available.
     */
    public String getMobileIPAddress() {
        // Returned only when init has not yet set the adapter.
        String ipv4 = "0.0.0.0";
        if (null == mOemNetworkOperationsManager) {
            Log.i(TAG, "mOemNetworkOperationsManager - " + mOemNetworkOperationsManager);
            return ipv4;
        }
        // The adapter's value is passed on unchanged and may be null; callers in this class treat
        // null as out of service.
        String deviceIPAddress = mOemNetworkOperationsManager.getDeviceIP();

        Log.i(TAG, "getIPAddress - getMobileIPAddress returning - " + deviceIPAddress);
        return deviceIPAddress;
    }

    // //////////////////////////////////////////////////////////////////
    // Update PIC about the network changes
    // //////////////////////////////////////////////////////////////////

    boolean isIPPostingAllowed(OSALNetMode netMode) {

        Log.i(TAG, " isIPPostingAllowed: SS = " + netMode.getValue() + " IsIPPostingAllowedFor3G is "
                + mIsIPPostingAllowedFor3G);
        // WIFI always passes. Any other mode passes only once a non-optimized cellular start has
        // set the 3G flag; for example, LTE before such a start returns false.
        if (netMode != OSALNetMode.WIFI && !mIsIPPostingAllowedFor3G) {
            return false;
        }
        return true;
    }

    /**
     * Location changes are pushed only when the location flag is set; the native side receives
     * just the mode value.
     */
    void pushLocChangeToPic(OSALNetMode netMode) {
        Log.i(TAG, "LocChange - to PIC");
        if (mPICRegisteredForLocationChanges) {
            Log.i(TAG, "pushLocChangeToPic=" + netMode.getValue() + " to PIC");
            notifyLocationChanged(netMode.getValue());
        } else {
            Log.i(TAG, "pushLocChangeToPic not registered for Location Changes");
        }
    }

    /**
     * Needs both the IP registration flag and posting permission for the mode; a refused push is
     * logged but not queued.
     */
    void pushIPToPIC(String ipAddress, OSALNetMode netMode) {
        // Stored in a field as well as used here; each call overwrites it.
        misIPPostingAllowed = isIPPostingAllowed(netMode);
        if (mPICRegisteredForIPChanges && misIPPostingAllowed) {
            Log.i(TAG, " pushIPToPIC: IP = " + ipAddress + " SS = " + netMode.getValue());
            notifyIPChanged(ipAddress, netMode.getValue());
        } else {
            Log.i(TAG, "pushIPToPIC not registered for IP Changes");
        }
    }

    /**
     * Pushes only the mode value; callers decide whether it is the old mode being left or the new
     * one being entered.
     */
    void pushSSToPIC(OSALNetMode netMode) {
        if (mPICRegisteredForSSChanges) {
            Log.i(TAG, "pushSSToPIC=" + netMode.getValue() + " to PIC");
            notifySSChanged(netMode.getValue());
        } else {
            Log.i(TAG, "pushSSToPIC not registered for Serving System Changes");
        }
    }

    /**
     * Sends both the mode and the roaming status value in one native call.
     */
    void pushRoamingToPic(OSALNetMode netMode, OSALRoamingStatus eRoamingStatus) {
        if (mPICRegisteredForRoamingChanges) {
            Log.i(TAG, "pushRoamingToPIC=" + eRoamingStatus + " to PIC");
            notifyRoamingChanged(netMode.getValue(), eRoamingStatus.getValue());
        } else {
            Log.i(TAG, "pushRoamingToPIC not registered for Roaming Changes");
        }
    }

    /**
     * Unlike the other push methods, nothing is logged when the client is not registered.
     */
    void pushNetEventToPIC(OSALNetMode netMode, int netEventOpenStatus) {
        if (mPICRegisteredForNetEventChanges) {
            notifyNetEventChanged(netMode.getValue(), netEventOpenStatus);
        }

    }

    // //////////////////////////////////////////////////////////////////
    // Utility functions
    // //////////////////////////////////////////////////////////////////

    boolean isIpValid(String ip) {
        // Only a null address is treated as invalid; 0.0.0.0 counts as valid.
        if (null == ip) {
            return false;
        }
        return true;
    }

    /**
     * Decides whether a roaming change has to be reported to the client.
     *
     * @param newIpV4 new mobile IP address
     * @param didMobileIpChgd whether the mobile IP changed
     * @param didRoamingChgd whether the roaming status changed
     * @return true if the roaming change has to be pushed
     */
    public boolean IsRoamingTriggerRequired(String newIpV4, boolean didMobileIpChgd,
            boolean didRoamingChgd) {
        // Roaming must have changed. Then, if the IP did not change, the push is required; if the
        // IP did change, it is required only when resumedService is true. For example, roaming
        // HOME to ROAMING with the same IP returns true.
        if (didRoamingChgd && (resumedService(newIpV4) || !didMobileIpChgd)) {
            Log.i(TAG, "IsRoamingTriggerRequired : Roaming Trigger Required");
            return true;
        }
        return false;
    }

    /**
     * Reads the stored snapshot fields, so it must run before handleMobileDataConnectionChanged
     * overwrites them.
     */
    public boolean resumedService(String newIpV4) {
        // Requires a non-null new IP, a non-null stored valid IP, and the last-valid field not
        // referring to the same String object as the current-IP field.
        if (isIpValid(newIpV4)
                && isIpValid(mCurrentValidMobileIP)
                && mCurrentValidMobileIP != mCurrentMobileIP) {
            Log.i(TAG, "resumedService : Resuming service");
            return true;
        }
        return false;
    }

    /**
     * Reads Settings.System AIRPLANE_MODE_ON with a default of 0; any non-zero value means
     * airplane mode is on.
     */
    public boolean isAirplaneModeOn() {
        return Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Compares fresh SID, NID, base station id, latitude and longitude with the stored copy. On
     * any difference the stored object is replaced and true is returned. Stored all zero and a new
     * SID of 5, for example, gives true.
     */
    private boolean CheckifExtendedLocationChanged(OSALNetMode currentSS) {
        boolean didLocationChange = false;
        ExtendedLocation currentExtendedLocation = new ExtendedLocation();
        // Values come from a shared OsalLocationInfo object that getAndroidLocation refreshes, so
        // they are copied right after that call.
        OsalLocationInfo osalLocationInfo = OsalLocationInfo.getInstance();
        osalLocationInfo.getAndroidLocation(currentSS.getValue());

        currentExtendedLocation.nSid = osalLocationInfo.nSid;
        currentExtendedLocation.nNid = osalLocationInfo.nNid;
        currentExtendedLocation.nBaseStationId = osalLocationInfo.nBaseStationId;
        currentExtendedLocation.nBaseStationLat = osalLocationInfo.nBaseStationLat;
        currentExtendedLocation.nBaseStationLon = osalLocationInfo.nBaseStationLon;

        Log.i(TAG, "LocChange - current nSid" + currentExtendedLocation.nSid
                + " nNid " + currentExtendedLocation.nNid
                + " BaseId " + currentExtendedLocation.nBaseStationId
                + " BaseLat " + currentExtendedLocation.nBaseStationLat
                + " BaseLon " + currentExtendedLocation.nBaseStationLon);

        Log.i(TAG, "LocChange - Stored nSid" + mExtendedLocation.nSid
                + " nNid " + mExtendedLocation.nNid
                + " BaseId " + mExtendedLocation.nBaseStationId
                + " BaseLat " + mExtendedLocation.nBaseStationLat
                + " BaseLon " + mExtendedLocation.nBaseStationLon);

        // Only an exact match on all five fields counts as no change.
        if (currentExtendedLocation.nSid == mExtendedLocation.nSid
                && currentExtendedLocation.nNid == mExtendedLocation.nNid
                && currentExtendedLocation.nBaseStationId == mExtendedLocation.nBaseStationId
                && currentExtendedLocation.nBaseStationLat == mExtendedLocation.nBaseStationLat
                && currentExtendedLocation.nBaseStationLon == mExtendedLocation.nBaseStationLon) {
            didLocationChange = false;
        } else {
            // The stored reference is replaced rather than its fields changed, so an earlier
            // reading stays intact if it is held elsewhere.
            mExtendedLocation = currentExtendedLocation;
            didLocationChange = true;
        }

        return didLocationChange;

    }

    /**
     * A reading of extended type is passed to the extended check, which reads the location again.
     * LTE or UMTS types compare cell id, MCC and MNC. Any other type returns false and leaves both
     * stored locations untouched.
     */
    private boolean CheckifLteLocationChanged(OSALNetMode currentSS) {
        boolean didLocationChange = false;
        OsalLocationInfo osalLocationInfo = OsalLocationInfo.getInstance();
        osalLocationInfo.getAndroidLocation(currentSS.getValue());

        // The reported location type can differ from the serving system passed in, so the type
        // decides which stored location is compared.
        if(osalLocationInfo.m_CurrentLocation == OsalLocationInfo.locationType.OSAL_LOCATION_TYPE_EXTENDED_LOCATION.value) {
            didLocationChange = CheckifExtendedLocationChanged(currentSS);
        } else if (osalLocationInfo.m_CurrentLocation == OsalLocationInfo.locationType.OSAL_LOCATION_TYPE_LTE.value ||
                osalLocationInfo.m_CurrentLocation == OsalLocationInfo.locationType.OSAL_LOCATION_TYPE_UMTS.value) {
            lteLocation currentLteLoc = new lteLocation();

            currentLteLoc.nCellId = osalLocationInfo.nCellId;
            currentLteLoc.nMcc = osalLocationInfo.nMcc;
            currentLteLoc.nMnc = osalLocationInfo.nMnc;
            currentLteLoc.nCurrentLocation = osalLocationInfo.m_CurrentLocation;

            Log.i(TAG, "LocChange - current cCellId" + currentLteLoc.nCellId
                    + " MCC " + currentLteLoc.nMcc
                    + " MNC" + currentLteLoc.nMnc
                    + " current location type " + currentLteLoc.nCurrentLocation);

            Log.i(TAG, "LocChange - stored cCellId" + mLteLocation.nCellId
                    + " MCC " + mLteLocation.nMcc
                    + " MNC" + mLteLocation.nMnc
                    + " stored location type " + mLteLocation.nCurrentLocation);

            // Out of service: no change is reported and the stored cell is kept, so a return to
            // the same cell later is also not reported.
            if (currentLteLoc.nCellId == -1) {

                Log.i(TAG, "LocChange - negative cell ID detected(out of service state). No location change will be sent.");
                didLocationChange = false;

            } else if ((mLteLocation.nCellId == currentLteLoc.nCellId)
                    && (mLteLocation.nMcc == currentLteLoc.nMcc)
                    && (mLteLocation.nMnc == currentLteLoc.nMnc)) {
                didLocationChange = false;
            } else {
                // For example, stored cell 100 with MCC 310 and MNC 260 and a new cell 101 with
                // the same MCC and MNC reach this branch, store the new reading and return true.
                mLteLocation = currentLteLoc;

                didLocationChange = true;
            }
        }
        return didLocationChange;
    }

    /**
     * CDMA-family modes and EHRPD use the extended location, LTE and UMTS use cell ids, and NONE
     * and WIFI never report a change. Modes not listed also keep false.
     */
    public boolean CheckForLocationChange(OSALNetMode currentSS) {
        boolean didLocationChange = false;

        // Callers hold mLock when they read and replace the stored locations here, except the two
        // cell callbacks of the phone state listener.
        switch (currentSS) {
            case CDMA:
            case CDMA_1X:
            case CDMA_R0:
            case CDMA_RA:
            case EHRPD:
                didLocationChange = CheckifExtendedLocationChanged(currentSS);
                break;

            case LTE:
            case UMTS:
                didLocationChange = CheckifLteLocationChanged(currentSS);
                break;

            case NONE:
            case WIFI:
                didLocationChange = false;
                break;
        }

        return didLocationChange;
    }

    /**
     * Handle the mobile data connectivity change events triggered due to
     * network related changes.
     *
     * @return true
     */
    public boolean handleMobileDataConnectionChanged() {
        Log.i(TAG, "PIC_DATA_CONNECTION - Handling Now - Mobile handleDataConnectionChanged");
        boolean didMobileIPChange = false, didMobileSSChange = false, didRoamingChange = false, didLocationChange = false;

        // All fresh readings are taken up front so that every comparison below uses one consistent
        // set of values.
        OSALNetMode newMobileSS = mOemNetworkOperationsManager.getMobileServingSystemConnected();
        String newMobileIP = getMobileIPAddress();
        // An adapter with no IP yet gives null, handled as no IP.
        if (null == newMobileIP) {
            newMobileIP = "0.0.0.0";
        }
        // Read before any push so roaming can be compared against the stored status.
        OSALRoamingStatus eRoamingStatus = GetRoamingStatusLocal();

        Log.i(TAG, "mNetmodeMobileType set to " + mNetmodeMobileType);

        if(newMobileSS == OSALNetMode.NONE) {
            // Out of service: report the mobile IP as 0.0.0.0
            newMobileIP = new String("0.0.0.0");
            Log.i(TAG, "newMobileSS is NONE, update newMobileIP to 0");
            //TODO: Check for existing wifi connection here
            //Look for mobile connection in available state.
            OSALNetMode availableMobileSS = getMobileServingSystemAvailable();

            // Available means a mobile network is connected, available or connecting even though
            // the adapter reports no connected serving system.
            if (availableMobileSS != OSALNetMode.NONE) {
                // If the last requested start was WIFI, the mobile network is left down.
                if(mNetmodeMobileType != OSALNetMode.WIFI) {
                    Log.i(TAG, "ServingSystem was Available but not connected. So Forecefuly trying to TURN ON the network");

                    // The return code is only logged; the outcome shows up in a later connectivity
                    // event.
                    int ret = mConnectivityManager.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, MOBILE_FEATURE_STRING);
                    Log.i(TAG, "Start 3g connection.  startUsingNetworkFeature ret=" + ret);
                } else {
                    Log.i(TAG, "ServingSystem is WIFI. 3G will not be brought up");
                }
            }

        }
        Log.i(TAG, "newMobileSS : " + newMobileSS + " newMobileIP:" + newMobileIP +
                " mConnectionStatus:" +  mConnectionStatus);
        // Propagate the mobile connection status only when mobile ss is not NONE
        if(newMobileSS != OSALNetMode.NONE) {
            // The adapter is told about mobile connectivity only while a mobile serving system is
            // present.
            mOemNetworkOperationsManager.notifyMobileConnectivityStatus();
        }

        // A valid IP on a pending connection means the network is now open
        InetAddress inetAddressToCheck = OSALUtil.getInetAddressFromString(newMobileIP);
        // Only a pending OPENING status is promoted, and the net event is pushed just once, on
        // that change.
        if(newMobileSS != OSALNetMode.NONE && OSALUtil.isIPAddressValid(inetAddressToCheck)) {
            if (mConnectionStatus == OSALConnectionStatus.OPENING) {
                mConnectionStatus = OSALConnectionStatus.OPENED;
                pushNetEventToPIC(newMobileSS, mConnectionStatus.getValue());
            }
        }

        if (!newMobileIP.equalsIgnoreCase(mCurrentMobileIP)) {
            didMobileIPChange = true;
        }

        // Enum identity comparison; moving from LTE to UMTS counts as a change even when the IP
        // stays the same.
        if (newMobileSS != mCurrentMobileSS) {
            didMobileSSChange = true;
        }

        // The raw roaming change is refined by IsRoamingTriggerRequired on the next line before it
        // is used.
        if (eRoamingStatus != mIsRoaming) {
            didRoamingChange = true;
        }

        // Must run before mCurrentMobileIP and mCurrentValidMobileIP are overwritten, because
        // resumedService reads them.
        didRoamingChange = IsRoamingTriggerRequired(newMobileIP, didMobileIPChange, didRoamingChange);
        if (didRoamingChange) {
            Log.i(TAG, "PIC_DATA_CONNECTION - PreviousMobileSS = " + mCurrentMobileSS.getValue()
                    + " PreviousMobileIP = " + mCurrentMobileIP + " PreviousRoamingState = "
                    + mIsRoaming);
            Log.i(TAG, "PIC_DATA_CONNECTION - CurrentMobileSS  = " + newMobileSS.getValue()
                    + " CurrentMobileIP  = " + newMobileIP + " CurrentRoamingState = "
                    + eRoamingStatus);
            Log.i(TAG, "PIC_DATA_CONNECTION - Mobile-ipChanged ?? " + didMobileIPChange
                    + " Mobile-ssChanged ??  " + didMobileSSChange + " Mobile-Roaming Changed ??  " + didRoamingChange);
        } else {
            Log.i(TAG, "PIC_DATA_CONNECTION - PreviousMobileSS = " + mCurrentMobileSS.getValue()
                    + " PreviousMobileIP = " + mCurrentMobileIP);
            Log.i(TAG, "PIC_DATA_CONNECTION - CurrentMobileSS  = " + newMobileSS.getValue()
                    + " CurrentMobileIP  = " + newMobileIP);
            Log.i(TAG, "PIC_DATA_CONNECTION - Mobile-ipChanged ?? " + didMobileIPChange
                    + " Mobile-ssChanged ??  " + didMobileSSChange);
        }

        // check for location change
        didLocationChange = CheckForLocationChange(newMobileSS);
        //
        // Adding extra checks to issue a zero IP whenever the SS changes.
        // When the serving system changes from a previous valid SS,
        // then send an IP update of 0.0.0.0
        if (didMobileSSChange && mCurrentMobileSS != OSALNetMode.NONE) {
            // The old serving system is announced first so the client sees the old network go
            // before the new one arrives.
            pushSSToPIC(mCurrentMobileSS);
        }
        if (didMobileIPChange && mCurrentMobileSS != OSALNetMode.NONE) {
            // A zero IP is sent for the old mode before the new address, so the old mode's address
            // is cleared first.
            pushIPToPIC("0.0.0.0", mCurrentMobileSS);
        }

        // Push the new IP and SS if required, only if the new SS is not equal to NONE
        if (didMobileSSChange && newMobileSS != OSALNetMode.NONE) {
            // New values are pushed only for a real serving system; moving to NONE sends only the
            // two messages above.
            pushSSToPIC(newMobileSS);
        }
        if (didMobileIPChange && newMobileSS != OSALNetMode.NONE) {
            // Still subject to isIPPostingAllowed inside pushIPToPIC, so on mobile modes nothing
            // is sent until a non-optimized start.
            pushIPToPIC(newMobileIP, newMobileSS);
        }

        // The roaming push uses the new serving system, even when that is NONE.
        if (didRoamingChange) {
            pushRoamingToPic(newMobileSS, eRoamingStatus);
        } else {
            Log.i(TAG, "pushRoamingToPic - Not executed Reason roamingchange " + didRoamingChange);
        }

        // Store IP and SS values for the next trigger cycle
        mCurrentMobileIP = newMobileIP;
        // Stored after all pushes, so each comparison above used the values from the previous
        // pass.
        mCurrentMobileSS = newMobileSS;

        // Retain the last valid IP, used when deciding on roaming changes
        if (isIpValid(newMobileIP)) {
            mCurrentValidMobileIP = newMobileIP;
        }
        // Location is pushed after the IP and serving system messages, using the new serving
        // system.
        if (didLocationChange) {
            Log.i(TAG, "LocChange - true");
            pushLocChangeToPic(newMobileSS);
        }
        // Store only the roaming status
        mIsRoaming = eRoamingStatus;

        // Always true; the results are delivered only through the push methods.
        return true;
    }

    public boolean handleWIFIDataConnectionChanged() {

        Log.i(TAG, "PIC_DATA_CONNECTION - Handling Now - WiFi handleDataConnectionChanged");
        boolean didWiFiIPChange = false, didWiFiSSChange = false;

        OSALNetMode newWiFiSS = getWifiServingSystem();
        String newWiFiIP = getWifiIpAddress();
        // Forces a zero address whenever WiFi is not connected, even if WifiInfo still reports
        // one.
        if(newWiFiSS == OSALNetMode.NONE) {
            // No WiFi serving system: report the WiFi IP as 0.0.0.0
            newWiFiIP = new String("0.0.0.0");
            Log.i(TAG, "newWiFiSS is NONE, update newWiFiIP to 0");
        }

        // Compared without regard to case against the stored WiFi address.
        if (!newWiFiIP.equalsIgnoreCase(mCurrentWiFiIP)) {
            didWiFiIPChange = true;
        }

        if (newWiFiSS != mCurrentWiFiSS) {
            didWiFiSSChange = true;
        }

        Log.i(TAG, "PIC_DATA_CONNECTION - PreviousWiFiSS = " + mCurrentWiFiSS.getValue()
                + " PreviousWiFiIP = " + mCurrentWiFiIP);
        Log.i(TAG, "PIC_DATA_CONNECTION - CurrentWiFiSS  = " + newWiFiSS.getValue()
                + " CurrentWiFiIP  = " + newWiFiIP);
        Log.i(TAG, "PIC_DATA_CONNECTION - WiFi-ipChanged ?? " + didWiFiIPChange
                + " WiFi-ssChanged ??  " + didWiFiSSChange);

        // Adding extra checks to issue a zero IP whenever the SS changes.
        // When the serving system changes from a previous valid SS,
        // then send an IP update of 0.0.0.0
        if (didWiFiSSChange && mCurrentWiFiSS != OSALNetMode.NONE) {
            // The previous WiFi serving system is announced first when it was not NONE.
            pushSSToPIC(mCurrentWiFiSS);
        }

        if (didWiFiIPChange && mCurrentWiFiSS != OSALNetMode.NONE) {
            // Clears the old WiFi address with a zero IP before any new one is sent; WIFI always
            // passes isIPPostingAllowed.
            pushIPToPIC("0.0.0.0", mCurrentWiFiSS);
        }

        // Push the new IP and SS if required, only if the new SS is not equal to NONE
        if (didWiFiSSChange && newWiFiSS != OSALNetMode.NONE) {
            // The new serving system is announced only when WiFi is present.
            pushSSToPIC(newWiFiSS);
        }

        if (didWiFiIPChange && newWiFiSS != OSALNetMode.NONE) {
            pushIPToPIC(newWiFiIP, newWiFiSS);
        }

        // Store IP and SS values for the next trigger cycle
        mCurrentWiFiIP = newWiFiIP;
        // Stored for the next pass only after every push has been made.
        mCurrentWiFiSS = newWiFiSS;

        return true;
    }

    /**
     * Handle the network data connectivity change events triggered due to
     * network related changes, for both mobile and WiFi.
     *
     * @return true
     */
    public boolean handleDataConnectionChanged() {
        // Callers hold mLock, so a whole pass runs as one unit against the shared snapshot.
        Log.i(TAG, "PIC_DATA_CONNECTION - Handling Now - handleDataConnectionChanged");

        // Mobile is handled before WiFi, so the client receives mobile messages first within one
        // pass.
        handleMobileDataConnectionChanged();
        handleWIFIDataConnectionChanged();

        return true;
    }

    /**
     * Treated as an emulator when the brand is "generic" or the model or product is "sdk",
     * compared without regard to case.
     */
    private static boolean isRunningOnEmulator()
    {
        Log.i(TAG, "brand, model, product: " + Build.BRAND + ", " + Build.MODEL + ", " + Build.PRODUCT);
        // Used only by getSpecificServingSystem, which then reports WIFI whatever was requested.
        return (Build.BRAND.equalsIgnoreCase("generic") || Build.MODEL.equalsIgnoreCase("sdk") || Build.PRODUCT.equalsIgnoreCase("sdk"))?true:false;
    }

    private Timer mConnRenewTimer = null;
    /**
     * Non-null while a handling pass is pending; onServiceStateChanged skips its own checks during
     * that time.
     */
    private Timer mServingSysTimer = null;

    // Runs when the serving system timer expires and handles
    // the data connection changes collected in the meantime.
    private class ServingSysTimerTask extends TimerTask {
        // The timer just made to run this task; cancelled once it has run, so its thread ends.
        private final Timer mTimer = mServingSysTimer;

        /**
         * Runs once on the timer's own thread, after the delay set in
         * startServingSystemPingPongTimer.
         */
        @Override
        public void run() {
            // Taking mLock keeps this pass from overlapping the airplane-mode handling and the
            // location check in onServiceStateChanged.
            mLock.lock();
            try {
                Log.i(TAG, "ServingSystemTimer " + mservingSystemUpdateTimer + " msecs Timer Expired");
                // Cleared before handling so that service state callbacks arriving during the pass
                // run their own checks again.
                mServingSysTimer = null;
                handleDataConnectionChanged();
            } finally {
                mLock.unlock();
                // Cancelling the captured timer ends its thread; the field may already point
                // elsewhere by then, which is why the task keeps its own reference.
                mTimer.cancel();
            }
        }
    };

    // //////////////////////////////////////////////////////////////////
    // PIC IFACE functions
    // //////////////////////////////////////////////////////////////////

    /**
     * Register/deregister for LTE cell ID changes
     *
     * @param bSubscribe - boolean indicating whether to subscribe/unsubscribe
     *            to events
     * @return - None
     */
    public void registerForCellIdChanges(boolean bSubscribe) {
        // Does nothing when init has not run. It does not change
        // mRegisteredToConnectivityPhoneEvents.
        if (null != mTelephonyManager && null != mPhoneStateListener) {
            int phoneEvents;
            if (bSubscribe) {
                Log.i(TAG, "start listening for cell ID change now");
                // Adds cell location and cell info events to the two base events; the listen call
                // replaces the previous mask.
                phoneEvents = PhoneStateListener.LISTEN_SERVICE_STATE
                        | PhoneStateListener.LISTEN_CELL_LOCATION
                        | PhoneStateListener.LISTEN_CELL_INFO
                        | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
                mTelephonyManager.listen(mPhoneStateListener, phoneEvents);
            }
            else {
                Log.i(TAG, "stop listening for cell ID change now");
                // Returns to the base mask, which turns listening back on even if
                // registerConnectivityPhoneEvents had stopped it.
                phoneEvents = PhoneStateListener.LISTEN_SERVICE_STATE
                        | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
                mTelephonyManager.listen(mPhoneStateListener, phoneEvents);
            }
        }
        else {
            Log.i(TAG,
                    "mTelephonyManager or mPhoneStateListener null, not registering for cell ID change");
        }
    }

    /**
     * Configure network params from Java layer to native layer
     * @param bDisableWiFiCoex - Boolean value to enable/disable WiFi coexistence check
     * @param keepalive3gDurationTimer
     * @param servingSystemUpdateTimer
     * @param networkIPPreference
     * @param oemNetworkAdapterType
     * @param bEnableEmulator
     * @param nNetworkMask
     */
    public void ConfigureNetworkParams(boolean bDisableWiFiCoex, int keepalive3gDurationTimer,
            int servingSystemUpdateTimer, int networkIPPreference, int oemNetworkAdapterType, boolean bEnableEmulator, int nNetworkMask) {
        // The timers, WiFi flag, emulator flag and network mask are stored here; only later reads
        // and newly scheduled timers see the new values.
        mDisableWiFiCoex = bDisableWiFiCoex;
        mkeepalive3gDurationTimer = keepalive3gDurationTimer;
        mservingSystemUpdateTimer = servingSystemUpdateTimer;
        mEnableEmulator = bEnableEmulator;
        mAllowedNetworkMask = nNetworkMask;

        Log.i(TAG, "Initializing disableWifiCoexistence returns " + mDisableWiFiCoex);
        Log.i(TAG, "Initializing Keepalive3gDurationTimer returns " + mkeepalive3gDurationTimer);
        Log.i(TAG, "Initializing ServingSystemUpdateTimer returns " + mservingSystemUpdateTimer);
        Log.i(TAG, "Initializing networkPreference returns " + networkIPPreference);
        Log.i(TAG, "Initializing enableEmulator returns " + mEnableEmulator);
        Log.i(TAG, "Initializing Allowed Network Mask returns " + mAllowedNetworkMask);

        // Three values go to the adapter under its key constants; the serving system timer, WiFi
        // flag, emulator flag and network mask stay in this class.
        Map<String, Integer> networkConfigParamsMap = new HashMap<String, Integer>();
        networkConfigParamsMap.put(OEMNetworkConfigConstants.IP_NETWORK_PREFERENCE_KEY, networkIPPreference);
        networkConfigParamsMap.put(OEMNetworkConfigConstants.OEM_NETWORK_ADAPTER_TYPE_KEY, oemNetworkAdapterType);
        networkConfigParamsMap.put(OEMNetworkConfigConstants.CELLULAR_NETWORK_KEEP_ALIVE_TIMER_KEY, keepalive3gDurationTimer);

        // Requires init to have set the adapter.
        mOemNetworkOperationsManager.configureNeworkParameters(networkConfigParamsMap);

        // With WiFi queries on, the stored WiFi snapshot is refreshed so the next handling pass
        // compares against the current state. With them off, the older snapshot is kept.
        if (true == mDisableWiFiCoex) {
            Log.i(TAG, "Initialize current wifi ip address and serving system ");
            mCurrentWiFiIP = getWifiIpAddress();
            mCurrentWiFiSS = getWifiServingSystem();
        }
    }

    /**
     * Start cellular network connection
     * @param isOptimized
     * @return connection status
     */
    public int startCellularConnection(boolean isOptimized) {
        // Returns the connection status value from the overload, or 0 when nothing is started.
        int ret = 0;
        // From API level 21 the fixed mode CDMA_RA is passed on. Below that level nothing is
        // started and 0 is returned.
        if(mAndroidAPILevel >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "Invoking startCellularConnection for API level >= 21");
            ret = startCellularConnection(OSALNetMode.CDMA_RA.getValue(), isOptimized);
        } else {
            Log.i(TAG, "CellularConnection will be brought up by netmgr");
        }
        return ret;
    }

    /**
     * Start cellular network connection
     * @param nNetMode
     * @param isOptimized
     * @return connection status
     */
    public int startCellularConnection(int nNetMode, boolean isOptimized) {

        // The null check below shows that lookup can return null for an unknown code.
        OSALNetMode netMode = OSALNetMode.lookup(nNetMode);
        // Stored before any check, so WIFI, NONE or null are recorded too and later read by
        // handleMobileDataConnectionChanged.
        mNetmodeMobileType = netMode;

        // These modes start no cellular connection; the status only reflects whether WiFi is
        // connected.
        if((netMode == OSALNetMode.WIFI) || (netMode == OSALNetMode.NONE) || (netMode == null)) {
           Log.i(TAG, "startCellularConnection returning with netMode = " + netMode);
            // Connected WiFi counts as already opened; otherwise OPENING waits for a mobile IP to
            // be promoted in handleMobileDataConnectionChanged.
            if (OSALNetMode.WIFI == getWifiServingSystem()) {
                mConnectionStatus = OSALConnectionStatus.OPENED;
            } else {
                mConnectionStatus = OSALConnectionStatus.OPENING;
            }
            // Closes the adapter's network so no cellular connection stays up for a WiFi or NONE
            // request.
            stopCellularConnection(nNetMode);
        } else {
            // The non-optimized path also lets mobile IP changes be posted; the optimized path
            // leaves that flag unchanged.
            if(isOptimized == false) {
                mIsIPPostingAllowedFor3G = true;
                // The adapter decides the returned status; the string argument is passed as is.
                mConnectionStatus = mOemNetworkOperationsManager.openNetwork("dummy");
           } else {
                 // Optimized starts ask the adapter to renew the connection instead of opening a
                 // new one.
                 mConnectionStatus = mOemNetworkOperationsManager.RenewConnection();
        }
      }     Log.i(TAG, "startCellularConnection returns = " + mConnectionStatus);
        // The caller receives the numeric value of the stored status.
        return mConnectionStatus.getValue();
    }

    /**
     * Returns the mode recorded by the last startCellularConnection(int, boolean), or NONE if it
     * has not been called.
     */
    public OSALNetMode getServSysForMobileType(){
      return mNetmodeMobileType;
    }

    /**
     * Stop cellular network connection
     */
    public void stopCellularConnection() {
          // From API level 21 the fixed mode CDMA_RA is passed on. Below that level nothing is
          // stopped.
          if(mAndroidAPILevel >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "Invoking stopCellularConnection for API level >= 21");
            // Passes the same fixed mode as startCellularConnection(boolean).
            stopCellularConnection(OSALNetMode.CDMA_RA.getValue());
        } else {
            Log.i(TAG, "CellularConnection will be stopped by netmgr");
        }
    }

    /**
     * Stop cellular network connection
     * @param nNetMode
     */
    public void stopCellularConnection(int nNetMode) {
        // Leaves mConnectionStatus and the 3G posting flag as they were.
        Log.i(TAG, " stopCellularConnection returns ");
        // The adapter closes the network; the result is not checked.
        mOemNetworkOperationsManager.closeNetwork("dummy");
    }

    /**
     * Register/de-register for event changes
     *
     * @param bRegIPChange - boolean indicating whether to subscribe/unsubscribe
     *            to events
     * @return - None
     */
    public void registerIPChangeEvent(boolean bRegIPChange) {
        // The flag is read by pushIPToPIC on each push and by registerConnectivityPhoneEventsIf
        // for system registration.
        mPICRegisteredForIPChanges = bRegIPChange;
        Log.i(TAG, "registerIPChangeEvent.  bRegIPChange=" + bRegIPChange);

        // Re-evaluates the system registration right after the flag changes, so clearing the last
        // flag also stops the listeners.
        registerConnectivityPhoneEventsIf();
    }

    /**
     * Register/de-register for location change
     *
     * @param bRegLocationChange - boolean indicating whether to
     *            subscribe/unsubscribe to events
     * @return - None
     */
    public void registerLocationChangeEvent(boolean bRegLocationChange) {
        Log.i(TAG, "LocChange - ");
        // This only controls pushes and system registration; cell change callbacks also need
        // registerForCellIdChanges(true).
        mPICRegisteredForLocationChanges = bRegLocationChange;
        Log.i(TAG, "registerLocationChangeEvent.  bRegLocationChange=" + bRegLocationChange);

        registerConnectivityPhoneEventsIf();
    }

    /**
     * Register/de-register for event serving system changes
     *
     * @param bRegSSChange - boolean indicating whether to
     *            subscribe/unsubscribe to events
     * @return - None
     */
    public void registerSSChangeEvent(boolean bRegSSChange) {
        // Checked by pushSSToPIC, so serving system changes before this call are not replayed.
        mPICRegisteredForSSChanges = bRegSSChange;
        Log.i(TAG, "registerSSChangeEvent.  bRegSSChange=" + bRegSSChange);

        registerConnectivityPhoneEventsIf();
    }

    /**
     * Register/de-register for Roaming status changes
     *
     * @param bRegRoamingChange - boolean indicating whether to
     *            subscribe/unsubscribe to events
     * @return - None
     */
    public void registerRoamingChangeEvent(boolean bRegRoamingChange) {
        // Checked by pushRoamingToPic from both the handling pass and the service state thread.
        mPICRegisteredForRoamingChanges = bRegRoamingChange;
        Log.i(TAG, "registerRoamingChangeEvent.  bRegRoamingChange=" + bRegRoamingChange);

        registerConnectivityPhoneEventsIf();
    }
    
    /**
     * Register/de-register for net event changes
     *
     * @param bRegNetEventChange - boolean indicating whether to
     *            subscribe/unsubscribe to events
     * @return - None
     */
    public void registerNetEventChangeEvent(boolean bRegNetEventChange) {
        // Gates pushNetEventToPIC, which is used only for the OPENING to OPENED change.
        mPICRegisteredForNetEventChanges = bRegNetEventChange;
        Log.i(TAG, "registerNetEventChangeEvent.  bRegNetEventChange=" + bRegNetEventChange);

        registerConnectivityPhoneEventsIf();
    }

    /**
     * Register for data availability change events
     * @param bReg
     */
    public void registerDataAvailabilityChangeEvent(boolean bReg) {
        // Goes to the data availability handler and does not touch the five flags or the system
        // listeners here.
        Log.i(TAG, "registerDataAvailabilityChangeEvent  " + bReg);
        OSALDataAvailablityHandler.getInstance().registerEvents(bReg);
    }

    /**
     * Handle the socket error callback for SOCKET fd error
     */
    public static void handleSocketErrorCB() {
    }

    /**
     * Get my own ip address
     *
     * @return Ip address
     */
    public String getMyOwnIPAddrCB(int nReqSSNetMode) {
        // An unknown code looks up as null, which getmyIP treats as a request for the mobile
        // address.
        OSALNetMode requestedSSMode = OSALNetMode.lookup(nReqSSNetMode);
        Log.i(TAG, "getMyOwnIPAddrCB - GetIpAddress requested for : ss=" + nReqSSNetMode);
        return getmyIP(requestedSSMode);
    }

    /**
     * Fetch the current serving system on demand i.e., when client asks for SS
     * through API call.
     *
     * @param nReqSSNetMode - requested serving system
     * @return - Serving System enum value
     */
    public int getServingSystem(int nReqSSNetMode) {
        // Returns the requested family's value only when that family is present, otherwise NONE's
        // value.
        OSALNetMode requestedSSNetMode = OSALNetMode.lookup(nReqSSNetMode);
        OSALNetMode netMode = getSpecificServingSystem(requestedSSNetMode);
        Log.i(TAG, "getServingSystem - PIC fetching servsys: ss=" + netMode + "("
                + netMode.getValue() + ")");
        return netMode.getValue();
    }

    /**
     * Starts (or restarts) the serving system timer; the data connection
     * change is handled when it expires.
     */

    public void startServingSystemPingPongTimer() {
        // Each call cancels any pending timer and schedules a new one, so handling happens once
        // after the last event. Events at 0 and 3000 ms with a 4500 ms delay lead to one pass at
        // 7500 ms.
        try {
            // Cancelling stops the pending task and that timer's thread before a new timer
            // replaces it.
            if (null != mServingSysTimer) {
                mServingSysTimer.cancel();
                mServingSysTimer = null;
                Log.i(TAG, "ServingSystemTimer : Timer already running.. Canceling It");
            }

            // Assigned before the task is constructed, because ServingSysTimerTask captures this
            // field when it is created.
            mServingSysTimer = new Timer();

            Log.i(TAG, "ServingSystemTimer Timer started for " + mservingSystemUpdateTimer
                    + " msecs");

            // One-shot schedule; the task cancels its own timer after running.
            mServingSysTimer.schedule(new ServingSysTimerTask(), mservingSystemUpdateTimer);
        } catch (Exception e) {
            // Failures such as a negative delay from ConfigureNetworkParams are only logged, and
            // mServingSysTimer may be left holding an unscheduled timer.
            Log.i(TAG, "ServingSystemTimer caught an exception " + e.getMessage());
        }
    }

    public static Long ipToInt(String addr) {
        // The split is on literal dots; a part that is not a number throws NumberFormatException
        // to the caller.
        String[] addrArray = addr.split("\\.");

        long num = 0;
        for (int i = 0; i < addrArray.length; i++) {
            // Parts are weighted 256^3, 256^2, 256^1 and 256^0 in order, so "10.1" gives
            // 10·16777216 + 1·65536.
            int power = 3 - i;
            // Each part is reduced modulo 256 before weighting; Math.pow gives a double that the
            // compound assignment converts back to long.
            num += ((Integer.parseInt(addrArray[i]) % 256 * java.lang.Math.pow(256, power)));
        }
        // Autoboxed to the Long return type.
        return num;
    }

    /**
     * Finds the address for the requested mode. For mobile, it reads the DNS system property of
     * the interface holding that address. For WiFi, it reads DHCP info. The result is converted to
     * host order, and 0 is returned on any failure or when there is no address.
     */
    public long getDNSSrvAddr(boolean bPrimary, int nReqSSNetMode) {
        String dnsProp = null;
        String dns = null;
        int dnsIpv4 = 0;

        try {

            /* Get IP address and then get InetAddress object */
            String ipAddress = getMyOwnIPAddrCB(nReqSSNetMode);
            // A literal address is parsed without a lookup; only the first result is used.
            InetAddress[] adrs = InetAddress.getAllByName(ipAddress);
            if (adrs[0].toString().equals("/0.0.0.0")) {
                Log.e(TAG, "Error getting net address from IP addr");
                return 0;
            }

            /* Get network interface */
            if (OSALNetMode.WIFI != OSALNetMode.lookup(nReqSSNetMode)) {
                QAALLog.w(TAG, "adrs[0] is " + adrs[0]);
                // The interface owning the address supplies the name for the property key, such as
                // "net.<name>.dns1".
                NetworkInterface netIf = NetworkInterface.getByInetAddress(adrs[0]);
                if (null == netIf) {
                    QAALLog.w(TAG, "netIf is NULL");
                    return 0;
                }

                /* Get DNS for this network interface */
                dnsProp = "net." + netIf.getName();
                if (true == bPrimary) {
                    dnsProp += ".dns1";
                }
                else {
                    dnsProp += ".dns2";
                }

                dns = SystemProperties.get(dnsProp, "0.0.0.0");
                Log.i(TAG, "DNS prop is " + dnsProp + "; DNS is " + dns);
                // Falls back to the global net.dns1 or net.dns2 property when the interface has no
                // DNS entry of its own.
                if (dns.equals("0.0.0.0")) {
                    dns = SystemProperties.get((bPrimary ? "net.dns1" : "net.dns2"),
                            "0.0.0.0");
                    Log.i(TAG, "DNS without netinf name is: " + dns);
                }

                /* Store IPv4 DNS */
                dnsIpv4 = OSALUtil.lookupHostAddress(dns);
            }
            else {
                /* Get DNS for the Wi-Fi network */
                WifiManager wifi = (WifiManager) mContext
                        .getSystemService(Context.WIFI_SERVICE);
                // DhcpInfo holds dns1 and dns2 as ints in the same byte layout as WifiInfo
                // addresses, so they are converted to host order like the mobile value.
                DhcpInfo info = wifi.getDhcpInfo();
                Log.i(TAG, "DHCP-DNS " + info.dns2 + "," + info.dns2);
                // bPrimary selects dns1 and otherwise dns2, as in the mobile branch.
                if (true == bPrimary) {
                    dnsIpv4 = info.dns1;
                }
                else {
                    dnsIpv4 = info.dns2;
                }
            }
        }
        catch (Exception e) {
            // Any failure in lookup, interface search or property reading gives 0, the same as no
            // address.
            e.printStackTrace();
            Log.e(TAG, "Error getting DNS server address " + e.toString());
            return 0;
        }

        // perform byte order conversion
        int dnsIpv4HostOrder = OSALUtil.networkToHostOrder(dnsIpv4);

        // This block only logs; a failing conversion or reverse lookup does not change the
        // returned value.
        try {
            Log.i(TAG, "getDNSSrvAddr:  dns=0x" + String.format("%08x", dnsIpv4) + "("
                    + NetworkUtils.intToInetAddress(dnsIpv4).getHostName()
                    + ").  convert to host order=0x"
                    + String.format("%08x", dnsIpv4HostOrder));
        }
        catch (Exception e) {
            Log.e(TAG, "Exception in getHostName" + e.getMessage());
        }

        // The int is widened to the long return type.
        return dnsIpv4HostOrder;
    }

    /**
     * Passes the bytes and length straight to the native setter; no check is made here that len
     * matches the array.
     */
    public void UpdateC2DMId(byte[] byteArr, int len) {
        QAALLog.e(TAG, "Setting C2DM ID byte arr, length " + len);
        setC2DMId1(byteArr, len);
    }

    /**
     * Implemented in native code.
     */
    private native void setC2DMId1(byte[] byteArr, int len);
    /**
     * Interfaces to notify the native layer about changes in IP, network mode,
     * roaming status, net events and location
     *
     * @param nMode network mode
     * @param roamingStatus roaming status
     */
    public native void notifyIPChanged(String ip, int nMode);
    public native void notifySSChanged(int nMode);
    public native void notifyRoamingChanged(int nMode, int roamingStatus);
    public native void notifyNetEventChanged(int nMode, int netEventOpenStatus);
    /**
     * Native methods called by the push methods in this class; each receives the numeric mode
     * value from OSALNetMode.getValue.
     */
    public native void clearRoutesSetupHashMap();
    public native void notifyLocationChanged(int nMode);

    /**
     * The key bytes are wrapped as an AES key, so their length must be a valid AES key size or
     * init throws InvalidKeyException.
     */
    private static final String KEY_ALGORITHM = "AES";
    /**
     * CTR mode needs no padding, so the output is as long as the input; a 5-byte input gives 5
     * bytes out.
     */
    private static final String CIPHER_ALGORITHM = "AES/CTR/NoPadding";
    /**
     * Static and created once in init, then set up again on every EncryptDataCB call with that
     * call's key and IV.
     */
    private static Cipher mCipher;

    /**
     * In CTR mode encryption and decryption apply the same key stream, so running the output back
     * with the same key and IV returns the input.
     */
    public byte [] EncryptDataCB(boolean bEncrypt, byte [] encryptionKey,
            byte [] iv, byte [] inputData) {
        // Null when init has not run or the cipher could not be created.
        if(null != mCipher) {
            // The flag only picks the Cipher mode; both modes share the same key and IV handling.
            int opMode = (bEncrypt == true) ? Cipher.ENCRYPT_MODE:Cipher.DECRYPT_MODE;
            try {
                // The IV serves as the initial counter block and must be 16 bytes; otherwise
                // InvalidAlgorithmParameterException leads to the empty result.
                mCipher.init(opMode, new SecretKeySpec(encryptionKey, KEY_ALGORITHM),
                        new IvParameterSpec(iv));
                // doFinal processes the whole input in one call and resets the cipher for the next
                // init.
                byte [] outputData = mCipher.doFinal(inputData);
                QAALLog.d(TAG, "outputData length = " + outputData.length);
                return outputData;
            } catch (final InvalidKeyException e) {
                e.printStackTrace();
            } catch (final InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (final IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (final BadPaddingException e) {
                e.printStackTrace();
            }

            // Every caught failure ends here with an empty array, the same result as an empty
            // input.
            QAALLog.e(TAG, "Error in encrypt/decrypt data");
            return new byte[0];
        } else {
            QAALLog.e(TAG, "Error: mCipher is null");
            return new byte[0];
        }
    }

    /**
     * Assigned in init; most network operations call it without a null check, getMobileIPAddress
     * being the exception.
     */
    private OEMNetworkAdapterManager mOemNetworkOperationsManager;

    /**
     * Serializes the timer task, the airplane-mode handling in the receiver, and the location
     * check in onServiceStateChanged.
     */
    private ReentrantLock mLock = new ReentrantLock();
    private ConnectivityReceiver receiver = null;
    /**
     * Both stored locations are replaced with new objects when a change is detected and are
     * created empty in init.
     */
    private lteLocation mLteLocation;
    private ExtendedLocation mExtendedLocation;

    public boolean addRouteToHost(String ipAddrString) {
		// The adapter adds the route; its result is returned unchanged.
		return mOemNetworkOperationsManager.addRouteToHostAddress(ipAddrString);
    }
    /**
     * Get the roaming status of the network
     * @return Returns the Roaming Status
     */

    public OSALRoamingStatus GetRoamingStatusLocal() {
        // Scans all network infos and takes the roaming flag of the first connected mobile or
        // HIPRI network. Finding none counts as HOME, so this method never returns UNKNOWN.
        boolean bRoaming = false;
        OSALRoamingStatus eRoamingStatus = OSALRoamingStatus.UNKNOWN;
        Log.i(TAG, "GetRoamingStatusLocal - requested for mobile network");

        // //////////////////////////
        // get network info
        // //////////////////////////
        NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
        // getAllNetworkInfo is iterated without a null check, unlike in
        // getMobileServingSystemAvailable.
        for (final NetworkInfo ni : netInfo) {
            if ((ni.getType() == ConnectivityManager.TYPE_MOBILE ||
                    ni.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI)
                    && ni.isConnected()) {
                bRoaming = ni.isRoaming();
                break;
            }
        }

        // Only two outcomes are possible here: ROAMING or HOME.
        if (bRoaming) {
            eRoamingStatus = OSALRoamingStatus.ROAMING;
        } else {
            eRoamingStatus = OSALRoamingStatus.HOME;
        }

        Log.i(TAG, "GetRoamingStatusLocal returns " + eRoamingStatus.getValue());
        return eRoamingStatus;
    }

    /**
     * Get the roaming status of the network
     * @return Returns the Roaming Status
     */
    public OSALRoamingStatus GetRoamingStatus() {
        // Overwrites the stored status, so a change first seen here is no longer counted as a
        // change by the next handling pass.
        mIsRoaming = GetRoamingStatusLocal();
        return mIsRoaming;
    }

    /**
     * Get the roaming status of the network as integer value
     * @return Returns the roaming status as integer
     */
    public int GetRoamingStatusValue() {
        // Has the same side effect on the stored status as GetRoamingStatus, then returns the
        // numeric value.
        mIsRoaming = GetRoamingStatusLocal();
        return mIsRoaming.getValue();
    }

    /**
     * Get the specific serving system
     * @param reqSSNetMode requested serving system
     * @return Returns the Serving System Type
     */
    public OSALNetMode getSpecificServingSystem(OSALNetMode reqSSNetMode) {
        // Reports the available serving system only when it belongs to the requested family,
        // otherwise NONE. With EHRPD available, a request for CDMA returns EHRPD, while a request
        // for CDMA_1X returns NONE.
        OSALNetMode netMode = OSALNetMode.NONE;

        Log.i(TAG, "getServingSystem Requested for " + reqSSNetMode.getValue());
        // On an emulator build WIFI is returned for any request, even a mobile one.
        if (isRunningOnEmulator())
        {
            netMode = OSALNetMode.WIFI;
            Log.i(TAG, "On WiFi network");
            return netMode;
        }

        // WiFi must be connected, not just available, and WiFi queries must be on.
        if (OSALNetMode.WIFI == reqSSNetMode) {
            Log.i(TAG, "WiFi SS Requested");

            netMode = getWifiServingSystem();

            if (reqSSNetMode == netMode) {
                return netMode;
            } else {
                return OSALNetMode.NONE;
            }
        } else {
            // Mobile uses the available check (connected, available or connecting), not the
            // adapter's connected serving system.
            netMode = getMobileServingSystemAvailable();
            switch (netMode) {
                case CDMA:
                case CDMA_1X:
                case CDMA_R0:
                case CDMA_RA:
                case EHRPD:
                    // Only the CDMA value matches this group; a request for a specific CDMA
                    // variant gives NONE.
                    if (reqSSNetMode == OSALNetMode.CDMA) {
                        return netMode;
                    } else {
                        return OSALNetMode.NONE;
                    }

                case UMTS:
                    if (reqSSNetMode == OSALNetMode.UMTS) {
                        return netMode;
                    } else {
                        return OSALNetMode.NONE;
                    }
                case LTE:
                    if (reqSSNetMode == OSALNetMode.LTE) {
                        return netMode;
                    } else {
                        return OSALNetMode.NONE;
                    }

                default:
                    return OSALNetMode.NONE;
            }
        }
    }

    /**
     * Get the Wifi system
     * @return Returns the Serving System Type
     */
    public OSALNetMode getWifiServingSystem() {
        // Only when WiFi queries are on, returns WIFI for the first connected TYPE_WIFI network.
        OSALNetMode netMode = OSALNetMode.NONE;

        if (true == mDisableWiFiCoex) {
            // Connecting or merely available WiFi networks do not count.
            final NetworkInfo[] netInfoWiFi = mConnectivityManager.getAllNetworkInfo();
            for (final NetworkInfo niWiFi : netInfoWiFi) {
                if (niWiFi.getType() == ConnectivityManager.TYPE_WIFI
                        && niWiFi.isConnected()) {
                    Log.i(TAG, "Found WIFI Network ...");
                    netMode = OSALNetMode.WIFI;
                    return netMode;
                }
            }
        } else {
            Log.i(TAG, "Wifi coexistance is disabled");
        }

        if (OSALNetMode.NONE == netMode) {
            Log.i(TAG, "getWifiServingSystem: No Wifi Network available..");
        }
        return netMode;
    }

    /**
     * Get the mobile system.
     * @return Returns the available mobile serving system type
     */
    public OSALNetMode getMobileServingSystemAvailable() {
        // Returns NONE when mobile data is off. Otherwise it converts the subtype of the first
        // mobile or HIPRI network that is connected, available or connecting.
        OSALNetMode netMode = OSALNetMode.NONE;
        boolean ConnectionFlag = false;
        int netSubtype = 0;
        Log.i(TAG, "Mobile SS Requested - Checking for Availability");

        // A failed reflective read counts as disabled, so no mobile serving system is reported.
        if (!this.isMobileServingSystemEnabled()) {
            Log.i(TAG, "isMobileServingSystemEnabled : Mobile serving system is Disabled");
            return netMode;
        }

        // From API 21 networks are listed with getAllNetworks; older levels use getAllNetworkInfo.
        // Both paths apply the same test.
        if (mAndroidAPILevel >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "getMobileServingSystemConnected: AndroidAPILevel is  "
                    + mAndroidAPILevel);
            // //////////////////////////
            // get network info
            // //////////////////////////
            Network network[];
            // Both null arrays and null entries are skipped.
            network = mConnectivityManager.getAllNetworks();
            if (null != network) {
                for (Network nw : network) {
                    if (null != nw) {
                        NetworkInfo ni = mConnectivityManager.getNetworkInfo(nw);
                        if (null != ni) {
                            // Any one of the three states is enough, so a network that is merely
                            // available still counts.
                            ConnectionFlag = ni.isConnected() || ni.isAvailable()
                                    || ni.isConnectedOrConnecting();
                            if ((ni.getType() == ConnectivityManager.TYPE_MOBILE ||
                                    ni.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI)
                                    && ConnectionFlag) {
                                netSubtype = ni.getSubtype();
                                Log.i(TAG, "getMobileServingSystemAvailable: Network= "
                                        + ni.getSubtypeName() + " : SubType is" + netSubtype);
                                break;
                            }
                        }
                    }
                }
            }
        } else{
            Log.i(TAG, "getMobileServingSystemConnected: AndroidAPILevel is  "
                    + mAndroidAPILevel);
            // The pre-21 path keeps the same null checks and match rule.
            NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
            if (null != netInfo) {
	            for (final NetworkInfo ni : netInfo) {
	                if (null != ni) {
	                    ConnectionFlag = ni.isConnected() || ni.isAvailable()
	                            || ni.isConnectedOrConnecting();
	                    if ((ni.getType() == ConnectivityManager.TYPE_MOBILE ||
	                                ni.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI)
	                            && ConnectionFlag) {
	                        netSubtype = ni.getSubtype();
	                        Log.i(TAG, "getMobileServingSystemAvailable: Network="
	                                + ni.getSubtypeName() + "SubType is" + netSubtype);
	                        // found mobile network -- break out of loop
	                        break;
	                    }
	                }
	            }
            }
        }
        // With no match the subtype is still 0, the telephony unknown network type, and it goes
        // through the same OSALUtil conversion.
        netMode = OSALUtil.convertTelephoneModeToOsalNetMode(netSubtype);

        if (OSALNetMode.NONE == netMode) {
            Log.i(TAG, "getMobileServingSystemAvailable: No Mobile Network available..");
        }
        Log.i(TAG, "Returning netMode " + netMode.getValue());
        return netMode;
    }

    /**
     * Mobile data being enabled is read by reflection; any exception, including the method not
     * existing, gives false.
     */
    public boolean isMobileServingSystemEnabled() {
        boolean retVal = false;
        Method method = null;

        Log.i(TAG, "isMobileServingSystemEnabled");

        try {
            // Looked up on the runtime class of the connectivity manager, with no parameters.
            method = mConnectivityManager.getClass().getMethod("getMobileDataEnabled");
            retVal = (Boolean) method.invoke(mConnectivityManager);
        } catch (Exception e) {
            e.printStackTrace();
            retVal = false;
        }

        return retVal;
    }

    /**
     * Reads the JVM memory statistics into freeSize, totalSize and usedSize.
     *
     * @return free memory size in Byte
     */
    public long getMemoryStatistics() {
        // Values describe this process's Java heap from Runtime, not device storage. Total 64 MB
        // and free 16 MB, for example, give 48 MB used.
        try
        {
            final Runtime info = Runtime.getRuntime();
            // The three public fields are overwritten on each call; only the free size is
            // returned.
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();
            usedSize = totalSize - freeSize;
            return freeSize;
        }
        catch (Exception e) {
            e.printStackTrace();

            //Clear the variables
            freeSize    = totalSize = usedSize = 0;

            return freeSize;
        }
    }

    /**
     * Returns the value last given to SetDeviceId, or null if none was given, the same as
     * getPhoneDeviceId.
     */
    public String getDeviceId() {
        Log.i(TAG, "getDeviceId() is called");
        Log.i(TAG, "Device ID = " + mDeviceID);
        return mDeviceID;
    }

    /**
     * Builds the path from the package name without checking that it exists; package "a.b" gives
     * "/data/data/a.b/lib/".
     */
    public String getPackageFromAndroid() {
        String pkgName = mContext.getPackageName();
        Log.i(TAG, "My package name is " + pkgName);
        // The trailing slash is part of the returned string.
        return "/data/data/" + pkgName + "/lib/";
    }

    /**
     * returns the local timezone
     *
     * @return time zone offset from UTC
     */
    public int getLocalTimezone() {
        // Uses the default time zone, so a default changed at run time is seen on the next call.
        final TimeZone tz = TimeZone.getDefault();
        Date currDate = new Date();
        // getOffset includes daylight saving at the current instant and is divided from
        // milliseconds to seconds, so UTC+5:30 gives 19800.
        int tz_offset = tz.getOffset(currDate.getTime())/1000;
        Log.i(TAG, "Current timezone is " + tz.getDisplayName()  +
                " with offset from UTC(in seconds) = " + tz_offset);
        return tz_offset;
    }

    /**
     * Check if network optimization is available
     *
     * @return 1
     */
    public int CheckNetworkOptimizationAvailable() {
        // The value is fixed at 1; the try block only logs.
        int eRetVal = 1;
        try {
           Log.i(TAG, "CheckNetworkOptimizationAvailable() is called  " + eRetVal);

        } catch (Exception e) {
           Log.i(TAG, "CheckNetworkOptimizationAvailable() Exception  " + eRetVal);
        }

        return eRetVal;
    }

    public int getDRX(){
        int nRetVal = 0;
        try {
            // An exception from the adapter leaves 0 as the result.
            nRetVal = mOemNetworkOperationsManager.getDRX();
        } catch (Exception e) {
            Log.i(TAG, "GetLTEDRX() Exception  " + nRetVal);
        }
        Log.i(TAG, "GetLTEDRX() is called  " + nRetVal);
        return nRetVal;
    }

    /**
     * An exception from the adapter leaves false as the result, and the failure is only logged.
     */
    public boolean setDRX(int mode) {
        boolean bRetVal = false;
        try {
            bRetVal = mOemNetworkOperationsManager.setDRX(mode);
        } catch (Exception e) {
            Log.i(TAG, "SetLTEDRX() Exception  " + bRetVal);
        }
        Log.i(TAG, "SetLTEDRX() is called  " + bRetVal);
        return bRetVal;
    }

    /**
     * The adapter's result is returned unchanged; exceptions give false.
     */
    public boolean updateDRXState(int state) {
        boolean bRetVal = false;
        try {
            bRetVal = mOemNetworkOperationsManager.updateDRXState(state);
        } catch (Exception e) {
            Log.i(TAG, "updateDRXState() Exception  " + bRetVal);
        }
        Log.i(TAG, "updateDRXState() is called  " + bRetVal);
        return bRetVal;
    }

    /**
     * Returns the mask stored by ConfigureNetworkParams, or 0 if it was never called.
     */
    public int getNetworkMask() {
        return mAllowedNetworkMask;
    }
    /**
     * Stores the id that getDeviceId and getPhoneDeviceId return; null is accepted and stored as
     * is.
     */
    public void SetDeviceId(String deviceId) {
        mDeviceID = deviceId;
        Log.i(TAG, "Setting Device ID = " + mDeviceID);
    }
}
