package com.android.qualcomm.qchat.internal.osal.networkAdapter;

import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;
import com.android.qualcomm.qchat.internal.osal.OSALNetMode;

import java.net.InetAddress;

/**
 * Implemented by the network adapters that OEMNetworkAdapterManager installs; the manager forwards
 * its network calls to one of them.
 */
public interface IOEMNetworkAdapterInterface {

  public enum NetworkState {
    OPENED,
    OPENING,
    CLOSED,
    CLOSING,
    ERROR,
  };

  /**
   * OEMNetworkAdapterManager converts ints into these constants by ordinal, so reordering or
   * inserting constants changes what callers' numbers mean.
   */
  public enum DRXState {
    DRX_RESET,    /** DRX value - disabled. Resets the Dynamic DRX too to default and sets the 
                                  screen on defined timeout to default */
    DRX_SET,      /** DRX value - disabled. Sets the Dynamic DRX too to default */
    DYNAMICDRX,   /** DRX value - state is changed to screen OFF and set the Dynamic DRX to "n" sec after screenoff.
                                  value of "n" is configurable */
    ERROR,
  };

  /**
   * Converted to and from ints by ordinal in OEMNetworkAdapterManager, so the order of the
   * constants is part of the interface.
   */
  public enum DRXMode {
    MODE_DEFAULT,    /** DRX value - disabled - set the Dynamic DRX ti default */
    MODE_32MS,       /** DRX value - 32ms */
    MODE_64MS,       /** DRX value - 64ms */
    MODE_128MS,      /** DRX value - 128ms */
    MODE_256MS,      /** DRX value - 256ms */
    MODE_320MS,      /** DRX value - 320ms */
    MODE_640MS,      /** DRX value - 640ms */
    MODE_MAX,        /** MAX DRX value. */
    ERROR,
  };

  public static final String NET_EVENT_INTENT =
      "com.android.qualcomm.qchat.internal.intent.NET_EVENT_INTENT";

  public static String EXTRA_CONNECTION_AVAILABLE = "connectivityStatus";

  public static final String PAYLOAD = "payload";

  public abstract OSALConnectionStatus openNetwork(String apn_name) throws UnsupportedOperationException;

  public abstract OSALConnectionStatus closeNetwork(String apn_name) throws UnsupportedOperationException;

  /**
   * use this api to update DRX Active/Delay state
   * @param DRXNotificationState
   * @return
   */
  public abstract boolean updateDRXState(DRXState DRXNotificationState);

  /**
   * Use this api to set the DRX manually after deregistration. 
   * @param DRXNotificationMode
   * @return
   */
  public abstract boolean setDRX(DRXMode DRXNotificationMode);

  /**
   * Use this api to get the current configured DRX mode.
   * @return
   */
  public DRXMode getDRX();

  public abstract boolean addRouteToHostAddress(String hostAddress);

  public abstract boolean deleteRouteToHostAddress(InetAddress hostAddress);

  /**
   * OEMNetworkAdapterManager passes its preferred IP type here: 4 by default, or the configured
   * IP_VERSION value.
   */
  public abstract String getDeviceIP(int ipnet_pref);

  public abstract String getNetworkInterfaceName() throws UnsupportedOperationException ;

  /**
   * Use this API to Notify the mobile connectivity status
   */
  public void notifyMobileConnectivityStatus() throws UnsupportedOperationException;

  /**
   * Use this API to fetch the mobile serving system connected
   *
   * @return mobile serving system connected to
   */
  public OSALNetMode getMobileServingSystemConnected();
  
  /**
   * Renews the network connection.
   */
  public OSALConnectionStatus RenewConnection()
          throws UnsupportedOperationException;
}
