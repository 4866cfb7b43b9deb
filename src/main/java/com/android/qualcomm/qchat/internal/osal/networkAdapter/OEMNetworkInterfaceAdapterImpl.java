/*
 * Manages a cellular data connection and the addresses and routes the media path uses on Android.
 * openNetwork or RenewConnection asks ConnectivityManager for the high-priority mobile feature and
 * starts a one-shot Timer. While mKeep3GAlive holds, that Timer's task requests the feature again
 * every keep-alive period; closeNetwork clears the flag, cancels the timer and releases the
 * feature. mLock keeps the timer, the flag and the status consistent between caller threads and
 * the timer thread. The other methods pick a local IPv4 or IPv6 address from allowed interfaces,
 * add host routes over a chosen network type, and report whether a mobile network is enabled,
 * available or connected.
 */
package com.android.qualcomm.qchat.internal.osal.networkAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.internal.osal.OSALNetMode;
import com.android.qualcomm.qchat.internal.osal.OSALUtil;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * \defgroup OEMNetworkInterfaceAdapterImpl
 * 
 *           This class provides the Implementation for the
 *           OEMNetworkInterfaceAdapter Class.
 * 
 *           \ingroup osal_core
 */
public class OEMNetworkInterfaceAdapterImpl implements
		IOEMNetworkAdapterInterface {
	private static final String TAG = OEMNetworkInterfaceAdapterImpl.class
			.getSimpleName();

	/* DRX Mode memeber variable */
	public DRXMode mDrxMode = DRXMode.MODE_DEFAULT;
	/* DRX State memeber variable */
	public DRXState mDrxState = DRXState.DRX_RESET;

	/**
	 * Kept so notifyMobileConnectivityStatus can send its broadcast. The timer below is set when a
	 * renewal is scheduled and cleared only by closeNetwork; openNetwork and RenewConnection treat
	 * a non-null timer as an already requested connection and only refresh the status.
	 */
	private Context mContext = null;
	// the timer that renews the 3g connection
	private Timer mConnRenewTimer = null;

	/**
	 * Obtained in both constructors and used for every feature, route and network-info request.
	 * RenewConnection, closeNetwork and the timer task all hold the lock below, so the flag, the
	 * timer and the status change together. The delay below is in milliseconds and goes straight
	 * to Timer.schedule, which throws on a negative value; both schedulers catch that.
	 */
	private ConnectivityManager mConnectivityManager;

	// protect against two callers from messing up the renewal process
	private ReentrantLock mLock = new ReentrantLock();

	// number of milliseconds to keep mobile data before releasing.
	// default value of 45 sec (45000)
	private int mkeepalive3gDurationTimer = 45000;

	/**
	 * Feature name passed to start/stopUsingNetworkFeature on TYPE_MOBILE;
	 * updateCellularConnectionStatus reads the feature's state back through MOBILE_FEATURE_TYPE.
	 * RenewConnection sets mKeep3GAlive after scheduling and closeNetwork clears it.
	 * mConnectionStatus starts INVALID, becomes OPENING or OPENED, and becomes CLOSED on close.
	 */
	private final static String MOBILE_FEATURE_STRING = "enableHIPRI";
	// Flag to be set to true if the android phone connection is to be
	// renewed regularly.
	private boolean mKeep3GAlive = false;
	// variable to keep interface connection status
	private OSALConnectionStatus mConnectionStatus = OSALConnectionStatus.INVALID;

	/**
	 * Substrings that a non-point-to-point interface name must contain for getDeviceIP to scan it.
	 * It starts as rmnet and ccmni, and mAPNStateReceiver replaces it with a single IMS interface
	 * name.
	 */
	private ArrayList<String> mInterfaceName = null;

	/**
	 * Network type whose state updateCellularConnectionStatus checks, and the route type
	 * getMobileTypeFromFallbackNetwork uses for any mode other than WIFI or UMTS.
	 */
	private final static int MOBILE_FEATURE_TYPE = ConnectivityManager.TYPE_MOBILE_HIPRI;

	/**
	 * Single-argument form: sets up the connectivity service and the default interface list,
	 * registers no receiver and keeps the 45000 ms keep-alive delay.
	 */
	public OEMNetworkInterfaceAdapterImpl(Context context) {
		this.mContext = context;
		this.mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		initializeInterfaceNameList();
	}


	/**
	 * When a data-state broadcast reports an APN of type ims as CONNECTED, replaces the interface
	 * allow list with that APN's interface alone. After that, getDeviceIP scans only
	 * point-to-point interfaces and interfaces whose name contains it. Only the two-argument
	 * constructor registers this receiver.
	 */
	BroadcastReceiver mAPNStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.w(TAG, "Broadcast:" + intent.getAction() + " received "
					+ intent.getStringExtra("reason")
					+ " type: "
					+ intent.getStringExtra("apnType")
					+ " State: "
					+ intent.getStringExtra("state")
					+ " apnName --> "
					+ intent.getStringExtra("apn"));
			String type = intent.getStringExtra("apnType");
			// Any state other than CONNECTED is only logged and leaves the list unchanged.
			if (intent.getStringExtra("state").equalsIgnoreCase("CONNECTED")) {
				String iface = intent.getStringExtra("iface");

				if (type.equalsIgnoreCase("ims")) {
					// Set Interface Name
					mInterfaceName.clear();
					mInterfaceName.add(iface);
				}
				Log.i(TAG,"Interface: " + iface);
			}
		}
	};

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param cellularKeepAliveTimerValue
	 */
	public OEMNetworkInterfaceAdapterImpl(Context context,
			int cellularKeepAliveTimerValue) {

		this.mContext = context;
		this.mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Replaces the 45000 ms default and becomes the delay of every renewal schedule.
		this.mkeepalive3gDurationTimer = cellularKeepAliveTimerValue;

		initializeInterfaceNameList();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.ANY_DATA_STATE");
		// ANY_DATA_STATE broadcasts then reach mAPNStateReceiver on the application's main thread.
		context.registerReceiver(mAPNStateReceiver, intentFilter);

	}
	
	/**
	 * Opens the cellular network for transfer of the audio/video media packets.
	 * @param APNName is the APN to connect.
	 * @throws UnsupportedOperationException
	 *             when the operation is not supported.
	 */
	@Override
	public OSALConnectionStatus openNetwork(String APNName)
			throws UnsupportedOperationException {
		Log.i(TAG, "openNetwork APNName " + APNName);

		// A scheduled timer means the feature was already requested, so only an OPENING or OPENED
		// status is refreshed and the feature is not requested again. This check runs without
		// mLock.
		if (mConnRenewTimer != null) {
			updateCellularConnectionStatus();
			Log.i(TAG,
					"openNetwork - Already scheduled, so returning connection status: "
							+ mConnectionStatus);
			return mConnectionStatus;
		}

		// Bring up the 3g connection and schedule its renewal
		RenewConnection();

		Log.i(TAG," Opennet Returning "+ mConnectionStatus);
		return mConnectionStatus;
	}

	/**
	 * Closes the cellular network
	 * 
	 * @param APNName
	 *            is the APN to connect.
	 * @throws UnsupportedOperationException
	 *             when the operation is not supported.
	 */
	@Override
	public OSALConnectionStatus closeNetwork(String APNName)
			throws UnsupportedOperationException {

		Log.i(TAG, "closeNetwork APNName " + APNName);

		// Under mLock, so a renewal that runs meanwhile finds the keep-alive off and schedules
		// no more.
		mLock.lock();
		// If our custom renewal timer is running, cancel it.
		if (mConnRenewTimer != null) {
			// Clearing the reference lets the next openNetwork start a fresh request and a new
			// timer.
			mConnRenewTimer.cancel();
			mConnRenewTimer = null;

		}
		
		// tell android we no longer need the 3g connection
		mKeep3GAlive = false;
		mConnectivityManager.stopUsingNetworkFeature(
				ConnectivityManager.TYPE_MOBILE, MOBILE_FEATURE_STRING);
		// Always CLOSED, whether or not the network was open; the APN name is only logged.
		mConnectionStatus = OSALConnectionStatus.CLOSED;
		mLock.unlock();
		return OSALConnectionStatus.CLOSED;
	}

	/**
	 * This function is used for updating DRX State change to the network
	 * adapter. This function is registered as callback from across OSAL.
	 * 
	 * @param newState
	 *            State to update
	 */
	@Override
	public boolean updateDRXState(DRXState newState) {
		// Only stored; nothing here acts on the DRX state, and the result is always true.
		mDrxState = newState;
		return true;
	}

	/**
	 * This function is used for application to set DRX as part of fast dormancy 
	 * feature by setting DRX mode to Fast.
	 * 
	 * @param newMode
	 *            mode to set
	 */
	@Override
	public boolean setDRX(DRXMode newMode) {
		// Only stored for getDRX; the result is always true.
		mDrxMode = newMode;
		return true;
	}

	/**
	 * This function is used to get DRX state set by the application.
	 */
	@Override
	public DRXMode getDRX() {
		return mDrxMode;
	}

	/**
	 * This function is used for adding a route to the network for it to be able
	 * to get to a specific host address.
	 * 
	 * @param remoteHostString
	 *            is the host/IP address to get to.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "boxing" })
	public boolean addRouteToHostAddress(String remoteHostString) {
		
		// Stays false unless one of the route requests below succeeds.
		boolean ret = false;
		
        // The serving system reported by OSALImpl decides which network type the route is added
        // on.
        OSALNetMode mobileTypeSS = OSALImpl.getInstance().getServSysForMobileType(); 
		
		
		int mobileType = getMobileTypeFromFallbackNetwork(mobileTypeSS);
		
		
		Class<? extends ConnectivityManager> cl = mConnectivityManager.getClass();
		try {
			// Looked up by reflection, so a platform without the InetAddress-based method throws
			// here and ends in the IPv4-only path of the catch.
			Method method = cl.getMethod("requestRouteToHostAddress", int.class, InetAddress.class);
			// getByName parses a literal or resolves a name; an UnknownHostException also ends in
			// the catch.
			ret = ((Boolean) method.invoke(mConnectivityManager, mobileType ,
					InetAddress.getByName(remoteHostString))).booleanValue();
			if(!ret)
			{
				/**
				 *   try without advanced new OS API
				 */
				Log.i(TAG, "Return Value false for requestRouteToHostAddress trying ConnectivityManager.TYPE_MOBILE_HIPRI");
				// Retries with the int-address method, whose host address comes from
				// OSALUtil.lookupHostAddress.
				ret = mConnectivityManager.requestRouteToHost(
					mobileType,
					OSALUtil.lookupHostAddress(remoteHostString));
			}
			if( !ret  && (true ==  InetAddressUtils.isIPv4Address(remoteHostString)))
			{
				/**
				 *   try without new API
				 */
				Log.i(TAG, "Return Value false for requestRouteToHostAddress trying requestRouteToHost");
				ret = mConnectivityManager.requestRouteToHost(mobileType, OSALUtil
					.lookupHostAddress(remoteHostString));				
			}
			
		} catch (Exception e) {
			Log.e(TAG, "Exception"+ e.getMessage());
			Log.e(TAG, "New request route to host API not accessible");
			// The int-address method carries only IPv4, so only IPv4 literals are retried here; a
			// host name or an IPv6 literal leaves the result false.
			if(true ==  InetAddressUtils.isIPv4Address(remoteHostString))
			{
				/**
				 *   try IPV4 with old API
				 */
				Log.i(TAG,"IPV4 using old API");
				ret = mConnectivityManager.requestRouteToHost(mobileType, OSALUtil
					.lookupHostAddress(remoteHostString));
			}
		} 
		
		Log.i(TAG, "addRouteToHost invoked for " + remoteHostString + " ret="
				+ ret);

		return ret;
	}
	
	/**
	 * This function is used to fetch the mobileType from fallback network
	 *
	 * @param fallbackNetMode
	 *            is the fallback network mode.
	 */
	public int getMobileTypeFromFallbackNetwork(OSALNetMode fallbackNetMode){
		// WIFI maps to TYPE_WIFI and UMTS to TYPE_MOBILE; every other mode, null included, maps to
		// TYPE_MOBILE_HIPRI.
		int mobileType = 0; 
		
		if (fallbackNetMode == OSALNetMode.WIFI){
			mobileType =ConnectivityManager.TYPE_WIFI;
		}
		else if (fallbackNetMode == OSALNetMode.UMTS){
			mobileType =ConnectivityManager.TYPE_MOBILE;
		}
		else{
			mobileType = MOBILE_FEATURE_TYPE;
		}
		Log.i(TAG,"getMobileTypeFromFallbackNetwork returning mobileType: "
				+ mobileType + " for network mask: " + fallbackNetMode);
		return mobileType;
	}

	/**
	 * This function is used for deleting a route to the network for a specific
	 * host address.
	 * 
	 * @param remoteHost
	 *            is the host/IP address to get to.
	 */
	@Override
	public boolean deleteRouteToHostAddress(InetAddress remoteHost) {
		// Routes are never removed here; the result is always false.
		return false;
	}

	/**
	 * This function is used for getting the device IP address (PDP IP address).
	 * Interface name (optional) defines the interface on which to search the IP
	 * address.
	 * 
	 * @return String containing the IP address.
	 */
	@Override
	public String getDeviceIP(int networkPreference) {
		// Keeps the last valid IPv4 and the last valid IPv6 address seen across the scanned
		// interfaces and stops both loops once it has one of each. A family that is never found
		// keeps its all-zero placeholder, which selectIPInUse treats as absent. Enumeration
		// failures are printed and leave whatever was collected so far.
		Log.i(TAG, "getDeviceIP with networkPreference:" + networkPreference);
		
		String ipAddressString = null;
		String ipv4AddressString= "0.0.0.0";
		String ipv6AddressString= "0:0:0:0:0:0:0:0";
		
		try {
			boolean found = false;
			boolean bFoundv6 = false;
			boolean bFoundv4 = false;
			/*return first pointToPoint interface (ex., 3G IP) found  */
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); !found && en.hasMoreElements();) {
				
				NetworkInterface intf = en.nextElement();
				Log.i(TAG, "NetworkInterface: Name: "
						+ intf.getName() + " Display Name: "
						+intf.getDisplayName());
				Log.i(TAG, "NetworkInterface: isPointToPoint: "
						+intf.isPointToPoint() + " isLoopback: "
						+intf.isLoopback());
				
				
				
				// Point-to-point interfaces are always scanned; others only when their name
				// contains an entry of mInterfaceName. For example, rmnet0 matches rmnet, while
				// wlan0 is skipped with the default list.
				if(!intf.isPointToPoint() ) {
					if( !isInterfaceNamePresent(intf.getName())){
						Log.i(TAG, "Skipped... NetworkInterface: Name: "
								+ intf.getName() + " Display Name: "
								+intf.getDisplayName());
						continue;
					}
				}
				

				for (Enumeration<InetAddress> enIpAddr = intf
						.getInetAddresses(); !found && enIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enIpAddr.nextElement();
					if (isIPAddressValid(inetAddress)) {

						if (inetAddress instanceof Inet4Address) {
							bFoundv4 = true;
							ipv4AddressString = inetAddress.getHostAddress();
						}

						if (inetAddress instanceof Inet6Address) {
							bFoundv6 = true;
							ipv6AddressString = inetAddress.getHostAddress();	
							/* Below fix is required for removing scope id 
							 * on IPv6 address. 
							*/
							int scopeIndex = ipv6AddressString.lastIndexOf('%');
							// Drops the zone suffix, so 2001:db8::1%3 becomes 2001:db8::1.
							if (scopeIndex >= 0) {
								ipv6AddressString = ipv6AddressString.substring(0, scopeIndex);
							}
						}
					}
					// Only both families together end the search; while one is still missing,
					// later addresses of the family already found keep overwriting it.
					if(bFoundv4 && bFoundv6){
						found = true;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch(Exception exception){
			exception.printStackTrace();
		}
		
		Log.i(TAG, "IPV4 - " + ipv4AddressString + "And IPv6 - " + ipv6AddressString);

		// return IP address as per the ipVersionPref
		ipAddressString =  selectIPInUse(ipv4AddressString, ipv6AddressString,networkPreference);
		Log.i(TAG, "getIPAddress - getMobileIPAddress returning - "
				+ ipAddressString);
		return ipAddressString;
	}
	
	/**
	 * This function is used to get network interface name (for ex. ccmni0) on
	 * which packets (audio & video) are sent/received by the UE
	 * 
	 * @return String, network interface name
	 */
	@Override
	public String getNetworkInterfaceName()
			throws UnsupportedOperationException {
		// Always null; callers get no interface name from this adapter.
		return null;
	}

	/**
	 * Default allow list; getDeviceIP scans any interface whose name contains one of these
	 * substrings.
	 */
	private void initializeInterfaceNameList() {
		mInterfaceName = new ArrayList<String>();
		mInterfaceName.add("rmnet");
		mInterfaceName.add("ccmni");
	}

	private boolean isInterfaceNamePresent(String name) {
		boolean present = false;

		for (String allowedIfaceName : mInterfaceName) {
			// A substring match, so rmnet_data0 also matches rmnet.
			if (name.contains(allowedIfaceName)) {
				present = true;
				break;
			}
		}
		return present;
	}
	
	// a timer task to keep the cellular connection up, or to release it
	// once it is no longer needed
	private class ConnRenewTimerTask extends TimerTask {
		/**
		 * Runs once per Timer after the keep-alive delay. While mKeep3GAlive holds, it chains
		 * itself by scheduling on a fresh Timer, so the feature is requested again every period:
		 * every 45 s with the default delay.
		 */
		@Override
		public void run() {

			Log.i(TAG, "3g connection.  startUsingNetworkFeature");
			mLock.lock();
			if (mKeep3GAlive) {
				if (mConnRenewTimer != null) {
					// Cancels the Timer whose thread runs this task; the current run still
					// finishes, that thread then ends, and only the new Timer remains.
					mConnRenewTimer.cancel();
				}

				// tell Android that we need the 3g connection again
				int ret = mConnectivityManager.startUsingNetworkFeature(
						ConnectivityManager.TYPE_MOBILE, MOBILE_FEATURE_STRING);
				Log.i(TAG,
						"Renew 3g connection.  startUsingNetworkFeature ret="
								+ ret);

				// schedule for the future
				try {
					mConnRenewTimer = new Timer();
					mConnRenewTimer.schedule(new ConnRenewTimerTask(),
							mkeepalive3gDurationTimer);
				} catch (Exception e) {
					Log.e(TAG, "Exception is Renew Timer" + e.getMessage());
				}
			} else {

				// Reached only when mKeep3GAlive is false at run time, for example when
				// closeNetwork cleared it while this run waited for the lock; the feature is
				// released again.
				Log
						.i(TAG,
								"stop3gConnection.  tell android we no longer need 3g");

				// tell android we no longer need the 3g connection
				int ret = mConnectivityManager.stopUsingNetworkFeature(
						ConnectivityManager.TYPE_MOBILE, MOBILE_FEATURE_STRING);

				Log.i(TAG, "stopUsingNetworkFeature.  ret=" + ret);

			}
			mLock.unlock();
		}

	}

   /**
    * Get the mobile serving system network and Connected.
    * @return <OSALNetMode> 
    */		

	@Override
	public OSALNetMode getMobileServingSystemConnected() {

		// Returns the mode that OSALUtil maps from the subtype of the first connected TYPE_MOBILE
		// or TYPE_MOBILE_HIPRI network. It returns NONE when mobile data is disabled or no such
		// network is connected.
		int netType;
		int netSubType = 0;
		boolean ConnectionFlag = false;
		OSALNetMode netMode = OSALNetMode.NONE;

		Log.i(TAG, "Mobile SS Requested - Checking for Connectivity");

		if (!isMobileServingSystemEnabled()) {
			Log.i(TAG, "isMobileServingSystemEnabled : "
					+ "Mobile serving system is Disabled");
			return netMode;
		}

		// Get Available Network Status
		NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
		// The order of getAllNetworkInfo decides which mobile entry is used when both are
		// connected.
		for (NetworkInfo ni : netInfo) {
			netType = ni.getType();
			// Check if the network is a mobile one
			if (netType == ConnectivityManager.TYPE_MOBILE
					|| netType == ConnectivityManager.TYPE_MOBILE_HIPRI) {
				ConnectionFlag = ni.isConnected();

				if (ConnectionFlag) {
					netSubType = ni.getSubtype();
					
					Log.i(TAG, "getMobileServingSystemConnected: "
							+ "Network=" + ni.getSubtypeName() +"SubType is"+netSubType);

					netMode = OSALUtil.convertTelephoneModeToOsalNetMode(netSubType);
					
					Log.i(TAG, "convertTelephoneModeToOsalNetMode netMode " + netMode.getValue());
					break;
				}
			}

		}
		if (netMode == OSALNetMode.NONE) {
			Log
					.i(TAG, "getMobileServingSystemConnected: "
							+ "No Mobile Network connected..");
		}
		Log.i(TAG, "Returning netMode " + netMode.getValue());
		return netMode;

	}
	/**
	 * Check whether mobile data is enabled.
	 * @return <boolean> 
	 */	
	public boolean isMobileServingSystemEnabled() {

		// Calls getMobileDataEnabled by reflection. A missing method, a refused call or any other
		// failure yields false, which makes both serving-system queries return NONE.
		boolean retVal = false;

		Log.i(TAG, "isMobileServingSystemEnabled");

		try {
			Class<?> cl = mConnectivityManager.getClass();
			Method method = cl.getMethod("getMobileDataEnabled");
		    retVal = ((Boolean) method.invoke(mConnectivityManager)).booleanValue();

		} catch (Exception e) {
			e.printStackTrace();
			retVal = false;

		}

		return retVal;
	}
	/**
	 * Get the mobile serving system network available.
	 * @return <OSALNetMode> 
	 */	
	public OSALNetMode getMobileServingSystemAvailable() {
		// Same scan as getMobileServingSystemConnected, except that a mobile network also counts
		// when it is only available or still connecting.
		int netType;
		int netSubType;
		boolean ConnectionFlag = false;
		OSALNetMode netMode = OSALNetMode.NONE;

		Log.i(TAG, "Mobile SS Requested - Checking for Availability");

		if (!isMobileServingSystemEnabled()) {
			Log.i(TAG, "isMobileServingSystemEnabled : "
					+ "Mobile serving system is Disabled");
			return netMode;
		}

		// Get Available Network Status
		NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			netType = ni.getType();
			// Check if the network is a mobile one
			ConnectionFlag = ni.isConnected() || ni.isAvailable()
					|| ni.isConnectedOrConnecting();
			if (netType == ConnectivityManager.TYPE_MOBILE
					|| netType == ConnectivityManager.TYPE_MOBILE_HIPRI) {

				if (ConnectionFlag) {
					netSubType = ni.getSubtype();
					
					Log.i(TAG, "getMobileServingSystemAvailable: "
							+ "Network=" + ni.getSubtypeName() +"SubType is"+netSubType);

					netMode = OSALUtil.convertTelephoneModeToOsalNetMode(netSubType);
					
					Log.i(TAG, "convertTelephoneModeToOsalNetMode netMode " + netMode.getValue());
					break;
				}
			}

		}
		if (netMode == OSALNetMode.NONE) {
			Log.i(TAG, "getMobileServingSystemAvailable: "
					+ "No Mobile Network available..");
		}
		Log.i(TAG, "Returning netMode " + netMode.getValue());
		return netMode;

	}
	
	/**
	 * returns the IP Address object of  0.0.0.0
	 * @return <InetAddress>
	 */
	public InetAddress getZeroIPAddress() {
		// Four zero bytes give 0.0.0.0. getByAddress throws only for an illegal array length, so
		// with this four-byte array the catch is not expected to run.
		byte[] ipAddress = new byte[4];
		ipAddress[0] = 0;
		ipAddress[1] = 0;
		ipAddress[2] = 0;
		ipAddress[3] = 0;
		
		InetAddress inetAddressToReturn = null;
		try {
			inetAddressToReturn = InetAddress.getByAddress(ipAddress);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return inetAddressToReturn;
		 
	}
	
	/**
	 * returns true if its not LocalAddress or LoopBackAddress
	 * @return <boolean>
	 */
	private boolean isIPAddressValid(InetAddress ipAddress) {
		boolean isIPvalid = false;
		Log.i(TAG, "Checking validity of IP address:  "
				+ ipAddress.getHostAddress() + "  isLinkLocalAddress: "
				+ ipAddress.isLinkLocalAddress() + "  isLoopbackAddress: "
				+ ipAddress.isLoopbackAddress());
		// Checking if IP address is not LocalAddress or LoopBackAddress as we
		// are making a remote call
		if (!ipAddress.isLinkLocalAddress() && !ipAddress.isLoopbackAddress()) {
			isIPvalid = true;
		}
		return isIPvalid;
	}
	
	String selectIPInUse(String strIPV4, String strIPV6,int networkPreference) {	
		// networkPreference holds IP versions (4 or 6) in 4-bit nibbles,
		// first preference in the lowest nibble
		int ipToTry = 0;
		int ipVersionPrefCopy = networkPreference;
		
		do{
		
		// Take out the first one
		 ipToTry = ipVersionPrefCopy & 0xf;
		 
		// remove first one
		 ipVersionPrefCopy = ipVersionPrefCopy >> 4;
		 
		 if((ipToTry == 6) && (strIPV6 != "0:0:0:0:0:0:0:0")) {
			 Log.i(TAG, "IP Version in use : V6");
			 return strIPV6;
		 }
		 if((ipToTry == 4) && (strIPV4 != "0.0.0.0")) {
			 Log.i(TAG, "IP Version in use : V4");
			 return strIPV4;
		 }
		 
		} while(ipVersionPrefCopy !=0 && ipToTry!=0);
		Log.i(TAG, "IP Version in use : None");

		// if no match return proper IP address as per first preference
		int prefIP = networkPreference & 0xf;

		if (prefIP == 6){
			return "0:0:0:0:0:0:0:0";
		}		
		else {
			return "0.0.0.0";
		}
	}

	/**
	 * Notify Connectivity status to the app
	 * @throws  UnsupportedOperationException
	 */		
	
	@Override
	public void notifyMobileConnectivityStatus()
			throws UnsupportedOperationException {
		// Broadcasts only while the status is OPENING; OPENED, CLOSED and INVALID send nothing.
		Log.i(TAG, "Notify connectivity status to the app "+mConnectionStatus);
		if(mConnectionStatus == OSALConnectionStatus.OPENING) {
			Intent intent = new Intent(NET_EVENT_INTENT);
			intent.putExtra(EXTRA_CONNECTION_AVAILABLE,true);
			mContext.sendBroadcast(intent);
		}
	}
	/**
	 * Update Opening status
	 */		
    private void updateCellularConnectionStatus() {
        // Changes only a connection that was requested. OPENING or OPENED becomes OPENED when the
        // HIPRI network reports CONNECTED and OPENING otherwise. INVALID and CLOSED are left
        // alone, and so is any status when no network info is returned.
        if ((OSALConnectionStatus.OPENING == mConnectionStatus) ||
                (OSALConnectionStatus.OPENED == mConnectionStatus)) {
            Log.i(TAG, "Checking connectivity status. Current status " + mConnectionStatus);

            NetworkInfo ni = mConnectivityManager.getNetworkInfo(MOBILE_FEATURE_TYPE);
            if (null != ni) {
                NetworkInfo.State nwState = ni.getState();
                Log.i(TAG, "Current connectivity status " + nwState);
                if (NetworkInfo.State.CONNECTED == nwState) {
                    Log.i(TAG, "Update connection status to opened");
                    mConnectionStatus = OSALConnectionStatus.OPENED;
                } else {
                    Log.i(TAG, "Update connection status to opening");
                    mConnectionStatus = OSALConnectionStatus.OPENING;
                }
            } else {
                Log.e(TAG, "Unable to get network information");
            }
        }
    }

    /**
     * Bring up the mobile data connection and schedule its renewal
     */		
	@Override
	public OSALConnectionStatus RenewConnection() {
		    // Requests the feature on every call, even when renewal is already scheduled. A return
		    // of -1 is treated as failure and sets INVALID without touching the timer.
		    mLock.lock();
	        // tell android we need a data connection
	        Log.i(TAG, "startCellularConnection ...Trying to bring up 3G");
	        int ret = mConnectivityManager.startUsingNetworkFeature(
	                ConnectivityManager.TYPE_MOBILE, MOBILE_FEATURE_STRING);

	        Log.i(TAG, "startUsingNetworkFeature.  ret=" + ret);

	        if (ret != -1) {
	            // An existing timer already chains renewals, so no second one is created.
	            if (mConnRenewTimer != null) {
	                updateCellularConnectionStatus();
	                Log.i(TAG,
	                        "RenewConnection() - Already scheduled, so returning connection status: "
	                                + mConnectionStatus);
	                mLock.unlock();
	                return mConnectionStatus;
	            }

	            // schedule the connection renewer
	            try {

	                mConnRenewTimer = new Timer();
	                mConnRenewTimer.schedule(new ConnRenewTimerTask(),
	                        mkeepalive3gDurationTimer);

	            } catch (Exception e) {
	                // The previous status is returned and mKeep3GAlive is not set.
	                Log.e(TAG, "Exception in Renew Timer" + e.getMessage());
	                mLock.unlock();
	                return mConnectionStatus;
	            }

	            // Setting the flag after scheduling is safe: the task cannot run before the delay
	            // elapses, and it needs mLock, which is still held here, so it always sees the
	            // flag.
	            mKeep3GAlive = true;

	            Log.i(TAG, "Starting Celular data Timer for:"
	                    + mkeepalive3gDurationTimer + mConnRenewTimer);

	            // Set to OPENING first because updateCellularConnectionStatus ignores every other
	            // state; it can then raise the status straight to OPENED if the network is already
	            // connected.
	            mConnectionStatus = OSALConnectionStatus.OPENING;
	            updateCellularConnectionStatus();
	        } else {
	            Log.e(TAG, "startUsingNetworkFeature error");
	            mConnectionStatus = OSALConnectionStatus.INVALID;
	        }
	        mLock.unlock();
	    return mConnectionStatus;
	}

	
}
