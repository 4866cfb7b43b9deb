package com.android.qualcomm.qchat.common;

parcelable QCIQSPSendExDataType;
