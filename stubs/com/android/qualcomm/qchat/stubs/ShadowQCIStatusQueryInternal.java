/*
 * Stand-in for the native engine's status queries (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetAddressData;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.common.QCITargetTypeEnum;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIStatusQueryInternal;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventId;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryGetString;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryInfoType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusStateType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

import java.util.ArrayList;
import java.util.List;

@Implements(QCIStatusQueryInternal.class)
public class ShadowQCIStatusQueryInternal extends ShadowBinder {
    @Implementation
    protected int qciNativeStatusQueryInit(long statusQueryInstance, QCIEventListner listner) {
        return Engine.listen(statusQueryInstance, listner);
    }

    @Implementation
    protected int qciStatusQueryNativeGetStatusProvisionedTotalCount(long statusQueryInstance,
            QCIStatusStateType statusTotalCount) {
        statusTotalCount.updateCount(Engine.statusTexts.size());
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciStatusQueryNativeGetStatusTextByIndex(long statusQueryInstance, int statusIndex,
            QCIStatusQueryGetString statusQueryString) {
        if (statusIndex < 0 || statusIndex >= Engine.statusTexts.size()) {
            return QCIErrorType.QCI_ERROR_OUT_OF_RANGE.getErrCode();
        }
        statusQueryString.updateResponseString(Engine.statusTexts.get(statusIndex));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciStatusQueryNativeQueryStatus(long statusQueryInstance, QCITargetListType targetAddrsList,
            QCISessionId sessionId) {
        List<QCIStatusQueryInfoType> infos = new ArrayList<QCIStatusQueryInfoType>();
        if (targetAddrsList.mAddressList != null) {
            for (int i = 0; i < targetAddrsList.mAddressList.mAddressCount; i++) {
                infos.add(info(QCITargetTypeEnum.QCI_TARGET_TYPE_ADDRESS, targetAddrsList.mAddressList.mAddresses[i], null));
            }
        }
        if (targetAddrsList.mConfIdList != null) {
            for (int i = 0; i < targetAddrsList.mConfIdList.mConfIdCount; i++) {
                infos.add(info(QCITargetTypeEnum.QCI_TARGET_TYPE_CONFID, null, targetAddrsList.mConfIdList.mConfIdType[i]));
            }
        }
        long id = Engine.newSessionId();
        sessionId.updateSessionId(id);
        QCIStatusQueryResultType result = new QCIStatusQueryResultType(infos.size(), id);
        result.mInfoTypeList = infos.toArray(new QCIStatusQueryInfoType[0]);
        Engine.emit(statusQueryInstance, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_QUERY_RESULT.getEventId(), result);
        return Engine.SUCCESS;
    }

    private static QCIStatusQueryInfoType info(QCITargetTypeEnum type, QCIAddressData address, Object confId) {
        return new QCIStatusQueryInfoType(Engine.make(QCITargetAddressData.class, int.class, type.ordinal(),
                QCIAddressData.class, address, com.android.qualcomm.qchat.common.QCIConfIdType.class, confId), 0L);
    }

    @Implementation
    protected int qciStatusQueryNativeCheckStatusNotify(long statusQueryInstance, QCIAddressData pTargetAddrs,
            long aliasIndex, QCISessionId sessionId) {
        long id = Engine.newSessionId();
        sessionId.updateSessionId(id);
        Engine.emit(statusQueryInstance, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_RESULT.getEventId(),
                new QCIStatusQueryNotifyResultType(0L, id));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciStatusQueryNativeSendStatusUpdate(long statusQueryInstance, QCIAddressData pTargetAddrs,
            long aliasIndexQueried, QCISessionId sessionId) {
        if (aliasIndexQueried < 0 || aliasIndexQueried >= Engine.statusTexts.size()) {
            return QCIErrorType.QCI_ERROR_OUT_OF_RANGE.getErrCode();
        }
        long id = Engine.newSessionId();
        sessionId.updateSessionId(id);
        Engine.emit(statusQueryInstance, QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_RESULT.getEventId(),
                new QCIStatusQueryUpdateResultType(0, id));
        return Engine.SUCCESS;
    }
}
