package com.android.qualcomm.qchat.sysmgr;

import com.android.qualcomm.qchat.sysmgr.QCIAppIdInfo;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.sysmgr.QCIFeatureType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamBlob;
import com.android.qualcomm.qchat.sysmgr.QCINetworkParamType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkType;
import com.android.qualcomm.qchat.sysmgr.QCISHAQSKKeyType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;

interface QCISysMgr {
    QCIErrorType init(QCISysMgrEventListener evHandler);
    QCIErrorType registerApp(QCISysMgrEventListener evHandler);
    QCIErrorType setServiceCapability(in QCIServiceType serviceType);
    QCIErrorType enableFeature(in QCIFeatureType featureType, boolean enableFeature);
    QCIErrorType forceOffline(in QCIServiceType serviceType);
    QCIErrorType releaseNetworkResources();
    QCIErrorType getExtendedServiceStatus(out QCISysMgrExtendedStatusEventType status);
    QCIErrorType cancelProvisioning();
    QCIErrorType getVersionInfo(out QCIVersionInfoType versionInfo);
    QCIErrorType getNetworkParam(in QCINetworkType networkType, in QCINetworkParamType paramType, out QCINetworkParamBlob networkParam);
    QCIErrorType getSHAQSKKeys(out QCISHAQSKKeyType keys);
    QCIErrorType deregEventListener(QCISysMgrEventListener eventListner);
    QCIErrorType setAppId(in QCIAppIdInfo appInfo);
}
