package com.android.qualcomm.qchat.common;

parcelable QCISessionId;
