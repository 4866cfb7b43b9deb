package com.android.qualcomm.qchat.qspextn;

parcelable QCIQspExtnEvent;
