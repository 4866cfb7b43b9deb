package com.android.qualcomm.qchat.membership;

parcelable QCIMembershipEventId;
