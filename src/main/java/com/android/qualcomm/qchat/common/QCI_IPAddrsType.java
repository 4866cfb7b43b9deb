package com.android.qualcomm.qchat.common;

/**
 * @brief IP address type carrying the network family and an IPv4 address
 */
class QCI_IPAddrsType {
	/**
	 * @brief IP address type enumeration
	 */
	QCI_NetFamilyEnumType	eNetFamilyType;	///< IP address type (v4 or v6)

	/**
	 * @brief IP address data
	 */
	int						IPAddrV4;		///< 4 byte IPv4 address only

	QCI_IPAddrsType() {

	}

	/**
	 * The family is stored as given, and nothing ties it to the single IPv4 int held here.
	 */
	QCI_IPAddrsType(QCI_NetFamilyEnumType eNetEnum, int IPv4) {
		eNetFamilyType = eNetEnum;
		IPAddrV4 = IPv4;
	}
}
