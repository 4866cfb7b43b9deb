package com.android.qualcomm.qchat.datashare;

parcelable QCIDataShareEvent;
