package com.android.qualcomm.qchat.common;

/**
 * @brief Enumeration used to define different IP network address types
 */

public enum QCI_NetFamilyEnumType {
    /// < Unspecified, for Null Socket
	NET_FAMILY_UNSPEC,		
	/**
	 * Ordinals follow declaration order, with NET_FAMILY_UNSPEC as 0.
	 */
	NET_FAMILY_LOCAL,	///< Local
	NET_FAMILY_INET,	///< IPv4
	NET_FAMILY_INETV6	///< IPv6
}
