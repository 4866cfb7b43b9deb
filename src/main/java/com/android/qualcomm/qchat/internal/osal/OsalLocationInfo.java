/*
 * Gathers the device's current network location into one shared object: CDMA base station and
 * network ids, 3GPP MCC, MNC and cell id, or Wi-Fi BSSID and SSID bytes, read through
 * TelephonyManager and WifiManager. getAndroidLocation and getDefaultLocation pick a branch from
 * an OSALNetMode code. The live branch queries the platform, and the default branch writes fixed
 * placeholder values. Results are left in public fields and static byte arrays, with
 * m_CurrentLocation recording which group is current, so callers read the fields after a getter
 * returns. Failures are turned into sentinel values rather than thrown, and the network mask can
 * redirect a request to CDMA or UMTS.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.android.qualcomm.qchat.internal.QAALLog;

import java.util.Arrays;
import java.util.List;

public class OsalLocationInfo {
    private static final String TAG = "OsalLocationInfo";
    /**
     * Set by the two entry points and by the UMTS, Wi-Fi and home-network methods. getCDMALocation
     * and getLteLocation read it without fetching it, so they depend on an earlier call having set
     * it.
     */
    private Context mContext = null;
    private static OsalLocationInfo mInstance = null;
    /**
     * Copied from OSALImpl by the entry points. Bit 0 selects the CDMA fallback and bit 1 the UMTS
     * fallback, and 0 disables fallback.
     */
    private int nAllowedNetworkMask = 0;
    /**
     * Private with no setter, so it keeps its initial value. Only getLteLocation reads it; while
     * it is true, that method writes the default MCC and MNC instead of querying cells.
     */
    private boolean bDisableLTELocation = true;

    /**
     * CDMA group, written by getCDMALocation and getDefaultCDMALocation.
     */
    public int nBaseStationId;
    public int nBaseStationLat;
    public int nBaseStationLon;
    public int nNid;
    public int nSid;

    /**
     * 3GPP group, written by the LTE, UMTS and home-network methods; LTELocationError zeroes it.
     */
    public int nPlmnId = 0;
    public int nCellId = 0;
    public int nMcc;
    public int nMnc;
    /**
     * Holds the int value of a locationType constant that tells readers which field group is
     * meaningful.
     */
    public int m_CurrentLocation;

    /**
     * Only the int value is stored in m_CurrentLocation. The CDMA paths store EXTENDED_LOCATION
     * (7), not 1X or EVDO.
     */
    public enum locationType {
        OSAL_LOCATION_TYPE_EVDO(0),
        OSAL_LOCATION_TYPE_1X(1),
        OSAL_LOCATION_TYPE_UMTS(2),
        OSAL_LOCATION_TYPE_WIFI(3),
        OSAL_LOCATION_TYPE_LTE(4),
        OSAL_LOCATION_TYPE_EXTENDED_LOCATION(7);
        int value;
        locationType(int value) {
            this.value = value;
        }
    }

    /**
     * These lengths size the static arrays below when the class is initialized.
     */
    static public int OSAL_COMMON_BSSID_LEN = 6;
    static public int OSAL_COMMON_SSID_LEN = 44;
    static public int OSAL_COMMON_MAX_ENCRYPTION_SETTING_LEN = 10;
    /**
     * Sentinels written whenever a reading is unavailable or a default location is requested.
     */
    static public int SID_DEFAULT = 32767;
    static public int NID_DEFAULT = 65535;
    static public int BASESTATION_ID_DEFAULT = 65535;
    static public int BASESTATION_LAT_DEFAULT = Integer.MAX_VALUE;
    static public int BASESTATION_LON_DEFAULT = Integer.MAX_VALUE;
    static public int MCC_DEFAULT = 460;
    static public int MNC_DEFAULT = 3;

    /**
     * Byte count of the SSID currently in nssid. stringSSIDToBytes sets it and
     * resetWifiLocationInfo clears it.
     */
    public byte nssidLength;
    /**
     * Static, so every instance shares it. stringSSIDToBytes replaces it with a new array whose
     * length is the encoded SSID length, so it does not stay at 44 bytes.
     */
    static public byte[] nssid = new byte[OSAL_COMMON_SSID_LEN];
    static public byte[] nbssid = new byte[OSAL_COMMON_BSSID_LEN];
    static public byte[] nencryptionSetting = new byte[OSAL_COMMON_MAX_ENCRYPTION_SETTING_LEN];

    /**
     * Zeroes the shared static arrays, so constructing an instance clears any Wi-Fi data already
     * stored.
     */
    OsalLocationInfo() {
         Log.i(TAG, ": OsalLocationInfo constructor");
         Arrays.fill(nssid, (byte)0);
         Arrays.fill(nbssid, (byte)0);
         Arrays.fill(nencryptionSetting, (byte)0);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static OsalLocationInfo getInstance()
    {
        if (mInstance == null) {
            mInstance = new OsalLocationInfo();
        }
        return mInstance;
    }

    /**
     * Returns the static array itself; stringBSSIDToBytes writes into it in place, so a held
     * reference sees later updates.
     */
    public byte[] getBSSIDByteArray()
    {
        Log.i(TAG, "getSSIDByteArray called");
        return nbssid;
    }

    /**
     * Returns the array current at call time. stringSSIDToBytes swaps in a new array, so fetch it
     * again after each Wi-Fi update.
     */
    public byte[] getSSIDByteArray()
    {
        Log.i(TAG, "getSSIDByteArray called");
        return nssid;
    }

    // Get the default location information based on network mode
    public void getDefaultLocation(int nNetMode) {
        // Follows the same dispatch as getAndroidLocation but writes placeholders only. NONE is
        // grouped with the CDMA modes, and a code matching none of the listed modes goes to the
        // default fallback.
        int currentapiVersion = Build.VERSION.SDK_INT;
        OSALNetMode netMode = OSALNetMode.lookup(nNetMode);

        // Context and mask are refreshed on each call; the fallback methods read the mask stored
        // here.
        mContext = OSALImpl.getInstance().getContext();
        if (mContext != null) {
            nAllowedNetworkMask = OSALImpl.getInstance().getNetworkMask();
            Log.i(TAG, "Loc2: getDefaultLocationInfoFromAndroid running on android version " + currentapiVersion +
                    " netmode " + nNetMode + " network mask " + nAllowedNetworkMask);
            if (netMode == OSALNetMode.WIFI) {
                getDefaultWiFiLocation();
            } else if (netMode == OSALNetMode.LTE) {
                // CellInfoLte and getAllCellInfo exist from API 17, so older releases use the
                // mask-driven fallback.
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Log.i(TAG, "Loc2: Default LTE Location ...");
                    // Only MCC and MNC are written here; nCellId keeps whatever value it already
                    // had.
                    nMcc = MCC_DEFAULT;
                    nMnc = MNC_DEFAULT;
                    m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_LTE.value;
                    Log.i(TAG, "Default Loc2: nMcc " + nMcc);
                    Log.i(TAG, "Default Loc2: nMnc " + nMnc);
                    Log.i(TAG, "Loc2: myLocation "+ m_CurrentLocation);
                } else
                {
                    Log.i(TAG, "Getting fallback network location . Android API not present") ;
                    getDefaultLocationFromFallbackNetwork();
                }
            } else if (netMode == OSALNetMode.CDMA || netMode == OSALNetMode.CDMA_1X || netMode == OSALNetMode.CDMA_R0 ||
                        netMode == OSALNetMode.CDMA_RA || netMode == OSALNetMode.NONE) {
                getDefaultCDMALocation();
            } else if (netMode == OSALNetMode.UMTS) {
                getDefaultUMTSLocation();
            } else {
               getDefaultLocationFromFallbackNetwork();
            }
        } else {
            Log.i(TAG, "context from OsalImpl is NULL");
        }
        Log.i(TAG, "sending Default loc2 update toPIC ");
    }

    // Get the location from Android
    public void getAndroidLocation(int nNetMode) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Any code matching none of the listed modes ends in getLocationFromFallbackNetwork.
        OSALNetMode netMode = OSALNetMode.lookup(nNetMode);

        mContext = OSALImpl.getInstance().getContext();
        if (mContext != null) {
            nAllowedNetworkMask = OSALImpl.getInstance().getNetworkMask();
            Log.i(TAG, "Loc2: getLocationInfoFromAndroid running on android version " + currentapiVersion +
                    " netmode " + nNetMode + " network mask " + nAllowedNetworkMask);
            if (netMode == OSALNetMode.WIFI) {
                getWifiLocation();
            } else if (netMode == OSALNetMode.LTE) {
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getLteLocation();
                } else
                {
                    Log.i(TAG, "Getting fallback network location . Android API not present") ;
                    getLocationFromFallbackNetwork();
                }
            } else if (netMode == OSALNetMode.CDMA || netMode == OSALNetMode.CDMA_1X || netMode == OSALNetMode.CDMA_R0 ||
                        netMode == OSALNetMode.CDMA_RA || netMode == OSALNetMode.NONE) {
                getCDMALocation();
            } else if (netMode == OSALNetMode.UMTS) {
                getUMTSLocation();
            } else {
               getLocationFromFallbackNetwork();
            }
        } else {
            Log.i(TAG, "context from OsalImpl is NULL");
        }
        Log.i(TAG, "sending loc2 update toPIC ");
    }

    public void getCDMALocation() {
        try {
            // Asks the platform to refresh cell location before it is read below.
            CellLocation.requestLocationUpdate();

            Log.i(TAG, "Loc2: getting CDMA Location..");
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                QAALLog.e(TAG, "Loc2: Got TelephonyManager error");
            }
            // On a GSM phone getCellLocation returns a GsmCellLocation, so this cast throws and
            // the first catch handles it. A null tm or mContext instead reaches the generic catch.
            CdmaCellLocation cdmaLocation = (CdmaCellLocation) tm.getCellLocation();
            if(cdmaLocation == null) {
                QAALLog.e(TAG, "Loc2: Got CdmaCellLocation error");
                nBaseStationId = BASESTATION_ID_DEFAULT;
                nBaseStationLat = BASESTATION_LAT_DEFAULT;
                nBaseStationLon = BASESTATION_LON_DEFAULT;
                nNid = NID_DEFAULT;
                nSid = SID_DEFAULT;
                m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_EXTENDED_LOCATION.value;
            } else {
                nBaseStationId = cdmaLocation.getBaseStationId();
                nBaseStationLat = cdmaLocation.getBaseStationLatitude();
                nBaseStationLon = cdmaLocation.getBaseStationLongitude();
                nNid = cdmaLocation.getNetworkId();
                nSid = cdmaLocation.getSystemId();
                m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_EXTENDED_LOCATION.value;
                // CdmaCellLocation reports -1 for an unknown id. If any one of the three is -1,
                // all five CDMA fields are replaced by defaults and the type stays
                // EXTENDED_LOCATION.
                if (nNid == -1 || nSid == -1 || nBaseStationId == -1) {
                    QAALLog.e(TAG, "Loc2: Got api error");
                    nBaseStationId = BASESTATION_ID_DEFAULT;
                    nBaseStationLat = BASESTATION_LAT_DEFAULT;
                    nBaseStationLon = BASESTATION_LON_DEFAULT;
                    nNid = NID_DEFAULT;
                    nSid = SID_DEFAULT;
                }
            }
            Log.i(TAG, "Loc2: nBaseStationId " + nBaseStationId);
            Log.i(TAG, "Loc2: nBaseStationLat " + nBaseStationLat);
            Log.i(TAG, "Loc2: nBaseStationLon " + nBaseStationLon);
            Log.i(TAG, "Loc2: nNid " + nNid);
            Log.i(TAG, "Loc2: nSid " + nSid);
            Log.i(TAG, "Loc2: myLocation " + m_CurrentLocation);
        } catch (ClassCastException e) {
            Log.i(TAG, "Hardcoding extended location values for now");
            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
            nCellId = 0;
            nMcc = 0;
            nMnc = 0;
        } catch (Exception e) {
            Log.i(TAG, "Catching a Generic Exception" + e.getMessage());
            e.printStackTrace();
            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_EXTENDED_LOCATION.value;
            nBaseStationId = BASESTATION_ID_DEFAULT; /** 0xFFFF */
            nBaseStationLat = BASESTATION_LAT_DEFAULT; /** (2^31 -1) */
            nBaseStationLon = BASESTATION_LON_DEFAULT; /** (2^31 -1) */
            nNid = NID_DEFAULT; /** maxValue of 2 Byte */
            nSid = SID_DEFAULT; /** maxValue of signed 2 Byte */
            nPlmnId = 0;
            nCellId = 0;
        }
    }

    /**
     * Writes the same sentinel set that getCDMALocation uses when the platform gives no location.
     */
    private void getDefaultCDMALocation() {

        nBaseStationId = BASESTATION_ID_DEFAULT;
        nBaseStationLat = BASESTATION_LAT_DEFAULT;
        nBaseStationLon = BASESTATION_LON_DEFAULT;
        nNid = NID_DEFAULT;
        nSid = SID_DEFAULT;
        m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_EXTENDED_LOCATION.value;
        Log.i(TAG, "Default Loc2: nBaseStationId " + nBaseStationId);
        Log.i(TAG, "Default Loc2: nBaseStationLat " + nBaseStationLat);
        Log.i(TAG, "Default Loc2: nBaseStationLon " + nBaseStationLon);
        Log.i(TAG, "Default Loc2: nNid " + nNid);
        Log.i(TAG, "Default Loc2: nSid " + nSid);
        Log.i(TAG, "Loc2: myLocation " + m_CurrentLocation);
    }

    /**
     * When enabled, takes the first cell whose CI, MCC and MNC all differ from Integer.MAX_VALUE,
     * the platform's unknown marker. Each entry is cast to CellInfoLte, and a failed cast, a null
     * tm or a null list lands in the catch. Every failure path ends in LTELocationError, which
     * zeroes the 3GPP fields and tries the fallback network.
     */
    public void getLteLocation() {
        Log.i(TAG, "Loc2: getting LTE Location...");
        if (!bDisableLTELocation) {
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    QAALLog.e(TAG, "Loc2: Got TelephonyManager error");
                }
                CellInfo cellInfo = null;
                List<CellInfo> cellInfoList = tm.getAllCellInfo();
                if(!cellInfoList.isEmpty()) {
                    int numElements = cellInfoList.size();
                    for (int i = 0; i < numElements; i++) {
                        cellInfo = cellInfoList.get(i);
                        CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                        if (cellIdentityLte != null) {
                            // For example, with two cells where the first has CI Integer.MAX_VALUE
                            // and the second is complete, the first is logged and skipped and the
                            // second is stored. If every cell is incomplete, the last one triggers
                            // the error.
                            if (cellIdentityLte.getCi() != Integer.MAX_VALUE &&
                               (cellIdentityLte.getMcc() != Integer.MAX_VALUE) &&
                               (cellIdentityLte.getMnc() != Integer.MAX_VALUE)) {

                                nCellId = cellIdentityLte.getCi();
                                nMcc = cellIdentityLte.getMcc();
                                nMnc = cellIdentityLte.getMnc();
                                m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_LTE.value;
                                Log.i(TAG, "Loc2: nCellId " + nCellId);
                                Log.i(TAG, "Loc2: nMcc " + nMcc);
                                Log.i(TAG, "Loc2: nMnc " + nMnc);
                                Log.i(TAG, "Loc2: myLocation " + m_CurrentLocation);
                                break;
                            } else {
                                Log.i(TAG , "Loc2: Error while retreving LTE location: got max value from Android");
                                if (i == (numElements-1)) {
                                    LTELocationError("Got max value in all CellIdentityLte from Android");
                                    break;
                                } else
                                    continue;
                            }
                        } else if((cellIdentityLte == null) && (i == (numElements-1))) {
                            LTELocationError("CellIdentityLte null");
                            break;
                        }
                    }
                } else
                     LTELocationError("CellInfoList null");
            } catch (Exception e) {
                Log.i(TAG, "Loc2: Encountered LTE exception: " + e.getMessage());
                LTELocationError("exception");
            }
        } else {
            Log.i(TAG, "Loc2: Default LTE Location since some OEM devices has issue with LTE location fetch...");
            nMcc = MCC_DEFAULT;
            nMnc = MNC_DEFAULT;
            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_LTE.value;
        }
    }

    // Get the 3GPP network identity of registered network
    public void GetHomeNetworkIdentity() {

        // Writes only nMcc and nMnc, leaving m_CurrentLocation and nCellId untouched; 65535 marks
        // any missing input.
        mContext = OSALImpl.getInstance().getContext();
        if (mContext != null) {
            CellLocation.requestLocationUpdate();
            Log.i(TAG, "Loc2: getLocationInfoFromAndroid for UMTS/LTE");
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                QAALLog.e(TAG, "Loc2: Got TelephonyManager error");
                nMcc = 65535;
                nMnc = 65535;
                return;
            } else {
                String networkOperator = tm.getNetworkOperator();
                if (networkOperator != null && networkOperator.length() >= 5) {
                    // The first three characters become the MCC and the rest the MNC, so "12345"
                    // gives 123 and 45. Shorter text, as when not registered, gives 65535 below;
                    // text that is not numeric throws out of this method.
                    nMcc = Integer.parseInt(networkOperator.substring(0, 3));
                    nMnc = Integer.parseInt(networkOperator.substring(3));
                } else {
                    nMcc = 65535;
                    nMnc = 65535;
                }
            }
        } else {
            Log.i(TAG, "Fatal.. no Context ");
            nMcc = 65535;
            nMnc = 65535;
        }
        Log.i(TAG, "GetHomeNetworkIdentity: nMcc " + nMcc);
        Log.i(TAG, "GetHomeNetworkIdentity: nMnc " + nMnc);
        Log.i(TAG, "sending loc2 update toPIC ");

    }

    public void getUMTSLocation() {
        try {
            // Fetches its own context, so it also works when called directly or from the fallback.
            mContext = OSALImpl.getInstance().getContext();
            if (mContext != null) {
               CellLocation.requestLocationUpdate();
               Log.i(TAG, "Loc2: getLocationInfoFromAndroid for UMTS/LTE");
               TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
               if (tm == null) {
                   QAALLog.e(TAG, "Loc2: Got TelephonyManager error");
                   nMcc = 65535;
                   nMnc = 65535;
                   nCellId = 65535;
                   m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
                   return;
               } else {
                    String networkOperator = tm.getNetworkOperator();
                    if (networkOperator != null) {
                        QAALLog.e(TAG, "Loc2: NetworkOperator "+ networkOperator);
                        // Needs at least five characters: "123456" gives nMcc 123 and nMnc 456,
                        // "12345" gives 123 and 45, and anything shorter goes to the branches
                        // below.
                        if (!(networkOperator.isEmpty()) && (networkOperator.length() >= 5)) {
                            nMcc = Integer.parseInt(networkOperator.substring(0, 3));
                            nMnc = Integer.parseInt(networkOperator.substring(3));
                            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
                        } else if ((nMcc == 0) || (nMnc == 0)) {
                            nMcc = 65535;
                            nMnc = 65535;
                        } else {
                            QAALLog.e(TAG, "Loc2: NetworkOperator empty for UMTS Using cached values" + nMcc + " " + nMnc);
                            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
                        }
                   } else {
                        nMcc = 65535;
                        nMnc = 65535;
                        m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
                   }
                    // On a CDMA phone this cast throws and the catch below sets all three values
                    // to 65535. GsmCellLocation reports -1 for an unknown CID, and that value is
                    // stored as given.
                    GsmCellLocation gsmLocation = (GsmCellLocation) tm.getCellLocation();
                    if (gsmLocation == null) {
                        QAALLog.e(TAG, "Loc2: Got CdmaCellLocation error");
                        nCellId = 65535;
                    } else {
                        nCellId = gsmLocation.getCid();
                    }
               }
            } else {
              Log.i(TAG, "Fatal.. no Context ");
              nMcc = 65535;
              nMnc = 65535;
              nCellId = 65535;
              m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
            }
            Log.i(TAG, "Loc2: nCellId " + nCellId);
            Log.i(TAG, "Loc2: nMcc " + nMcc);
            Log.i(TAG, "Loc2: nMnc " + nMnc);
            Log.i(TAG, "Loc2: myLocation " + m_CurrentLocation);
            Log.i(TAG, "sending loc2 update toPIC ");
        } catch (Exception e) {
            Log.i(TAG, "Loc2: getUMTSLocation caught an exception");
            nMcc = 65535;
            nMnc = 65535;
            nCellId = 65535;
            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
        }
    }

    /**
     * Same values that getUMTSLocation writes when it has no telephony service.
     */
    private void getDefaultUMTSLocation() {
        Log.i(TAG, "Default Loc2: getDefaultLocationInfo for UMTS");
        nMcc = 65535;
        nMnc = 65535;
        nCellId = 65535;
        m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_UMTS.value;
    }

    public void getWifiLocation() {
        String strBssid = null;
        String strSsid = null;
        // Unlike the other live readers, this reuses a stored context and fetches one only when
        // none is set.
        if (mContext == null) {
           mContext = OSALImpl.getInstance().getContext();
        }

        if (mContext != null) {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            Log.i(TAG, "Loc2: getWifiLocation for Wifi");
            if (wm == null)
            {
                QAALLog.e(TAG, "Loc2: Got WifiManager error");
                resetWifiLocationInfo();
                return;
            }
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo == null) {
                QAALLog.e(TAG, "Loc2: Fail to get wifiInfo");
                resetWifiLocationInfo();
                return;
            }
            strBssid = wifiInfo.getBSSID();
            // A missing BSSID or SSID clears only its own array; the other value is still filled.
            if (strBssid == null) {
                QAALLog.e(TAG, "Loc2: Got getBSSID error");
                Arrays.fill(nbssid, (byte)0);
            } else {
                // Expects six two-digit hex groups; the bytes are written into nbssid in place.
                stringBSSIDToBytes(strBssid);
            }
            strSsid = wifiInfo.getSSID();
            if (strSsid == null) {
                QAALLog.e(TAG, "Loc2: Got getSSID error");
                Arrays.fill(nssid, (byte)0);
            } else {
                strSsid = RemoveDoubleQuotesFromSSID(strSsid);
                stringSSIDToBytes(strSsid);
            }
            // Set even when both strings were null, because the manager and connection info were
            // available.
            m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_WIFI.value;
        }
        else {
            Log.i(TAG, "Fatal.. no Context ");
            QAALLog.e(TAG, "Loc2: Got WifiManager error");
            resetWifiLocationInfo();
            return;
        }

        if ((strBssid != null) || (strSsid != null)){
            Log.i(TAG, "strBssid = " + strBssid + "; strSsid = " + strSsid + "; ssidLength = " + nssidLength + "; m_CurrentLocation = " + m_CurrentLocation);
        }
    }

    private void getDefaultWiFiLocation() {
        // None of these letters is a hex digit, so convertASCIItoByte maps each one to 0 and
        // nbssid becomes six zero bytes.
        String strBssid = "XX:YY:ZZ:XX:YY:ZZ";
        stringBSSIDToBytes(strBssid);

        // On API 17 or later the quotes are stripped, giving "Dummy" and nssidLength 5; on older
        // releases the quotes stay and the length is 7.
        String strSsid = "\"Dummy\"";
        strSsid = RemoveDoubleQuotesFromSSID(strSsid);
        stringSSIDToBytes(strSsid);
        m_CurrentLocation = locationType.OSAL_LOCATION_TYPE_WIFI.value;

        Log.i(TAG, "Default strBssid = " + strBssid + "; Default strSsid = " + strSsid + "; ssidLength = " + nssidLength + "; m_CurrentLocation = " + m_CurrentLocation);
    }

    /**
     * Zeroes the arrays in place. If stringSSIDToBytes has already replaced nssid, it is that
     * shorter array that gets cleared.
     */
    private void resetWifiLocationInfo() {

      Arrays.fill(nssid, (byte)0);
      Arrays.fill(nbssid, (byte)0);
      Arrays.fill(nencryptionSetting, (byte)0);
      nssidLength = 0;
    }

    /**
     * Strips one pair of enclosing quotes, and only on API 17 or later, where the platform wraps
     * UTF-8 SSIDs in them. "\"Home\"" becomes Home. A lone quote character matches both checks, so
     * substring(1, 0) throws; the catch then returns the text unchanged. Empty text is returned as
     * is.
     */
    private String RemoveDoubleQuotesFromSSID(String strSsid) {
        try {
            int ssidLength = strSsid.length();
            int firstIndex = 0;
            if (ssidLength != 0) {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if ((currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) && strSsid.charAt(firstIndex) == '\"' && strSsid.charAt(ssidLength - 1) == '\"') {
                    Log.i(TAG, "Removing double quotes from Android in SSID");
                    strSsid = strSsid.substring(firstIndex + 1, ssidLength - 1);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "Loc2: RemoveDoubleQuotesFromSSID exception: " + e.getMessage());
        }
        return strSsid;
    }

    /**
     * Reads two characters per byte and needs at least twelve characters, or charAt throws.
     * "0a:1B:2c:3D:4e:5F" yields 0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F.
     */
    private void stringBSSIDToBytes(String strBssid) {
        byte MSB, LSB;
        int j = 0;
        for (int i = 0; i < OSAL_COMMON_BSSID_LEN; i++) {
            MSB = (byte) strBssid.charAt(j++);
            LSB = (byte) strBssid.charAt(j++);
            // The colon is optional, so "0a1b2c3d4e5f" parses to the same bytes.
            if ((j < strBssid.length()) && strBssid.charAt(j) == ':') {
                j++;
            }
            nbssid[i] = convertASCIItoByte(MSB, LSB);
        }
    }

    /**
     * Maps each hex digit case-insensitively, and any other character counts as 0. 'A' and 'f'
     * give 0xA0 | 0x0F = 0xAF, which is -81 as a signed byte.
     */
    private byte convertASCIItoByte(byte MSB, byte LSB) {
        byte finalMSB = 0;
        byte finalLSB = 0;

        if (MSB >= 0x30 && MSB <= 0x39) {
            finalMSB = (byte)(MSB - 0x30);
            // The byte cast makes nibbles 8 to F negative, but the bit pattern is still the
            // intended one.
            finalMSB = (byte)(finalMSB << 0x04);
        } else if (MSB >= 0x41 && MSB <= 0x46) {
            finalMSB = (byte) ((MSB - 0x41) + 10);
            finalMSB = (byte)(finalMSB << 0x04);
        } else if (MSB >= 0x61 && MSB <= 0x66) {
            finalMSB = (byte) ((MSB - 0x61) + 10);
            finalMSB = (byte)(finalMSB << 0x04);
        }

        if (LSB >= 0x30 && LSB <= 0x39) {
            finalLSB = (byte)(LSB - 0x30);
        } else if (LSB >= 0x41 && LSB <= 0x46) {
            finalLSB = (byte) ((LSB - 0x41) + 10);
        } else if (LSB >= 0x61 && LSB <= 0x66) {
            finalLSB = (byte) ((LSB - 0x61) + 10);
        }

        return  (byte)(finalMSB | finalLSB);
    }

    private void stringSSIDToBytes(String strSsid) {
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android. The
            // assignment replaces the shared array rather than copying into it.
            nssid = strSsid.getBytes();
        } catch(Exception e) {
            Log.i(TAG, "Loc2:Exception in conversion getBytes UTF-8 ");
        }
        // The length is that of the encoded bytes, so it matches nssid for non-ASCII SSIDs too.
        nssidLength = (byte) (nssid.length);
    }

    /**
     * MCC, MNC and cell id are zeroed before the fallback, so with a zero mask they stay 0 and
     * m_CurrentLocation is not changed. Those zeros also make a later getUMTSLocation with short
     * operator text write 65535 instead of reusing cached values.
     */
    public void LTELocationError(String error) {
        Log.i(TAG, "Loc2: LTELocationError: Got " + error + " error");
        Log.i(TAG, "Loc2: Falling back to CDMA Location");
        nCellId = 0;
        nMcc = 0;
        nMnc = 0;
        getLocationFromFallbackNetwork();
    }

    /**
     * Bit 0 is tested first, so CDMA wins when both bits are set. Mask 3 gives CDMA, mask 2 gives
     * UMTS, and mask 4 writes nothing.
     */
    public void getLocationFromFallbackNetwork() {
        int masker = 0x01;

        if (nAllowedNetworkMask == 0) {
           return;
        }

        if ((nAllowedNetworkMask & masker) == 1) {
           getCDMALocation();
        } else if (((nAllowedNetworkMask >> 1) & masker) == 1) {
           getUMTSLocation();
        }
    }

    /**
     * Same mask rules as getLocationFromFallbackNetwork, but it writes placeholder values instead
     * of querying the platform.
     */
    private void getDefaultLocationFromFallbackNetwork() {
        int masker = 0x01;

        if (nAllowedNetworkMask == 0) {
           return;
        }

        if ((nAllowedNetworkMask & masker) == 1) {
           getDefaultCDMALocation();
        } else if (((nAllowedNetworkMask >> 1) & masker) == 1) {
           getDefaultUMTSLocation();
        }
    }
}
