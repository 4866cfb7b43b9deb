package com.android.qualcomm.qchat.sysmgr;

parcelable QCINetworkParamBlob;
