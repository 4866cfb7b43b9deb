package com.android.qualcomm.qchat.sysmgr;

parcelable QCISHAQSKKeyType;
