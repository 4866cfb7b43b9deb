/*
 * Stand-in for the native engine's full-duplex sessions (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionConnectedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEndedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventId;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionInitiatedEventType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIFFDSessionInternal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCIFFDSessionInternal.class)
public class ShadowQCIFFDSessionInternal extends ShadowBinder {
    @Implementation
    protected int qciFFDSessionNativeInit(long handle, QCIEventListner mFFDSessionEventListner) {
        return Engine.listen(handle, mFFDSessionEventListner);
    }

    @Implementation
    protected int qciFFDSessionNativeStart(long handle, QCITargetListType pTargetAddrsList,
            QCICallSetupDataType pCallSetupData, QCIAppIdType appId, QCIConvIdType convId,
            QCISessionId pOutSessionId) {
        if (pCallSetupData == null) {
            return QCIErrorType.QCI_INVALID_PARM.getErrCode();
        }
        long id = Engine.newSessionId();
        Engine.sessions.put(id, new Engine.Session(pCallSetupData.mCallType.ordinal(), pTargetAddrsList));
        pOutSessionId.updateSessionId(id);
        Engine.emit(handle, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_INITIATED.getEventId(),
                new QCIFFDSessionInitiatedEventType(id, pCallSetupData.mCallType, pTargetAddrsList));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciFFDSessionNativeRespond(long handle, long nSessionId, boolean bAccepted) {
        if (!bAccepted) {
            return qciFFDSessionNativeEnd(handle, nSessionId);
        }
        if (!Engine.sessions.containsKey(nSessionId)) {
            return QCIErrorType.QCI_ERROR_NOT_IN_A_CALL.getErrCode();
        }
        Engine.emit(handle, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_CONNECTED.getEventId(),
                new QCIFFDSessionConnectedEventType(nSessionId, false, new QCIConfIdType(), 0));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciFFDSessionNativeEnd(long handle, long nSessionId) {
        Engine.Session session = Engine.sessions.remove(nSessionId);
        if (session == null) {
            return QCIErrorType.QCI_ERROR_NOT_IN_A_CALL.getErrCode();
        }
        Engine.emit(handle, QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_ENDED.getEventId(),
                new QCIFFDSessionEndedEventType(nSessionId, session.callType, new QCIConfIdType()));
        return Engine.SUCCESS;
    }
}
