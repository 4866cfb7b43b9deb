package com.android.qualcomm.qchat.internal.osal.networkAdapter;

import android.content.Context;
import android.util.Log;

import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;
import com.android.qualcomm.qchat.internal.osal.OSALNetMode;

import java.net.InetAddress;

public class VerizonNetworkInterfaceAdapterImpl implements IOEMNetworkAdapterInterface {
    private static final String TAG = VerizonNetworkInterfaceAdapterImpl.class
            .getSimpleName();

    public VerizonNetworkInterfaceAdapterImpl (Context context) {
        
    }
    @Override
    public OSALConnectionStatus RenewConnection() {
        // Returning INVALID from both open calls means a caller never sees a connection being
        // brought up through this adapter.
        return OSALConnectionStatus.INVALID;
    }

    @Override
    public OSALConnectionStatus openNetwork(String APNName) throws UnsupportedOperationException {
        return OSALConnectionStatus.INVALID;
    }

    @Override
    public OSALConnectionStatus closeNetwork(String APNName) throws UnsupportedOperationException {
        Log.i(TAG, "closeNetwork");
        return OSALConnectionStatus.INVALID;
    }

    @Override
    public boolean updateDRXState(DRXState newState) {
        return true;
    }

    @Override
    public boolean setDRX(DRXMode newMode) {
        return true;
    }

    @Override
    public DRXMode getDRX() {
        return DRXMode.MODE_DEFAULT;
    }

    @Override
    public boolean addRouteToHostAddress(String remoteHost) {
        return false;
    }

    @Override
    public boolean deleteRouteToHostAddress(InetAddress remoteHost) {
        return false;
    }

    @Override
    public String getDeviceIP(int version) {
        // Always the IPv4 placeholder, whatever version preference is passed.
        return "0.0.0.0";
    }

    @Override
    public String getNetworkInterfaceName() throws UnsupportedOperationException {
        return null;
    }

    @Override
    public void notifyMobileConnectivityStatus() throws UnsupportedOperationException {
    }

    @Override
    public OSALNetMode getMobileServingSystemConnected() {
        return OSALNetMode.NONE;
    }

    public boolean isMobileServingSystemEnabled() {
        // Always false, so a serving-system check made through this method finds mobile data
        // disabled.
        return false;
    }
}
