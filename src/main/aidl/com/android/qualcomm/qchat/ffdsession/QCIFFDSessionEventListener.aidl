package com.android.qualcomm.qchat.ffdsession;

import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventId;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventPayload;

interface QCIFFDSessionEventListener {
    void handleEvent(in QCIFFDSessionEventId eventId, in QCIFFDSessionEventPayload FFDSessionEventPayload);
}
