/*
 * Callback that receives whether a tone action succeeded or failed.
 */
package com.android.qualcomm.qchat.internal.oemcust.tone;

public interface OEMToneEventListener {
  void handleToneStatus(OEMToneActionStatusType toneActionStatus);
}
