/*
 * Holds one int mask for each of four network kinds; the four-argument constructor sets them in
 * parameter order.
 */
package com.android.qualcomm.qchat.common;

class QCI_SrvSysMaskType {

	int	srvSysMaskCDMA2000;

	int	srvSysMaskUMTS;

	int	srvSysMaskWIFI;

	int	srvSysMaskWIRED;

	QCI_SrvSysMaskType() {

	}

	QCI_SrvSysMaskType(int cdma2k, int umts, int wifi, int wired) {
		srvSysMaskCDMA2000 = cdma2k;
		srvSysMaskUMTS = umts;
		srvSysMaskWIFI = wifi;
		srvSysMaskWIRED = wired;
	}

}
