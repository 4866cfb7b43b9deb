/*
 * Stand-in for the native engine's alerts (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.alert.QCIAlertCount;
import com.android.qualcomm.qchat.alert.QCIAlertEventId;
import com.android.qualcomm.qchat.alert.QCIAlertGetAlertString;
import com.android.qualcomm.qchat.alert.QCIAlertInitiatedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertSentStatusEventType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.internal.QCIAlertInternal;
import com.android.qualcomm.qchat.internal.QCIEventListner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCIAlertInternal.class)
public class ShadowQCIAlertInternal extends ShadowBinder {
    @Implementation
    protected int qciAlertNativeInit(long qciHandle, QCIEventListner aEvtHandler) {
        return Engine.listen(qciHandle, aEvtHandler);
    }

    @Implementation
    protected int qciAlertNativeSend(long qciHandle, QCIAddressData pTargetAddrs, short nAlertIndex,
            short nPreferredAddrIndex, boolean bWaitForPTTKey, QCISessionId pOutSessionId) {
        if (pTargetAddrs == null) {
            Engine.record("clearAlertTarget");
            return Engine.SUCCESS;
        }
        if (nAlertIndex < 0 || nAlertIndex >= Engine.alertTexts.size()) {
            return QCIErrorType.QCI_ERROR_OUT_OF_RANGE.getErrCode();
        }
        long id = Engine.newSessionId();
        pOutSessionId.updateSessionId(id);
        Engine.emit(qciHandle, QCIAlertEventId.QCI_EVT_ALERT_INITIATED.getEventCode(), Engine.make(
                QCIAlertInitiatedEventType.class, long.class, id, QCIAddressData.class, pTargetAddrs,
                short.class, nAlertIndex, short.class, nPreferredAddrIndex));
        Engine.emit(qciHandle, QCIAlertEventId.QCI_EVT_ALERT_SENT_STATUS.getEventCode(), Engine.make(
                QCIAlertSentStatusEventType.class, long.class, id, int.class, 0));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciGetAlertTextByIndex(long qciHandle, short nAlertIndex, QCIAlertGetAlertString pAlertText) {
        if (nAlertIndex < 0 || nAlertIndex >= Engine.alertTexts.size()) {
            return QCIErrorType.QCI_ERROR_OUT_OF_RANGE.getErrCode();
        }
        pAlertText.updateResponseString(Engine.alertTexts.get(nAlertIndex));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciAlertNativeGetAlertCount(long qciHandle, QCIAlertCount pAlertCount) {
        pAlertCount.updateResponseString(Engine.alertTexts.size());
        return Engine.SUCCESS;
    }
}
