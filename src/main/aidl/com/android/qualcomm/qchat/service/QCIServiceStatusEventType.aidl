package com.android.qualcomm.qchat.service;

parcelable QCIServiceStatusEventType;
