package com.android.qualcomm.qchat.internal.osal;

import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.qualcomm.qchat.internal.QAALLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Helper methods for converting telephony and network values.
 */
public class OSALUtil {

	/**
	 * Tag for this class's log lines.
	 */
	private static final String TAG = "OSALUtil";

	// TelephonyManager network type value for LTE with carrier aggregation
	private static final int NETWORK_TYPE_LTE_CA = 19;

	/**
	 * Each value is given explicitly, and equals the ordinal.
	 * convertTelephonePhoneTypeToOsalPhoneMode hands callers this int, not the enum.
	 */
	public static enum OSALPhoneType {
		NONE(0), GSM(1), CDMA(2);
		public int value;

		OSALPhoneType(int value) {
			this.value = value;
		}
	}

	/**
	 * Convert an ipv4 address to network/host byte order format. 1.2.3.4 will be
	 * converted to 0x01020304 no matter if the local machine is little/big endian.
	 * 
	 * @param ipv4
	 *          the IPv4 address to convert. 1.2.3.4 is represented as 0x04030201
	 *          if the machine is little endian.
	 * @return the 4 byte host order ip address. 1.2.3.4 is represented as
	 *         0x01020304
	 */

	public static final int networkToHostOrder(final int ipv4) {
		int ret = 0;
		// Reverses the four bytes, so each step moves the next-lowest input byte in at the bottom.
		// Example: 0x04030201 gives 0x01020304. Applying it twice gives back the input.
		for (int i = 0; i < 4; i++) {
			ret <<= 8;
			ret |= (ipv4 >> (i * 8)) & 0xFF;
		}
		return ret;
	}

	/**
	 * Converts data connection state integer to its string equivalent.
	 * 
	 * @param state
	 * @return stateString
	 */
	public static String dataConnectionStateToString(final int state) {
		// Any state without a case keeps this default and also logs an error.
		String ret = "DATA_UNKNOWN";

		switch (state) {
		case TelephonyManager.DATA_DISCONNECTED:
			ret = "DATA_DISCONNECTED";
			break;
		case TelephonyManager.DATA_CONNECTING:
			ret = "DATA_CONNECTING";
			break;
		case TelephonyManager.DATA_CONNECTED:
			ret = "DATA_CONNECTED";
			break;
		case TelephonyManager.DATA_SUSPENDED:
			ret = "DATA_SUSPENDED";
			break;

		default:
			QAALLog.e(TAG, "dataConnectionStateToString."
					+ "  unknown state=" + state);
			break;
		}

		return ret;
	}

	/**
	 * Converts mobile network type integer to string.
	 * 
	 * @param network
	 * @return networkString
	 */
	public static String telephonyManagerNetworkToString(final int network) {
		// Types without a case here, such as HSPAP, return this default and log an error.
		// NETWORK_TYPE_UNKNOWN itself returns the same text without logging.
		String ret = "NETWORK_TYPE_UNKNOWN";

		switch (network) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			ret = "NETWORK_TYPE_UNKNOWN";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			ret = "NETWORK_TYPE_GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			ret = "NETWORK_TYPE_EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			ret = "NETWORK_TYPE_UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			ret = "NETWORK_TYPE_CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			ret = "NETWORK_TYPE_EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			ret = "NETWORK_TYPE_EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			ret = "NETWORK_TYPE_1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			ret = "NETWORK_TYPE_HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			ret = "NETWORK_TYPE_HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			ret = "NETWORK_TYPE_HSPA";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			ret = "NETWORK_TYPE_IDEN";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			ret = "NETWORK_TYPE_EVDO_B";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			ret = "NETWORK_TYPE_LTE";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			// The "(LTE)" suffix is part of the returned text, so code that matches on these
			// strings must include it.
			ret = "NETWORK_TYPE_EHRPD (LTE)";
			break;
		case NETWORK_TYPE_LTE_CA:
			ret = "NETWORK_TYPE_LTE_CA";
			break;
		default:
			QAALLog.e(TAG,
					"telephonyManagerNetworkToString."
							+ "  unknown network=" + network);
			break;
		}
		return ret;
	}

	/**
	 * Converts service state integer to its string equivalent.
	 * 
	 * @param serviceState
	 * @return stateString
	 */
	public static String serviceStateToString(final int serviceState) {
		// Any value without a case keeps this default and also logs an error.
		String ret = "STATE_UNKNOWN";

		switch (serviceState) {
		case ServiceState.STATE_IN_SERVICE:
			ret = "STATE_IN_SERVICE";
			break;
		case ServiceState.STATE_OUT_OF_SERVICE:
			ret = "STATE_OUT_OF_SERVICE";
			break;
		case ServiceState.STATE_EMERGENCY_ONLY:
			ret = "STATE_EMERGENCY_ONLY";
			break;
		case ServiceState.STATE_POWER_OFF:
			ret = "STATE_POWER_OFF";
			break;
		default:
			QAALLog.e(TAG, "serviceStateToString:" + "  unknown serviceState="
					+ serviceState);
			break;
		}

		return ret;
	}

	public static int lookupHostAddress(String hostname) {
		InetAddress inetAddress = null;
		try {
			// The int holds an IPv4 address, so the host's first IPv4 address is taken.
			for (InetAddress candidate : InetAddress.getAllByName(hostname)) {
				if (candidate instanceof Inet4Address) {
					inetAddress = candidate;
					break;
				}
			}

		} catch (UnknownHostException ex) {
			return -1;
		}
		if (inetAddress == null) {
			return -1;
		}

		final byte[] addrBytes = inetAddress.getAddress();
		int addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16)
				| ((addrBytes[1] & 0xff) << 8) | (addrBytes[0] & 0xff);
		QAALLog.i(TAG, "IP in Int format is : " + addr);

		return addr;
	}

	/**
	 * Converts an integer IP address into an InetAddress
	 * 
	 * @param ipv4
	 *          IP address as an integer
	 * @return IP address as an InetAddress; 0.0.0.0 for non-positive values
	 * @throws UnknownHostException
	 */
	public static InetAddress convertToInetAddress(final int ipv4)
			throws UnknownHostException {

		InetAddress address = null;

		// Input is in host order, so the first octet is the top byte. An address whose first octet
		// is 128 or more is negative as an int and, like 0, maps to 0.0.0.0.
		if (ipv4 <= 0) {
			byte[] IP = { 0, 0, 0, 0 };
			address = InetAddress.getByAddress(IP);
		} else {
			// Four big-endian bytes, so 0x01020304 gives the bytes 1, 2, 3, 4 and the address
			// 1.2.3.4.
			byte[] IP = ByteBuffer.allocate(4).putInt(ipv4).array();
			address = InetAddress.getByAddress(IP);
		}

		return address;
	}

	/**
	 * This method would return the OSAL defined NETWORK mode if the NetworkType is
	 * the one supported by QCHAT stack
	 * 
	 * @param netSubtype
	 * @return the matching OSALNetMode, or NONE if unsupported
	 */
	public static OSALNetMode convertTelephoneModeToOsalNetMode(int netSubtype) {
		OSALNetMode netMode = OSALNetMode.NONE;

		// Several radio types collapse onto one mode: all HSPA variants become UMTS, and LTE_CA
		// becomes LTE. Known unsupported types log before returning NONE, while unlisted types
		// return NONE silently.
		switch (netSubtype) {

		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			netMode = OSALNetMode.UMTS;
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			netMode = OSALNetMode.CDMA;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			netMode = OSALNetMode.CDMA_R0;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			netMode = OSALNetMode.CDMA_RA;
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			netMode = OSALNetMode.CDMA_1X;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			netMode = OSALNetMode.LTE;
			Log.i(TAG, "On LTE network");
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			netMode = OSALNetMode.EHRPD;
			Log.i(TAG, "On EHRPD network");
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			Log.i(TAG,
					"PIC_DATA_CONNECTION: CRITICAL_ERROR: UNKNOWN network unsupported");
			netMode = OSALNetMode.NONE;
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			Log.i(TAG,
					"PIC_DATA_CONNECTION: CRITICAL_ERROR: GPRS network unsupported");
			netMode = OSALNetMode.NONE;
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			Log.i(TAG,
					"PIC_DATA_CONNECTION: CRITICAL_ERROR: EDGE network unsupported");
			netMode = OSALNetMode.NONE;
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			Log.i(TAG,
					"PIC_DATA_CONNECTION: CRITICAL_ERROR: IDEN network unsupported");
			netMode = OSALNetMode.NONE;
			break;
		case NETWORK_TYPE_LTE_CA:
			// QChat does not diff LTE and LTE_CA
			netMode = OSALNetMode.LTE;
			Log.i(TAG, "On LTE-CA network");
			break;

		default:
			netMode = OSALNetMode.NONE;
			break;
		}

		return netMode;
	}

	/**
	 * Checks that the address is not link-local, loopback or wildcard
	 * 
	 * @param ipAddress
	 * @return true if it's a valid ipAddress
	 */

	public static boolean isIPAddressValid(InetAddress ipAddress) {

		boolean isIPvalid = false;
		// ipAddress must not be null; this log line dereferences it before any check.
		Log.i(TAG, "Checking validity -" + ipAddress.getHostAddress());
		if (!ipAddress.isLinkLocalAddress() && !ipAddress.isLoopbackAddress()
				&& !ipAddress.isAnyLocalAddress()) {
			isIPvalid = true;
		}
		return isIPvalid;
	}

	/**
	 * Gives you the internetAddress object from String Object
	 * 
	 * @param ipAddress
	 * @return InetAddress object, or null if the host is unknown
	 */
	public static InetAddress getInetAddressFromString(String ipAddress) {
		// Returns null when the name cannot be resolved, so callers must check for it. A host
		// name, rather than a literal, may cause a DNS lookup.
		InetAddress addressToReturn = null;
		try {
			addressToReturn = InetAddress.getByName(ipAddress);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return addressToReturn;
	}

	/**
	 * Returns the int value of OSALPhoneType. Every type other than GSM and CDMA maps to NONE (0).
	 */
	public static int convertTelephonePhoneTypeToOsalPhoneMode(int phoneType) {
		int osalPhoneType = OSALPhoneType.NONE.value;
		switch (phoneType) {
		case TelephonyManager.PHONE_TYPE_GSM:
			osalPhoneType = OSALPhoneType.GSM.value;
			break;
		case TelephonyManager.PHONE_TYPE_CDMA:
			osalPhoneType = OSALPhoneType.CDMA.value;
			break;
		default:
			osalPhoneType = OSALPhoneType.NONE.value;
			break;
		}
		return osalPhoneType;
	}
}
