package com.android.qualcomm.qchat.qspextn;

parcelable QCIQspExtnEventId;
