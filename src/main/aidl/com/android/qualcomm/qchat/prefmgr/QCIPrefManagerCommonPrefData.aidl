package com.android.qualcomm.qchat.prefmgr;

parcelable QCIPrefManagerCommonPrefData;
