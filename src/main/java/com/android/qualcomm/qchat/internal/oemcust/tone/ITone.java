/*
 * Tone handler that gets its listener in init, then runs PIC actions.
 */
package com.android.qualcomm.qchat.internal.oemcust.tone;

public interface ITone
{
  void init(OEMToneEventListener toneEventListener);
  void processPICAction(OEMToneActionType actionType);
  void cancelPICAction();
}
