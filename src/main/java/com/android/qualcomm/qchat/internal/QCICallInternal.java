/*
 * Exposes call control to binder clients and relays call events from the native layer back to
 * listeners. Each control method checks that the native handle is non-null and non-negative,
 * validates its arguments, calls the matching native function while holding QChatMutex, and
 * converts the int result with QCIErrorType.toQCIErrorType. The constructor obtains the handle
 * through QCI.createInterface, and init hands mJNIEventListener to the native layer, which is the
 * only place this class passes it on. Native events are queued in mPayloadVector and a Runnable is
 * posted to mHandler. That Runnable drains the queue in order, turns each event into a
 * QCICallEventPayload and delivers it to the registered remote listeners first and then to the
 * single in-process listener.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.call.QCICallConnectedEventType;
import com.android.qualcomm.qchat.call.QCICallConversionMissedIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionRcvdIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusType;
import com.android.qualcomm.qchat.call.QCICallEndedEventType;
import com.android.qualcomm.qchat.call.QCICallEventIListener;
import com.android.qualcomm.qchat.call.QCICallEventListener;
import com.android.qualcomm.qchat.call.QCICallEventId;
import com.android.qualcomm.qchat.call.QCICallEventPayload;
import com.android.qualcomm.qchat.call.QCICallFailedEventType;
import com.android.qualcomm.qchat.call.QCICallFloorStatusEventType;
import com.android.qualcomm.qchat.call.QCICallGroupStatusEventType;
import com.android.qualcomm.qchat.call.QCICallInitiatedEventType;
import com.android.qualcomm.qchat.call.QCICallInviteReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallMembersInviteInProgressType;
import com.android.qualcomm.qchat.call.QCICallMembersInvitedEventType;
import com.android.qualcomm.qchat.call.QCICallMissedEventType;
import com.android.qualcomm.qchat.call.QCICallReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallSetUpCompleteIndEventType;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallSetupInProgressType;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.call.QCICallUserActionType;
import com.android.qualcomm.qchat.call.QCICurrentCallParam;
import com.android.qualcomm.qchat.call.QCICurrentCallSettingType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.lqi.QCILQIEventType;

import java.util.Vector;

/**
 * Extends the generated QCICall.Stub, so remote callers reach these public methods through binder
 * threads. Concurrent calls are serialized only around the native calls themselves, not around the
 * argument checks.
 */
public class QCICallInternal extends QCICall.Stub
{

    /**
     * Used both as the log tag and as the owner key passed to QChatMutex.acquireLock and
     * releaseLock.
     */
    private static final String TAG = "QCICallService";
    /**
     * Interface identifier handed to QCI.createInterface in the constructor to obtain the handle
     * used by every native call.
     */
    private static final int QCI_IID_CALL = 0x01091027;

    /**
     * FIFO queue of events not yet delivered. mJNIEventListener appends to it on whatever thread
     * the native layer calls from, and handleRemoteCallbacks reads and removes entries on
     * mHandler's thread. Each single add, get or remove is covered by Vector's own
     * synchronization.
     */
    private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();

    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread, so every
     * event is delivered on that thread. Constructing this object on a thread without a Looper
     * makes this initializer throw.
     */
    private final Handler mHandler = new Handler();
    /**
     * Holds the native interface handle. The constructor starts it at -1 and passes it to
     * QCI.createInterface. Every public method treats null or a value below zero as not
     * initialized and returns QCI_FAILED.
     */
    private QCIHandle handle;
    public QCIEventListner mCallEventListner;

    /**
     * Each native entry point takes the interface handle first and returns an int status, which
     * the Java wrappers convert with QCIErrorType.toQCIErrorType. This one also receives the
     * listener that the native layer reports events through.
     */
    private native int qciCallNativeInit(long qciHandle, QCIEventListner eventListner);

    private native int qciCallNativeStart( long qciHandle, QCITargetListType targetList,
            QCICallSetupDataType callSetupData, QCISessionId OutSessionId);
    private native int qciCallNativeConvertHDCToFFDCall(long qciHandle, long sessionId);
    private native int qciCallNativeRespondHDCToFFDConversion(long qciHandle, long sessionId, boolean accept);
    private native int qciCallNativeEnd(long qciHandle, long sessionId);

    private native int qciCallNativeRequestFloor(long qciHandle, long sessionId);
    private native int qciCallNativeReleaseFloor(long qciHandle, long sessionId);
    /**
     * userAcionEvent receives QCICallUserActionType.ordinal(), so reordering or inserting enum
     * constants changes the number the native layer sees.
     */
    private native int qciCallNativeInitiateUserAction(long qciHandle, long sessionId, int userAcionEvent);
    private native int qciCallNativeInviteToCall(long qciHandle, long sessionId, QCITargetListType targetCallList);
    private native int qciCallNativeInviteToChatroom(long qciHandle, long sessionId);
    /**
     * callParamType is likewise sent as QCICurrentCallParam.ordinal(), so the enum order must stay
     * in step with the native side.
     */
    private native int qciCallNativeChangeCurrentCallPref(long qciHandle, long sessionId, int callParamType, QCICurrentCallSettingType aCallSettingType);

    /**
     * The single in-process listener set by init(QCICallEventIListener). A later call to that init
     * replaces it rather than adding a second one, and it is notified after the remote listeners
     * for each event.
     */
    private QCICallEventIListener mListner = null;
    /**
     * The following remote event listener are used by the remote applications
     * which runs on there own process.
     */
    private final RemoteCallbackList<QCICallEventListener> mEventListner =
            new RemoteCallbackList<QCICallEventListener>();

    /**
     * If createInterface reports an error, the failure is only logged and the object is still
     * built. Later methods then rely on the handle check to refuse calls.
     */
    public QCICallInternal() {

        //init interface
        QCIErrorType retCode;
        // Starting at -1 means a handle that createInterface never set still reads as not
        // initialized.
        this.handle = new QCIHandle(-1);

        retCode = QCI.createInterface(QCI_IID_CALL, this.handle);
        if (retCode != QCIErrorType.QCI_SUCCESS) {
            QAALLog.e(TAG, "QCI_IID_CALL createInterface failed. Error="+retCode);
        }

    }

    /**
     * Registers a remote listener that lives in another process. The native init runs under the
     * lock, and the listener is added to the RemoteCallbackList whatever the native result is.
     * That native code is converted and returned as is. RemoteCallbackList.register ignores a
     * binder that is already registered, so calling this twice with the same listener does not
     * double the deliveries, but each call does run the native init again.
     */
    public QCIErrorType init(QCICallEventListener eventListner) {

        QAALLog.i(TAG, "init() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0)|| (eventListner == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode=qciCallNativeInit(this.handle.longValue(),mJNIEventListener);
        QChatMutex.releaseLock(TAG);
        mEventListner.register(eventListner);

        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * In-process variant of init. It runs the same checks and the same native init, then stores
     * the listener in mListner, replacing any earlier one.
     */
    public QCIErrorType init(QCICallEventIListener eventListner) {

        QAALLog.i(TAG, "init() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0)|| (eventListner == null)) {
            return QCIErrorType.QCI_FAILED;
        }
        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode=qciCallNativeInit(this.handle.longValue(),mJNIEventListener);
        QChatMutex.releaseLock(TAG);
        mListner = eventListner;
        return QCIErrorType.toQCIErrorType(retCode);
    }

    //This function is used to start any type of call.
    //targetCallList may only be NULL (or empty) when the call type is undefined,
    //which clears all targets; otherwise QCI_INVALID_PARM is returned. Also
    //QCI_INVALID_PARM is returned if the valid types of targetCallList are not populated.
    public QCIErrorType start( QCITargetListType targetCallList, QCICallSetupDataType callSetupData,
            QCISessionId OutSessionId)
    {

        QAALLog.i(TAG, "start() is called");
        // First case: there is no target list, or the list has neither an address list nor a
        // conference id list. This is accepted only to clear targets, which requires callSetupData
        // to be non-null with mCallType QCI_CALL_TYPE_UNDEFINED. For example, start(null, setup
        // with UNDEFINED type, id) reaches the native start with a null list, while start(null,
        // null, id) returns QCI_INVALID_PARM.
        if ((targetCallList == null) ||
                (targetCallList.mAddressList == null &&
                targetCallList.mConfIdList == null))
        {
            if ((callSetupData != null) &&
                    (callSetupData.mCallType == QCICallType.QCI_CALL_TYPE_UNDEFINED))
            {
                //according to API user can call Start() with NULL params to clear all targets
                QAALLog.i(TAG, "Start() is called with null params to clear targets!");
                int retCode=0;
                QChatMutex.acquireLock(TAG);
                retCode =  qciCallNativeStart(this.handle.longValue(), targetCallList, callSetupData, OutSessionId);
                QChatMutex.releaseLock(TAG);
                return QCIErrorType.toQCIErrorType(retCode);
            }
            return QCIErrorType.QCI_INVALID_PARM;
        }
        // An address list that is present must have a positive count and a non-null array. For
        // example, mAddressCount 0 is rejected even if mAddresses is set. When a valid address
        // list is present, the conference id list is never examined.
        if ( ( targetCallList.mAddressList != null) &&
                ( targetCallList.mAddressList.mAddressCount <= 0 ||
                targetCallList.mAddressList.mAddresses == null))
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        // the conference id list is only checked when no address list is given
        if ( ( targetCallList.mAddressList == null) &&
                ( targetCallList.mConfIdList.mConfIdCount <= 0 ||
                targetCallList.mConfIdList.mConfIdType == null))
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0) )
        {
            return QCIErrorType.QCI_FAILED;
        }

        int retCode=0;
        // Every native call in this class is bracketed by acquireLock and releaseLock with TAG, so
        // binder calls reach the native layer one at a time.
        QChatMutex.acquireLock(TAG);
        retCode =  qciCallNativeStart(this.handle.longValue(), targetCallList, callSetupData, OutSessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * Only the handle is checked. sessionId is forwarded as given, and its validity is decided by
     * the native layer's return code.
     */
    public QCIErrorType convertHDCToFFDCall(long sessionId) {

        QAALLog.i(TAG, "convertHDCToFFDCall() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode =  qciCallNativeConvertHDCToFFDCall(this.handle.longValue(), sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }


      /*============================================================================

    @FUNCTION:  respondHDCToFFDConversion

    @DESCRIPTION:
        Method to respond to the conversion request to full Duplex

    @PARAM[IN]:
      sessionId : session Id
      accept : whether user accepts the conversion from Half-Duplex to Full-Duplex

      ============================================================================*/
    public QCIErrorType respondHDCToFFDConversion(long sessionId, boolean accept) {

        // Forwards the caller's accept or reject decision for the conversion together with
        // sessionId. The only local check is that the handle is initialized.
        QAALLog.i(TAG, "respondHDCToFFDConversion() is called");
        // check intialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }
        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode =  qciCallNativeRespondHDCToFFDConversion(this.handle.longValue(), sessionId, accept);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    public QCIErrorType end(long sessionId) {
        // Ends the session identified by sessionId. No local session bookkeeping exists, so an
        // unknown id is reported only through the native return code.
        QAALLog.i(TAG, "end() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }
        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode =  qciCallNativeEnd(this.handle.longValue(), sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    public QCIErrorType requestFloor(long sessionId) {
        // The return code only reflects the native call. Like every other native call here, it
        // runs under the shared lock.
        QAALLog.i(TAG, "requestFloor() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode =  qciCallNativeRequestFloor(this.handle.longValue(), sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    public QCIErrorType releaseFloor(long sessionId) {
        // Same pattern as requestFloor: a handle check, then a locked native call with the
        // unchanged sessionId.
        QAALLog.i(TAG, "releaseFloor() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode =  qciCallNativeReleaseFloor(this.handle.longValue(), sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }
    /**
     * @return QCI_SUCCESS : if successfully send the call user action.<br>
     * QCI_INVALID_PARM : if the user action is invalid.<br>
     * QCI_FAILED: if the call is not initialized.
     */
    public QCIErrorType initiateUserAction(long sessionId, QCICallUserActionType userAction) throws RemoteException
    {
        QAALLog.i(TAG, "initiateUserAction() is called");

        // Unlike start, the handle is checked before the arguments, so an uninitialized object
        // returns QCI_FAILED even for a null action. The action check then rejects null and the
        // two sentinel constants, UNDEFINED and MAX.
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        // check user action
        if ( (userAction == null) || (userAction == QCICallUserActionType.QCI_USER_ACTION_MAX)||
                userAction == QCICallUserActionType.QCI_USER_ACTION_UNDEFINED)
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        int retCode=0;
        QChatMutex.acquireLock(TAG);
        // ordinal() of the validated action is what the native side receives. For example, if an
        // action is the third constant, the native side gets 2.
        retCode = qciCallNativeInitiateUserAction(this.handle.longValue(), sessionId ,userAction.ordinal());
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);

    }
    /*============================================================================

    @FUNCTION:  inviteToCall

    @DESCRIPTION:
          Method to send an invite to member to join call

    @PARAM[IN]:
          sessionId : session Id
          targetCallList - list of target addresses or conference ids

      ============================================================================*/
    public QCIErrorType inviteToCall(long sessionId, QCITargetListType targetCallList) {
        QAALLog.i(TAG, "inviteToCall() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        // Unlike start, there is no clear-targets form here, so a null list is always
        // QCI_INVALID_PARM.
        if (targetCallList == null)
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        // Same address-list rule as start. Because there is no earlier guard for the case where
        // both sublists are null, the next check also tests mConfIdList for null. For example, a
        // list with both sublists null returns QCI_INVALID_PARM at that check.
        if ( ( targetCallList.mAddressList != null) && ( targetCallList.mAddressList.mAddressCount <= 0 ||
                targetCallList.mAddressList.mAddresses == null))
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        // without an address list a valid conference id list is required
        if ( ( targetCallList.mAddressList == null) && ( targetCallList.mConfIdList == null ||
                targetCallList.mConfIdList.mConfIdCount <= 0 ||
                targetCallList.mConfIdList.mConfIdType == null))
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }

        // The handle was already confirmed at the top of the method, so only the validated list
        // and sessionId go to the native layer.
        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode = qciCallNativeInviteToCall(this.handle.longValue(), sessionId, targetCallList);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    public QCIErrorType inviteToChatroom(long sessionId) {
        // Takes only a session id. After the handle check it forwards directly, with no argument
        // validation.
        QAALLog.i(TAG, "inviteToChatroom() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode = qciCallNativeInviteToChatroom(this.handle.longValue(), sessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /*============================================================================

    @FUNCTION:  changeCurrentCallPref

    @DESCRIPTION:
          Method to change the preference of the current call

    @PARAM[IN]:
          sessionId - session Id
          callParamType - call parameter to be changed
          callSettingType - call settings to be updated.

      ============================================================================*/
    public QCIErrorType changeCurrentCallPref(long sessionId, QCICurrentCallParam callParamType, QCICurrentCallSettingType callSettingType) {
        QAALLog.i(TAG, "changeCurrentCallPref() is called");
        // check initialization
        if ((this.handle== null) || (this.handle.longValue() < 0))
        {
            return QCIErrorType.QCI_FAILED;
        }

        // Only the parameter selector is validated here. callSettingType is passed to the native
        // layer as given, including null.
        if (callParamType == null)
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }

        int retCode=0;
        QChatMutex.acquireLock(TAG);
        retCode = qciCallNativeChangeCurrentCallPref(this.handle.longValue(), sessionId, callParamType.ordinal(), callSettingType);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }


    // Posted to the handler to deliver the cached events.
    final Runnable mPostEvents = new Runnable() {
        // Runs on mHandler's thread. One run is posted per queued event, but each run drains the
        // whole queue, so later runs can find nothing left to do.
        public void run(){
            handleRemoteCallbacks();
        }
    };
    /*============================================================================

      @FUNCTION:  handleRemoteCallbacks

      @DESCRIPTION:
            Handles the remote callbacks

      @RETURN VALUE:
            NONE

      ============================================================================*/
    public void handleRemoteCallbacks()
    {
        QAALLog.i(TAG, "handleRemoteCallbacks is called");
        // An empty queue here is the normal result of an earlier run having already delivered
        // events whose own posts are still pending. In that case the method logs and returns.
        if (this.mPayloadVector.isEmpty())
        {
            QAALLog.e(TAG, "mPayloadVector is Empty");
            return;
        }
        // Works from the head and removes an entry only after delivering it, so events appended by
        // the native layer during delivery are picked up by the same loop, in arrival order.
        while (!this.mPayloadVector.isEmpty())
        {
            QCICachePayload myPayload = this.mPayloadVector.get(0);

            int event = myPayload.mEventId;
            Object payload = myPayload.mPayload;

            // callPayload is null for event ids that createCallEventPayload does not map. Such
            // entries are logged and then removed below without any listener seeing them.
            QCICallEventPayload callPayload = createCallEventPayload(event,payload);
            QCICallEventId callEventId = QCICallEventId.convertToEventId(event);
            if ( callPayload != null) {
                // beginBroadcast returns the number of live listeners and must be paired with
                // finishBroadcast before the next iteration calls beginBroadcast again.
                final int N = this.mEventListner.beginBroadcast();
                if ( N == 0) {
                    QAALLog.e(TAG, "No registered broadcast listners :( !!");
                }
                // Every remote listener receives the same callPayload object in index order.
                // Catching RemoteException per listener means one dead process does not stop
                // delivery to the rest.
                for (int i = 0; i < N; i++) {
                    try {
                        QAALLog.i(TAG, "Calling remoteCallback");
                        (this.mEventListner.getBroadcastItem(i)).handleEvent(callEventId, callPayload);
                        QAALLog.i(TAG, "Done calling remoteCallback");
                    } catch (RemoteException e) {

                        // The RemoteCallBackList will take care of removing the dead listeners.
                        e.printStackTrace();
                    }
                }
                this.mEventListner.finishBroadcast();
                // The in-process listener is called directly, not through binder, and only after
                // the remote broadcast has finished.
                if ( (mListner != null )) {
                    mListner.handleEvent(callEventId,callPayload);
                }
                QAALLog.i(TAG, "Finish broadcast");
            } else {
                QAALLog.e(TAG, "Couln't create call Event payload");
            }

            // Removing the head only now keeps index 0 pointing at the entry just processed, while
            // new events go to the tail.
            this.mPayloadVector.remove(0);
        }
    }
    /*============================================================================

    @FUNCTION:  mJNIEventListener.handleEvent()

    @DESCRIPTION:
          Handles an event sent from the native layer by caching it and
          posting its delivery to the handler

    @RETURN VALUE:
          NONE

      ============================================================================*/


    public  QCIEventListner mJNIEventListener
    = new QCIEventListner() {
        // Called by the native layer for each event. It appends the event before posting, so the
        // posted run is certain to find it in the queue. Each event produces exactly one post.
        public void handleEvent(
                int event,
                Object payload){
            QAALLog.i(TAG, "Received event: " + event);
            QCICachePayload myPayload = new QCICachePayload();
            myPayload.mEventId = event;
            myPayload.mPayload = payload;
            // add goes to the tail, which keeps the delivery order in handleRemoteCallbacks the
            // same as the arrival order.
            mPayloadVector.add(myPayload);
            mHandler.post(mPostEvents);
        }

    };

    /*============================================================================

    @FUNCTION:  createCallEventPayload

    @DESCRIPTION:
            Builds the call event payload for an event sent from the native layer

    @RETURN VALUE:
            The call event payload, or null if the event can't be mapped

      ============================================================================*/
    public QCICallEventPayload createCallEventPayload( int event, Object payload)
    {
        // Maps one native event to a fresh payload. mEventType is set, and at most one
        // event-specific field is filled, leaving the others at their defaults. Each case casts
        // payload to the class expected for that event id, so an object of another class throws
        // ClassCastException. A null payload casts without error, leaving the field null, and the
        // payload is still returned.
        QCICallEventPayload callPayload = new QCICallEventPayload();
        QCICallEventId eventId = QCICallEventId.convertToEventId(event);
        switch(eventId) {
            case QCI_EVT_CALL_INITIATED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_INITIATED event payload");
                    QCICallInitiatedEventType callInitEvent = (QCICallInitiatedEventType) payload;
                    // mEventType is taken from the enum constant's getEventId rather than from the
                    // raw int argument.
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_INITIATED.getEventId();
                    callPayload.mCallInitiatedEvent = callInitEvent;
                    break;
                }
            case QCI_EVT_CALL_CONNECTED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_CONNECTED event payload");
                    QCICallConnectedEventType callConnectEvent = (QCICallConnectedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_CONNECTED.getEventId();
                    callPayload.mCallConnectedEvent = callConnectEvent;
                    break;
                }
            case QCI_EVT_CALL_RECEIVED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_RECEIVED event payload");
                    // Example: an int that convertToEventId maps to QCI_EVT_CALL_RECEIVED produces
                    // a payload whose mCallReceivedEvent holds the cast object.
                    QCICallReceivedEventType callRcvdEvent = (QCICallReceivedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_RECEIVED.getEventId();
                    callPayload.mCallReceivedEvent = callRcvdEvent;
                    break;
                }
            case QCI_EVT_CALL_STATUS_FLOOR_INFO:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_STATUS_FLOOR_INFO event payload");
                    QCICallFloorStatusEventType floorStatusEvent = (QCICallFloorStatusEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_STATUS_FLOOR_INFO.getEventId();
                    callPayload.mCallFloorStatusEvent = floorStatusEvent;
                    break;
                }
            case QCI_EVT_CALL_GROUPSTATUS_INFO:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_GROUPSTATUS_INFO event payload");
                    QCICallGroupStatusEventType groupStatusEvent = (QCICallGroupStatusEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_GROUPSTATUS_INFO.getEventId();
                    callPayload.mCallGroupStatusEvent = groupStatusEvent;
                    break;
                }
            case QCI_EVT_CALL_MISSED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_MISSED event payload");
                    // As with the other cases, the object from the native layer is stored by
                    // reference, not copied.
                    QCICallMissedEventType callMissedEvent = (QCICallMissedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_MISSED.getEventId();
                    callPayload.mCallMissedEvent = callMissedEvent;
                    break;
                }
            case QCI_EVT_CALL_FAILED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_FAILED event payload");
                    QCICallFailedEventType callFailedEvent = (QCICallFailedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_FAILED.getEventId();
                    callPayload.mCallFailedEvent = callFailedEvent;
                    break;
                }
            case QCI_EVT_CALL_MEMBERS_INVITED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_MEMBERS_INVITED event payload");
                    QCICallMembersInvitedEventType membersInvitedEvent = (QCICallMembersInvitedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_MEMBERS_INVITED.getEventId();
                    callPayload.mCallMembersInvitedEvent = membersInvitedEvent;
                    break;
                }
            case QCI_EVT_CALL_INVITE_RECEIVED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_INVITE_RECEIVED event payload");
                    QCICallInviteReceivedEventType callInviteRcvdEvent = (QCICallInviteReceivedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_INVITE_RECEIVED.getEventId();
                    callPayload.mCallInviteReceivedEvent = callInviteRcvdEvent;
                    break;
                }
            case QCI_EVT_CALL_ENDED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_END event payload.");
                    QCICallEndedEventType callEndedEvent = (QCICallEndedEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_ENDED.getEventId();
                    callPayload.mCallEndedEvent = callEndedEvent;
                    break;
                }
            // This event carries no data, so only the event type is set and payload is ignored.
            case QCI_EVT_CALL_NEED_TARGETINFO:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_NEED_TARGETINFO event payload.");
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_NEED_TARGETINFO.getEventId();
                    break;
                }
            case QCI_EVT_CALL_SETUP_IN_PROGRESS:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_SETUP_IN_PROGRESS event payload.");
                    QCICallSetupInProgressType callSetupInProgressEvent = (QCICallSetupInProgressType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_SETUP_IN_PROGRESS.getEventId();
                    callPayload.mCallSetupInProgressEvent = callSetupInProgressEvent;
                    break;
                }
            case QCI_EVT_MEMBERS_INVITE_IN_PROGRESS:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_MEMBERS_INVITE_IN_PROGRESS event payload.");
                    QCICallMembersInviteInProgressType membersInviteInProgressEvent = (QCICallMembersInviteInProgressType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_MEMBERS_INVITE_IN_PROGRESS.getEventId();
                    // Note the field name here is mCallMembersInviteInProgress, without the Event
                    // suffix that the neighbouring cases use.
                    callPayload.mCallMembersInviteInProgress = membersInviteInProgressEvent;
                    break;
                }
            case QCI_EVT_CALL_CONVERT_STATUS:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_CONVERT_STATUS event payload.");
                    QCICallConversionStatusType callConversionEvent = (QCICallConversionStatusType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_CONVERT_STATUS.getEventId();
                    callPayload.mCallConvertStatusEvent = callConversionEvent;
                    break;
                }
            case QCI_EVT_CALL_CONVERT_MISSED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_CONVERT_MISSED event payload.");
                    QCICallConversionMissedIndEventType callConvertMissedEvent = (QCICallConversionMissedIndEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_CONVERT_MISSED.getEventId();
                    // The conversion-related events each fill their own field: status, missed and
                    // received indications are kept apart.
                    callPayload.mCallConvertMissedIndEvent = callConvertMissedEvent;
                    break;
                }
            case QCI_EVT_CALL_CONVERT_RECEIVED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_CONVERT_RECEIVED event payload.");
                    QCICallConversionRcvdIndEventType callConvertReceivedEvent = (QCICallConversionRcvdIndEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_CONVERT_RECEIVED.getEventId();
                    callPayload.mCallConvertRcvdIndEvent = callConvertReceivedEvent;
                    break;
                }
            case QCI_EVT_CALL_AUDIO_REVOKED:
                {
                    // The audio revoked and restored events carry no data, only the event type.
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_AUDIO_REVOKED event payload");
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_AUDIO_REVOKED.getEventId();
                    break;
                }
            case QCI_EVT_CALL_AUDIO_RESTORED:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_AUDIO_RESTORED event payload");
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_AUDIO_RESTORED.getEventId();
                    break;
                }
            case QCI_EVT_CALL_SETUP_COMPLETE:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_CALL_SETUP_COMPLETE event payload.");
                    // The setup-complete indication is stored in mCallSetUpCompleteIndEvent.
                    QCICallSetUpCompleteIndEventType callSetUpCompleteIndEvent = (QCICallSetUpCompleteIndEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_CALL_SETUP_COMPLETE.getEventId();
                    callPayload.mCallSetUpCompleteIndEvent = callSetUpCompleteIndEvent;
                    break;
                }
            case QCI_EVT_LQI:
                {
                    QAALLog.i(TAG, "Creating QCI_EVT_LQI event payload.");
                    // The link quality data comes from the lqi package but travels in the same
                    // call event payload, in mLQIEvent.
                    QCILQIEventType eventData = (QCILQIEventType) payload;
                    callPayload.mEventType = QCICallEventId.QCI_EVT_LQI.getEventId();
                    callPayload.mLQIEvent = eventData;
                    break;
                }
            default:
                // Events that can't be mapped are dropped.
                QAALLog.i(TAG, "Received default event=" + event + " returning null payload.");
                // A null return makes handleRemoteCallbacks log the failure and still remove the
                // queue entry.
                return null;
        }

        // Only mapped events reach this point, so callers get a non-null payload with mEventType
        // set.
        return callPayload;
    }



};
