/*
 * Stand-in for the native engine's half-duplex calls (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.call.QCICallConnectedEventType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusEnumType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusType;
import com.android.qualcomm.qchat.call.QCICallEndedEventType;
import com.android.qualcomm.qchat.call.QCICallEventId;
import com.android.qualcomm.qchat.call.QCICallFloorStatusEventType;
import com.android.qualcomm.qchat.call.QCICallInitiatedEventType;
import com.android.qualcomm.qchat.call.QCICallMembersInvitedEventType;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.call.QCICurrentCallSettingType;
import com.android.qualcomm.qchat.call.QCIFloorDeniedReasonType;
import com.android.qualcomm.qchat.call.QCIFloorStatusEnumType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.internal.QCICallInternal;
import com.android.qualcomm.qchat.internal.QCIEventListner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCICallInternal.class)
public class ShadowQCICallInternal extends ShadowBinder {
    static final int NOT_IN_A_CALL = QCIErrorType.QCI_ERROR_NOT_IN_A_CALL.getErrCode();

    @Implementation
    protected int qciCallNativeInit(long qciHandle, QCIEventListner eventListner) {
        return Engine.listen(qciHandle, eventListner);
    }

    @Implementation
    protected int qciCallNativeStart(long qciHandle, QCITargetListType targetList,
            QCICallSetupDataType callSetupData, QCISessionId OutSessionId) {
        if (callSetupData == null) {
            return QCIErrorType.QCI_INVALID_PARM.getErrCode();
        }
        if (callSetupData.mCallType == QCICallType.QCI_CALL_TYPE_UNDEFINED) {
            Engine.record("clearTargets");
            return Engine.SUCCESS;
        }
        long id = Engine.newSessionId();
        Engine.sessions.put(id, new Engine.Session(callSetupData.mCallType.ordinal(), targetList));
        OutSessionId.updateSessionId(id);
        Engine.emit(qciHandle, QCICallEventId.QCI_EVT_CALL_INITIATED.getEventId(), Engine.make(
                QCICallInitiatedEventType.class, long.class, id, QCICallType.class,
                callSetupData.mCallType, QCITargetListType.class, targetList));
        Engine.emit(qciHandle, QCICallEventId.QCI_EVT_CALL_CONNECTED.getEventId(),
                new QCICallConnectedEventType(id, false, new QCIConfIdType(), 0, 0));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallNativeEnd(long qciHandle, long sessionId) {
        Engine.Session call = Engine.sessions.remove(sessionId);
        if (call == null) {
            return NOT_IN_A_CALL;
        }
        Engine.emit(qciHandle, QCICallEventId.QCI_EVT_CALL_ENDED.getEventId(), Engine.make(
                QCICallEndedEventType.class, long.class, sessionId, int.class, call.callType,
                QCIConfIdType.class, new QCIConfIdType()));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallNativeRequestFloor(long qciHandle, long sessionId) {
        Engine.Session call = Engine.sessions.get(sessionId);
        if (call == null) {
            return NOT_IN_A_CALL;
        }
        QCIFloorStatusEnumType status = call.floorTaken ? QCIFloorStatusEnumType.QCI_FLOOR_DENIED
                : QCIFloorStatusEnumType.QCI_FLOOR_GRANTED;
        call.floorTaken = true;
        return floorStatus(qciHandle, sessionId, status);
    }

    @Implementation
    protected int qciCallNativeReleaseFloor(long qciHandle, long sessionId) {
        Engine.Session call = Engine.sessions.get(sessionId);
        if (call == null) {
            return NOT_IN_A_CALL;
        }
        if (!call.floorTaken) {
            return QCIErrorType.QCI_ERROR_BAD_STATE.getErrCode();
        }
        call.floorTaken = false;
        return floorStatus(qciHandle, sessionId, QCIFloorStatusEnumType.QCI_FLOOR_RELEASED);
    }

    private static int floorStatus(long qciHandle, long sessionId, QCIFloorStatusEnumType status) {
        Engine.emit(qciHandle, QCICallEventId.QCI_EVT_CALL_STATUS_FLOOR_INFO.getEventId(), Engine.make(
                QCICallFloorStatusEventType.class, long.class, sessionId,
                QCIFloorStatusEnumType.class, status, boolean.class, false, QCIAddressData.class, null,
                int.class, QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_FLOOR_BUSY.ordinal()));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallNativeInitiateUserAction(long qciHandle, long sessionId, int userAcionEvent) {
        if (!Engine.sessions.containsKey(sessionId)) {
            return NOT_IN_A_CALL;
        }
        Engine.record("initiateUserAction", sessionId, userAcionEvent);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallNativeInviteToCall(long qciHandle, long sessionId, QCITargetListType targetCallList) {
        return membersInvited(qciHandle, sessionId);
    }

    @Implementation
    protected int qciCallNativeInviteToChatroom(long qciHandle, long sessionId) {
        return membersInvited(qciHandle, sessionId);
    }

    private static int membersInvited(long qciHandle, long sessionId) {
        Engine.Session call = Engine.sessions.get(sessionId);
        if (call == null) {
            return NOT_IN_A_CALL;
        }
        Engine.emit(qciHandle, QCICallEventId.QCI_EVT_CALL_MEMBERS_INVITED.getEventId(), Engine.make(
                QCICallMembersInvitedEventType.class, long.class, sessionId, int.class, call.callType,
                int.class, QCIRejectReasonType.QCI_REJECT_NONE.ordinal(), QCIConfIdType.class, new QCIConfIdType()));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallNativeChangeCurrentCallPref(long qciHandle, long sessionId, int callParamType,
            QCICurrentCallSettingType aCallSettingType) {
        if (!Engine.sessions.containsKey(sessionId)) {
            return NOT_IN_A_CALL;
        }
        Engine.record("changeCurrentCallPref", sessionId, callParamType,
                aCallSettingType.mAddMemberDisable, aCallSettingType.mCallTerminationOption);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallNativeConvertHDCToFFDCall(long qciHandle, long sessionId) {
        return conversionStatus(qciHandle, sessionId, true);
    }

    @Implementation
    protected int qciCallNativeRespondHDCToFFDConversion(long qciHandle, long sessionId, boolean accept) {
        return conversionStatus(qciHandle, sessionId, accept);
    }

    private static int conversionStatus(long qciHandle, long sessionId, boolean accepted) {
        if (!Engine.sessions.containsKey(sessionId)) {
            return NOT_IN_A_CALL;
        }
        Engine.emit(qciHandle, QCICallEventId.QCI_EVT_CALL_CONVERT_STATUS.getEventId(), Engine.make(
                QCICallConversionStatusType.class, long.class, sessionId,
                QCICallConversionStatusEnumType.class, accepted ? QCICallConversionStatusEnumType.QCI_FFD_ACCEPTED
                        : QCICallConversionStatusEnumType.QCI_FFD_REJECTED,
                QCIRejectReasonType.class, QCIRejectReasonType.QCI_REJECT_NONE));
        return Engine.SUCCESS;
    }
}
