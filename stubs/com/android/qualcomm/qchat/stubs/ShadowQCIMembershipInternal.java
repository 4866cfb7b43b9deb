/*
 * Stand-in for the native engine's group membership (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIMembershipInternal;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListDataType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdDataType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.membership.QCIGroupMemberListEventType;
import com.android.qualcomm.qchat.membership.QCIGroupMemberType;
import com.android.qualcomm.qchat.membership.QCIGroupNameEventType;
import com.android.qualcomm.qchat.membership.QCIMembershipEventId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;

@Implements(QCIMembershipInternal.class)
public class ShadowQCIMembershipInternal extends ShadowBinder {
    @Implementation
    protected int qciMembershipNativeInit(long membershipHandle, QCIEventListner evHandler) {
        return Engine.listen(membershipHandle, evHandler);
    }

    /** The members of the asked group: the given address, or the targets of the given call. */
    @Implementation
    protected int qciMembershipNativeGetListOfMembers(long membershipHandle,
            QCIAddressOrConfIdOrSessionIdType pInfo, QCISessionId pOutSessionID) {
        QCIAddressOrConfIdOrSessionIdDataType data = ReflectionHelpers.getField(pInfo, "data");
        QCIAddressData[] members = new QCIAddressData[0];
        switch (pInfo.type) {
            case QCI_ADDR_TYPE:
                members = new QCIAddressData[] {data.mUrl};
                break;
            case QCI_SESSIONID_TYPE:
                Engine.Session session = Engine.sessions.get(data.mSessionId);
                if (session != null && session.targets != null
                        && ((QCITargetListType) session.targets).mAddressList != null) {
                    members = ((QCITargetListType) session.targets).mAddressList.mAddresses;
                }
                break;
            default:
                break;
        }
        long id = Engine.newSessionId();
        pOutSessionID.updateSessionId(id);
        QCIGroupMemberListEventType list = new QCIGroupMemberListEventType(id, members.length, false, (short) 0);
        for (int i = 0; i < members.length; i++) {
            list.mMember[i] = new QCIGroupMemberType(true, members[i]);
        }
        Engine.emit(membershipHandle, QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST.getEventId(), list);
        return Engine.SUCCESS;
    }

    /** The identity of the asked targets: their addresses and conference ids. */
    @Implementation
    protected int qciMembershipNativeGetGroupIdentity(long membershipHandle,
            QCIAddressListOrConfIdListType pTargetAddrList, QCISessionId pOutSessionId) {
        QCIAddressListOrConfIdListDataType data = pTargetAddrList.data;
        long id = Engine.newSessionId();
        pOutSessionId.updateSessionId(id);
        QCIGroupNameEventType name = new QCIGroupNameEventType(id, (short) 0, (short) 0, false, (short) 0);
        if (data.mAddrList != null) {
            name.mAddressList = data.mAddrList;
        }
        if (data.mConfIdList != null) {
            name.mConfIdList = data.mConfIdList;
        }
        Engine.emit(membershipHandle, QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPNAME.getEventId(), name);
        return Engine.SUCCESS;
    }
}
