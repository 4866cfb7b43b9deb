package com.android.qualcomm.qchat.common;

parcelable QCIAppIdType;
