package com.android.qualcomm.qchat.prov;

parcelable QCIProvEventId;
