/*
 * Stand-in for the native engine's data share (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.datashare.QCIDataShareGroupRcvdStatusListType;
import com.android.qualcomm.qchat.datashare.QCIDataShareHistoryEventIDType;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusFinalEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareUserRcvdStatusListType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIPICDataShare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(QCIPICDataShare.class)
public class ShadowQCIPICDataShare {
    @Implementation
    protected int qciDataShareNativeInit(long nativeHandle, QCIEventListner evHandler) {
        return Engine.listen(nativeHandle, evHandler);
    }

    /** Sends the data and reports it sent, then delivered to each target. */
    @Implementation
    protected int qciDataShareNativeSend(long nativeHandle, QCITargetListType pTargetAddrs,
            QCIDataSharePayload sendDataPayload, boolean bWaitForPTTKey, int nPreferredAddressIndex,
            QCISessionId pOutSessionId) {
        long id = Engine.newSessionId();
        pOutSessionId.updateSessionId(id);
        QCIDataShareHistoryEventIDType history =
                new QCIDataShareHistoryEventIDType(ByteBuffer.allocate(8).putLong(id).array());
        int users = pTargetAddrs.mAddressList == null ? 0 : pTargetAddrs.mAddressList.mAddressCount;
        int groups = pTargetAddrs.mConfIdList == null ? 0 : pTargetAddrs.mConfIdList.mConfIdCount;
        Engine.emit(nativeHandle, QCIDataShareEventId.QCI_EVT_DSH_SENT.getEventCode(),
                new QCIDataShareSentEventType(id, history));
        Engine.emit(nativeHandle, QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL.getEventCode(),
                new QCIDataShareSentStatusFinalEventType(id, new QCIConfIdType(), history,
                        new QCIDataShareUserRcvdStatusListType(users), new QCIDataShareGroupRcvdStatusListType(groups),
                        sendDataPayload.mRetentionPolicyType, sendDataPayload.mRetentionPolicyValue, 0));
        return Engine.SUCCESS;
    }
}
