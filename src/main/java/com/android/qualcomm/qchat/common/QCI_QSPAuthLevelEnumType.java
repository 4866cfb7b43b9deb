package com.android.qualcomm.qchat.common;

public enum QCI_QSPAuthLevelEnumType {

	/**
	 * Levels run from none to all, with ordinals 0 to 3 in this order.
	 */
	QSPAUTHLEVEL_NONE,		             ///< No authentication
    QSPAUTHLEVEL_HIGH,                  ///< Use PPP high security password authentication
    QSPAUTHLEVEL_MEDIUM_AND_HIGH,       ///< Listen should include medium security user name authentication
    QSPAUTHLEVEL_ALL                   ///< Used for listen only, authentication of all types
}
