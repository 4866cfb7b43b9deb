/*
 * Stand-in for the native engine's system manager (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCISysMgrInternal;
import com.android.qualcomm.qchat.sysmgr.QCIAppIdInfo;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamBlob;
import com.android.qualcomm.qchat.sysmgr.QCISHAQSKKeyType;
import com.android.qualcomm.qchat.sysmgr.QCIStartStatusCodeEnumType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStartStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCISysMgrInternal.class)
public class ShadowQCISysMgrInternal extends ShadowBinder {
    static final int QCI_ERROR_BAD_VALUE = 17384;

    @Implementation
    protected int qciSysMgrNativeInit(long handle, QCIEventListner eventHandler) {
        return startStatus(handle, eventHandler);
    }

    @Implementation
    protected int qciSysMgrNativeRegisterApp(long handle, QCIEventListner eventHandler) {
        return startStatus(handle, eventHandler);
    }

    private static int startStatus(long handle, QCIEventListner eventHandler) {
        int ret = Engine.listen(handle, eventHandler);
        if (ret == Engine.SUCCESS) {
            Engine.emit(handle, QCISysMgrEventId.QCI_EVT_SYSMGR_START_STATUS.getEventCode(),
                    new QCISysMgrStartStatusEventType(clientState()));
        }
        return ret;
    }

    private static int clientState() {
        return (Engine.picInitialised ? QCIStartStatusCodeEnumType.QCI_START_STATUS_INIT_DONE
                : QCIStartStatusCodeEnumType.QCI_START_STATUS_FAILED).ordinal();
    }

    @Implementation
    protected int qciSysMgrNativeSetServiceCapability(long handle, int serviceType) {
        Engine.serviceMask = serviceType;
        return serviceStatus(handle);
    }

    @Implementation
    protected int qciSysMgrNativeForceOffline(long handle, int serviceType) {
        // Masks are listed in bit order, so the ordinals combine as the bits do.
        Engine.serviceMask &= ~serviceType;
        return serviceStatus(handle);
    }

    private static int serviceStatus(long handle) {
        Engine.emit(handle, QCISysMgrEventId.QCI_EVT_SYSMGR_SERVICE_STATUS.getEventCode(),
                new QCISysMgrStatusEventType(Engine.serviceMask));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeEnableFeature(long handle, int featureType, boolean enableFeature) {
        Engine.record("enableFeature", featureType, enableFeature);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeReleaseNetworkResources(long handle) {
        Engine.record("releaseNetworkResources");
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeCancelProvisioning(long handle) {
        Engine.record("cancelProvisioning");
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrSetAppId(long handle, QCIAppIdInfo appInfo) {
        Engine.record("setAppId", appInfo.mAppId);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeGetExtendedServiceStatus(long handle, QCISysMgrExtendedStatusEventType status) {
        Engine.record("getExtendedServiceStatus");
        status.assign(Engine.serviceMask, Engine.serviceStatus, 0, 0, 0,
                Engine.picInitialised ? 1 : 0, false, 0, 0, 0, 0, 0, 0, 0);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeGetVersionInfo(long handle, QCIVersionInfoType versionInfo) {
        Engine.call(versionInfo, "updateProductVersion", String.class, "QChat", String.class, "1.0");
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeGetNetworkParam(long handle, int networkType, int paramType, QCINetworkParamBlob networkParam) {
        String apn = Engine.apns.get(networkType);
        if (apn == null || networkParam == null) {
            return QCI_ERROR_BAD_VALUE;
        }
        Engine.call(networkParam, "updateNetworkParamBlobInfo", String.class, apn);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciSysMgrNativeGetClientState(long handle) {
        return clientState();
    }

    @Implementation
    protected int qciSysMgrNativeGetSHAQSKKeys(long handle, QCISHAQSKKeyType keys) {
        Engine.call(keys, "updateKeys", byte[].class, Engine.qsk, byte[].class, Engine.k3, byte[].class, Engine.k4);
        return Engine.SUCCESS;
    }
}
