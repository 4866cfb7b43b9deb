package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.call.QCICallEventListener;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallUserActionType;
import com.android.qualcomm.qchat.call.QCICurrentCallParam;
import com.android.qualcomm.qchat.call.QCICurrentCallSettingType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

interface QCICall {
    QCIErrorType init(QCICallEventListener eventListner);
    QCIErrorType start(in QCITargetListType targetCallList, in QCICallSetupDataType callSetupData, out QCISessionId OutSessionId);
    QCIErrorType convertHDCToFFDCall(long sessionId);
    QCIErrorType respondHDCToFFDConversion(long sessionId, boolean accept);
    QCIErrorType end(long sessionId);
    QCIErrorType requestFloor(long sessionId);
    QCIErrorType releaseFloor(long sessionId);
    QCIErrorType initiateUserAction(long sessionId, in QCICallUserActionType userAction);
    QCIErrorType inviteToCall(long sessionId, in QCITargetListType targetCallList);
    QCIErrorType inviteToChatroom(long sessionId);
    QCIErrorType changeCurrentCallPref(long sessionId, in QCICurrentCallParam callParamType, in QCICurrentCallSettingType callSettingType);
}
