package com.android.qualcomm.qchat.common;

/**
 * This enum defines the set of actions associated with an availability entry.
 * Incoming calls when the client's presence status is set to the associated
 * text description would be either rejected or accepted according to this
 * action.
 *
 */
public enum QCIAvailabilityActionType {

    /**
     * Incoming calls must be accepted.
     */
    QCI_AVAILABILITY_ACTION_ACCEPT_CALLS,

    /**
     * Incoming calls must be rejected.
     */
    QCI_AVAILABILITY_ACTION_REJECT_CALLS,
}
