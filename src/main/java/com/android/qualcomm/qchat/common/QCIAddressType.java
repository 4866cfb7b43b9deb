/*
 * Lists address kinds; getAddressType returns the ordinal, so QCI_ADDRTYPE_USER_ADDRESS gives 1.
 */
package com.android.qualcomm.qchat.common;

/*
 * Enumeration type for address.
 */
public enum QCIAddressType {
    QCI_ADDRTYPE_UNSPECIFIED,
    QCI_ADDRTYPE_USER_ADDRESS,
    QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS,
    QCI_ADDRTYPE_CHATROOM_ADDRESS;

    public int getAddressType() {
        return this.ordinal();
    }
}
