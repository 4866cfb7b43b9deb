package com.android.qualcomm.qchat.prov;

import com.android.qualcomm.qchat.common.QCIErrorType;

/**
 * interface for Provisioning manager
 *
 */
public interface QCIProvisionI {

    /**
     * Call to initialize provisioning Object QChat.
     *
     * @param userCB listener object to get events
     *
     * @return QCIErrorType error value
     */
    QCIErrorType init(QCIProvEventIListener userCB);

    /**
     * This method starts Provisioning transaction.
     *
     * @param responseType application response type for QChat features
     * @return QCIErrorType error type
     */
    QCIErrorType updateStart(QCIProvResponseCodeType responseType);

    /**
     * This method completes Provisioning transaction.
     *
     * @return QCIErrorType error value
     */
    QCIErrorType updateComplete();

    /**
     * This method returns data from provisioning database based on key.
     *
     * @param key
     * @param resString response string
     *
     * @return QCIErrorType error value
     */
    QCIErrorType getProvEntry(String key, QCIProvResponseString resString);

    /**
     * This method stores values to provisioning DB based on key sent
     *
     * @param key key for storing parameters
     * @param responseString response string
     *
     * @return QCIErrorType error value
     */
    QCIErrorType setProvEntry(String key, QCIProvResponseString responseString);

    /**
     * This method returns table size of provisioning table based on key.
     *
     * @param key
     * @param respString response string
     *
     * @return QCIErrorType error value
     */
    QCIErrorType getTableSize(String key, QCIProvResponseString respString);

    /**
     * This method returns number of keys totally available.
     *
     * @param respString response string
     *
     * @return QCIErrorType error value
     */
    QCIErrorType getProvKeysCount(QCIProvResponseString respString);

    /**
     * This method returns details of already stored provisioning data
     * based on the key.
     *
     * @param key
     * @param respString response string
     *
     * @return QCIErrorType error value
     */
    QCIErrorType getProvEntryDetails(String key, QCIProvResponseString respString);
}
