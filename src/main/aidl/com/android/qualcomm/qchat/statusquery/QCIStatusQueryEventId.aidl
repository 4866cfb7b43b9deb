package com.android.qualcomm.qchat.statusquery;

parcelable QCIStatusQueryEventId;
