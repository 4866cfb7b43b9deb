/*
 * Stand-in for the native engine's QSP extension messages (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIQSPSendExDataType;
import com.android.qualcomm.qchat.common.QCIQspExtnAuthParamsType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIQspExtnInternal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

import java.util.Arrays;

@Implements(QCIQspExtnInternal.class)
public class ShadowQCIQspExtnInternal extends ShadowBinder {
    @Implementation
    protected int qciQspExtnNativeInit(long handle, QCIEventListner evListener) {
        return Engine.listen(handle, evListener);
    }

    @Implementation
    protected int qciQspExtnNativeSendQSPResponse(long handle, byte[] pQSPMsgRspToSend,
            int nQspMsgRspToSendLength, int nTransactionNo, QCIQSPSendExDataType sendExData) {
        Engine.qspResponses.put(nTransactionNo, Arrays.copyOf(pQSPMsgRspToSend, nQspMsgRspToSendLength));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciQspExtnNativeGetQSPAuthParams(long handle, QCIQspExtnAuthParamsType[] authParams) {
        for (int i = 0; i < authParams.length; i++) {
            authParams[i] = Engine.authParams;
        }
        return Engine.SUCCESS;
    }
}
