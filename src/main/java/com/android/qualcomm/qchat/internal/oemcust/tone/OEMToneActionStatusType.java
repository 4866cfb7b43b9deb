package com.android.qualcomm.qchat.internal.oemcust.tone;

/**
 * Delivered to OEMToneEventListener.handleToneStatus as the outcome of a tone action.
 */
public enum OEMToneActionStatusType {
  /**
    <p>This status means that the transition
    was successful.
  */
  OEMCUST_TONE_ACTION_SUCCESS,

  /**
    <p>This status means that the transition
    failed
  */
  OEMCUST_TONE_ACTION_FAIL;
}
