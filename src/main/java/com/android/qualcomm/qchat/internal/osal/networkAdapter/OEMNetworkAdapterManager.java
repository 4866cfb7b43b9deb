package com.android.qualcomm.qchat.internal.osal.networkAdapter;

import android.content.Context;
import android.util.Log;

import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.internal.osal.OSALNetMode;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.IOEMNetworkAdapterInterface.DRXMode;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.IOEMNetworkAdapterInterface.DRXState;

import java.net.InetAddress;
import java.util.Map;

/**
 * 
 * OEMNetworkAdapterManager forwards the network operations to the
 * IOEMNetworkAdapterInterface implementation selected by the configured
 * network adapter type.
 */
public class OEMNetworkAdapterManager {

  /**
   * Tag for this class's log lines.
   */
  private static final String TAG = OEMNetworkAdapterManager.class
      .getSimpleName();

  /**
   * Created lazily on the first getInstance call, using the context from OSALImpl.
   */
  private static OEMNetworkAdapterManager mInstance = null;
  private IOEMNetworkAdapterInterface mOEMNetworkInterface = null;
  /**
   * Static and read only when an adapter is constructed. setmContext therefore affects only
   * adapters created later by configureNeworkParameters, not the one already installed.
   */
  private static Context mContext = null;

  private int mPreferredIPType;

  private OEMNetworkAdapterManager(Context applicationContext) {

    mContext = applicationContext;

    // Preferred IP type until configureNeworkParameters replaces it with the IP_VERSION entry.
    mPreferredIPType = 4;
    // A default adapter is installed here so that calls made before configureNeworkParameters
    // still have a target.
    OEMNetworkInterfaceAdapterImpl myImpl = new OEMNetworkInterfaceAdapterImpl(mContext);
    /*
     * set the default one 
     * 
     * implementation 
     */
    setOEMNetworkInterface(myImpl);
  }

  /**
   * Provides the single instance of OEMNetworkAdapterManager.
   * 
   * @return network adapter manager
   */
  public static OEMNetworkAdapterManager getInstance() {
    Log.i(TAG, "OEMNetworkAdapterManager.getInstance called");
    if (mInstance == null) {
    	  mInstance = new OEMNetworkAdapterManager(OSALImpl.
    			  getInstance().getContext());
    }
    Log.i(TAG, "mInstance- " + mInstance );
    return mInstance;
  }

  public void setmContext(Context mContext) {
    OEMNetworkAdapterManager.mContext = mContext;
  }

  /**
   * Allows users who use the API to set the implementation of
   * IOEMNetworkAdapterInterface
   * 
   * @param mOEMNetworkInterface
   */
  public void setOEMNetworkInterface(IOEMNetworkAdapterInterface mOEMNetworkInterface) {
    this.mOEMNetworkInterface = mOEMNetworkInterface;
  }

  /**
   * Requests to open a network connection for a given APN string value.
   * @param APNName The apn name for which the network connection
   * needs to be established.
   * @return the connection status reported by the network adapter
   */
  public OSALConnectionStatus openNetwork(String APNName) throws UnsupportedOperationException {

    return mOEMNetworkInterface.openNetwork(APNName);
  }

  /**
   * Requests to close an existing network connection. 
   * @param APNName For which the network connection needs to be closed. 
   * @return the connection status reported by the network adapter
   * @throws UnsupportedOperationException
   */
  public OSALConnectionStatus closeNetwork(String APNName) throws UnsupportedOperationException {

    return mOEMNetworkInterface.closeNetwork(APNName);
  }

  /**
   * use this api to update the DRX state 
   * @param state
   * @return true
   */
  public boolean updateDRXState(int state) {

    // state is an ordinal of DRXState, and a value outside its range throws
    // ArrayIndexOutOfBoundsException. The adapter's result is ignored, so this always returns
    // true.
    DRXState DRXNotificationState = DRXState.values()[state];

    mOEMNetworkInterface.updateDRXState(DRXNotificationState);
    Log.i(TAG, "updateDRXState() is called  " + state);
    return true;
  }

  /**
   * use this api to set the DRX manually 
   * @param mode
   * @return true
   */
  public boolean setDRX(int mode) {

    // mode is an ordinal of DRXMode and must be in range. The adapter's result is ignored, so this
    // always returns true.
    DRXMode drxMode = DRXMode.values()[mode];
    mOEMNetworkInterface.setDRX(drxMode);
    return true;
  }
  /**
   * use this api to get the current configured DRX mode. 
   * @return ordinal of the current DRX mode
   */

  public int getDRX() {
    DRXMode mode = mOEMNetworkInterface.getDRX();
    // Returns the ordinal, matching the int that setDRX accepts. The adapter must not return null
    // here.
    return mode.ordinal();
  }

  /**
   * Add a route between WWan interface and remote host address.
   * 
   * @param hostAddress - Name of the host for which route needs to be added
   * @return boolean value indicating whether the call was successful
   */
  public boolean addRouteToHostAddress(String hostAddress) {

    return mOEMNetworkInterface.addRouteToHostAddress(hostAddress);
  }

  /**
   * Route deletion is not supported here.
   * 
   * @param hostAddress - remote host address
   * @return always false
   */
  public boolean deleteRouteToHostAddress(InetAddress hostAddress) {
    // The adapter is never called here, and this always returns false.
    return false;
  }

  /**
   * API to get the device IP address
   * 
   * @return tring value which provides Device IP address
   */
  public String getDeviceIP() {
    return mOEMNetworkInterface.getDeviceIP(mPreferredIPType);
  }

  /**
   * Network interface name is not provided here.
   * 
   * @return null
   * @throws UnsupportedOperationException
   */

  public String getNetworkInterfaceName() throws UnsupportedOperationException {
    // Returns null without consulting the adapter.
    return null;
  }

  /**
   * All three keys must be present. A missing key yields null, and unboxing it throws
   * NullPointerException. This always returns 0 and replaces the installed adapter.
   */
  public int configureNeworkParameters(Map<String, Integer> configParamsMap) {

    int networkAdapterType;

    // Set Enabler preference setting into mPreferredIPType
    mPreferredIPType = configParamsMap.get(OEMNetworkConfigConstants.IP_NETWORK_PREFERENCE_KEY);

    // Set oem_network_adapter_type
    networkAdapterType = configParamsMap.get(OEMNetworkConfigConstants.OEM_NETWORK_ADAPTER_TYPE_KEY);

    int cellularKeepAliveTimerValue = configParamsMap
            .get(OEMNetworkConfigConstants.CELLULAR_NETWORK_KEEP_ALIVE_TIMER_KEY);

    Log.i(TAG, "Adapter Type" + networkAdapterType);
    setupNetworkAdapter(networkAdapterType , cellularKeepAliveTimerValue);
    return 0;
  }

  private void setupNetworkAdapter(int networkAdapterType , int cellularKeepAliveTimerValue){
	  // Only the Verizon type gets its own adapter, which does not receive the keep-alive timer.
	  // The Sprint type and any unknown type fall back to the default adapter.
	  switch (networkAdapterType) {
	  case OEMNetworkConfigConstants.OEM_NETWORK_ADAPTER_TYPE_DEFAULT:
	    setOEMNetworkInterface(new OEMNetworkInterfaceAdapterImpl(mContext,
                cellularKeepAliveTimerValue));
	    break;
	  case OEMNetworkConfigConstants.OEM_NETWORK_ADAPTER_TYPE_VERIZON:
	    setOEMNetworkInterface(new VerizonNetworkInterfaceAdapterImpl(mContext));
	    break;
	  default:
		  setOEMNetworkInterface(new OEMNetworkInterfaceAdapterImpl(mContext,
	                cellularKeepAliveTimerValue));
		  break;
	  }
  }
  
  public void notifyMobileConnectivityStatus() {
    mOEMNetworkInterface.notifyMobileConnectivityStatus();
  }

  public OSALNetMode getMobileServingSystemConnected() {
    return mOEMNetworkInterface.getMobileServingSystemConnected();
  }
  
  public OSALConnectionStatus RenewConnection()
          throws UnsupportedOperationException {
      return mOEMNetworkInterface.RenewConnection();
  }  
}
