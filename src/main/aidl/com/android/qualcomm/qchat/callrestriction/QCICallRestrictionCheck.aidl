package com.android.qualcomm.qchat.callrestriction;

parcelable QCICallRestrictionCheck;
