package com.android.qualcomm.qchat.membership;

/**
 * Interface implemented by the QChat Membership users to receive Membership service
 * notification. The Events of interest are:
 * <li>#QCI_EVT_MEMBERSHIP_INITIATED</li>
 * <li>#QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST</li>
 * <li>#QCI_EVT_MEMBERSHIP_GROUPNAME</li>
 * <li>#QCI_EVT_MEMBERSHIP_GROUPCALLMEMBERDETAILS</li>
 */
public interface QCIMembershipEventIListener {

    /**
     * This API is called on Membership events, both command responses and
     * asynchronous indications.
     * 
     * @param eventId Specifies the Membership event id
     * @param eventType Specifies the data of the Membership event
     */
    public void handleEvent(
        QCIMembershipEventId eventId,
        QCIMembershipEventType eventType);
}
