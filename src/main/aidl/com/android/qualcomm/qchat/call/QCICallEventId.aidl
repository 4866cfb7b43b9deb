package com.android.qualcomm.qchat.call;

parcelable QCICallEventId;
