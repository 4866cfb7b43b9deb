/*
 * Stand-in for the device's connectivity service, which AOSP as Robolectric runs it does not have:
 * a route to a host is given over a network type while a network of that type is connected.
 */
package com.android.qualcomm.qchat.stubs;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.net.InetAddress;

@Implements(ConnectivityManager.class)
public class DeviceConnectivityManager extends ShadowConnectivityManager {
    @Implementation
    protected boolean requestRouteToHostAddress(int networkType, InetAddress hostAddress) {
        NetworkInfo network = getNetworkInfo(networkType);
        return network != null && network.isConnected();
    }
}
