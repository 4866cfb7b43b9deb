/*
 * Callback through which session events arrive as an event id plus its payload.
 */
package com.android.qualcomm.qchat.ffdsession;

public interface QCIFFDSessionEventIListener {

    public void handleEvent(QCIFFDSessionEventId eventId,
                            QCIFFDSessionEventPayload FFDSessionEventPayload);
}
