package com.android.qualcomm.qchat;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
