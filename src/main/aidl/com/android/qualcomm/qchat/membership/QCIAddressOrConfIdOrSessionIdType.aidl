package com.android.qualcomm.qchat.membership;

parcelable QCIAddressOrConfIdOrSessionIdType;
