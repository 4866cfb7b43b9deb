/*
 * Pairs a network mode with a mask set; the no-argument form leaves netMode null but creates a
 * zeroed mask.
 */
package com.android.qualcomm.qchat.common;

class QCI_SrvSysNetModeAndMasksType {

	QCI_NetModeEnumType	netMode;

	QCI_SrvSysMaskType	mask;

	QCI_SrvSysNetModeAndMasksType() {
		mask = new QCI_SrvSysMaskType();
	}

	QCI_SrvSysNetModeAndMasksType(QCI_NetModeEnumType netModeEnum,
			QCI_SrvSysMaskType maskType) {
		netMode = netModeEnum;
		mask = maskType;
	}

}
