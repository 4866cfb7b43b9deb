package com.android.qualcomm.qchat.ffdsession;

parcelable QCIFFDSessionEventId;
