package com.android.qualcomm.qchat.internal.osal.networkAdapter;

/**
 * Keys and values for the map passed to OEMNetworkAdapterManager.configureNeworkParameters. All
 * values there are read as Integers, and IP_VERSION becomes the ipnet_pref given to getDeviceIP.
 */
public class OEMNetworkConfigConstants {

  /**
   * This enum would help the developer to identify the type of the parameter.
   */
  public enum NetworkConfigParamType {
    INT,
    BOOLEAN,
    STRING
  }

  /**
   * Preferred IP Version Key
   */
  public static final String IP_NETWORK_PREFERENCE_KEY = "IP_VERSION";

  /**
   * OEM Network Adapter type key
   * 
   */
  public static final String OEM_NETWORK_ADAPTER_TYPE_KEY = "NETWORK_ADAPTER_TYPE";

  /**
   * OEM Network Adapter Type default value.
   */
  public static final int OEM_NETWORK_ADAPTER_TYPE_DEFAULT = 0;

  /**
   * OEM Network Adapter type - Verizon.
   */
  public static final int OEM_NETWORK_ADAPTER_TYPE_VERIZON = 1;

  /**
   * OEM Network Adapter type - Sprint.
   */
  public static final int OEM_NETWORK_ADAPTER_TYPE_SPRINT = 2;

  /**
   * Key for the timer value to send out cellular keep-alive message 
   * periodically.
   */
  public static final String CELLULAR_NETWORK_KEEP_ALIVE_TIMER_KEY = 
		  "CELLULAR_NETWORK_KEEP_ALIVE_TIMER_KEY";

  
}
