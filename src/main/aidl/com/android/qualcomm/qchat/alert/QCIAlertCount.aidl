package com.android.qualcomm.qchat.alert;

parcelable QCIAlertCount;
