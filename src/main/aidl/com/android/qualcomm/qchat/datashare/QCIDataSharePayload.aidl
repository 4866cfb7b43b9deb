package com.android.qualcomm.qchat.datashare;

parcelable QCIDataSharePayload;
