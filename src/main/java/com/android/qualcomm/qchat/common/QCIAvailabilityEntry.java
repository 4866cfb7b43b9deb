package com.android.qualcomm.qchat.common;

/**
 * This class represents an availability entry. It includes text describing the
 * status and its associated action.
 *
 */
public class QCIAvailabilityEntry {

    /**
     * Text describing the client's presence status.
     */
    public String mText;

    /**
     * Action to be performed when client's presence status is set to this
     * value, regarding incoming calls.
     */
    public QCIAvailabilityActionType mAction;

    /**
     * Entity indicating whether the user is allowed to update the presence
     * status to this availability entry.
     */
    public boolean mUserSettable;
}
