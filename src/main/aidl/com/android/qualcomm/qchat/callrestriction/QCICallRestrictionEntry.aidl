package com.android.qualcomm.qchat.callrestriction;

parcelable QCICallRestrictionEntry;
