package com.android.qualcomm.qchat.common;

/**
 *
 *IP Address and port.
 *
 */
public class QCINetwork {

    /**
     * IPV6 address length.
     */
    static final int QCI_IPV6_ADDR_LEN = 16;

    /**
     * IP port.
     */
    short QCI_IPNetPort;

}
