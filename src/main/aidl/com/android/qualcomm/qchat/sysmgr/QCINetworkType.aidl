package com.android.qualcomm.qchat.sysmgr;

parcelable QCINetworkType;
