/*
 * Network modes, each carrying a fixed integer code equal to its ordinal, 0 through 5.
 */
package com.android.qualcomm.qchat.common;

enum QCI_NetModeEnumType {

	QCI_NET_MODE_CDMA2000(0), QCI_NET_MODE_UMTS(1), QCI_NET_MODE_WIFI(2), QCI_NET_MODE_WLAN(
			3), QCI_NET_MODE_WIRED(4), QCI_NET_MODE_MAX(5);

	int	mode;

	QCI_NetModeEnumType(int m) {
		mode = m;
	}

	int getNetModeEnumType() {
		return mode;
	}
}
