/*
 * Wraps a native membership interface and relays its events to listeners. The constructor gets a
 * native handle from QCI.createInterface. The two init overloads register native callbacks under
 * QChatMutex; one stores a Binder listener in a RemoteCallbackList and the other stores a single
 * in-process listener. Native callbacks run on a JNI thread: they queue each event in
 * mPayloadVector and post mPostEvents to mHandler. handleRemoteCallbacks then empties that queue
 * on the handler's thread and sends each event to the remote listeners first and the in-process
 * listener second. getListOfMembers and getGroupIdentity check their input and hand it, with the
 * session id object, to native code.
 */
package com.android.qualcomm.qchat.internal;

import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.membership.QCIGroupMemberListEventType;
import com.android.qualcomm.qchat.membership.QCIGroupNameEventType;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.membership.QCIMembershipEventIListener;
import com.android.qualcomm.qchat.membership.QCIMembershipEventId;
import com.android.qualcomm.qchat.membership.QCIMembershipEventListener;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;

import java.util.Vector;

public class QCIMembershipInternal extends QCIMembership.Stub{

    private final String TAG = "QCIMembership";
    private QCIHandle handle;
    /**
     * Interface id passed to QCI.createInterface to get the membership handle.
     */
    private static final int QCI_IID_MEMBERSHIP =17371179;
    /**
     * Single in-process listener set by init(QCIMembershipEventIListener); while it is null,
     * handleRemoteCallbacks only notifies remote listeners.
     */
    private QCIMembershipEventIListener mListner = null;

    /**
     * Every native method takes handle.longValue() and returns an int code, which callers map with
     * QCIErrorType.toQCIErrorType.
     */
    private native int qciMembershipNativeInit(long membershipHandle, QCIEventListner evHandler);
    public native int qciMembershipNativeGetListOfMembers(long membershipHandle,
            QCIAddressOrConfIdOrSessionIdType pInfo, QCISessionId pOutSessionID);
    public native int qciMembershipNativeGetGroupIdentity(long membershipHandle,
            QCIAddressListOrConfIdListType pTargetAddrList, QCISessionId pOutSessionId);

    /**
     * The handle starts at -1 and createInterface fills it in. A failure is only logged, and any
     * method that then sees a negative handle returns QCI_ERROR_BAD_VALUE without calling native
     * code.
     */
    public QCIMembershipInternal() {
        handle = new QCIHandle(-1);
        QCIErrorType err = QCI.createInterface(QCI_IID_MEMBERSHIP, handle);
        if (err != QCIErrorType.QCI_SUCCESS)
        {
            QAALLog.e("Error", "QCI_IID_MEMBERSHIP createInterface failed. Error=" + err);
        }
    }

    /**
     * FIFO queue between the JNI callback thread, which adds, and the handler thread, which reads
     * and removes. Each Vector call is synchronized on its own.
     */
    private Vector<QCICachePayload> mPayloadVector = new Vector<QCICachePayload>();

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs this object, so
     * queued events are delivered on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * One run empties the whole queue. A later post that finds the queue already empty just logs
     * and returns.
     */
    final Runnable mPostEvents = new Runnable()
    {
        public void run()
        {
            handleRemoteCallbacks();
        }
    };
    /**
     * Does no event processing on the JNI thread. It wraps the id and payload, adds them to the
     * end of the queue so arrival order is kept, and posts a drain to mHandler.
     */
    public QCIEventListner mQCIMembershipEventHandler = new QCIEventListner(){
        public void handleEvent(int evt, java.lang.Object pPayload)
        {
            QAALLog.i(TAG, "Membership received callback from JNI layer.  Callback context.  Switch to QChat Service context");
            QCICachePayload myPayload = new QCICachePayload();
            myPayload.mEventId = evt;
            myPayload.mPayload = pPayload;
            mPayloadVector.add(myPayload);
            mHandler.post(mPostEvents);
        }
    };

    @Override
    public QCIErrorType init(QCIMembershipEventListener evListener)
    {
        QAALLog.i(TAG, "init() is called");

        // A null handle or null listener gives QCI_INVALID_PARM. A non-null but negative handle
        // gives QCI_ERROR_BAD_VALUE.
        if ( handle == null ||  handle.longValue() < 0 || evListener == null)
        {
            QAALLog.e(TAG,"init Membership Failed");
            if( handle == null || evListener == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }
        // The mutex is held only for the native call, not for the listener registration.
        QChatMutex.acquireLock(TAG);
        int retCode = qciMembershipNativeInit(handle.longValue(), mQCIMembershipEventHandler);
        QChatMutex.releaseLock(TAG);
        // The listener is registered whatever code native init returned.
        qciMembershipCallbackList.register(evListener);
        QAALLog.i(TAG, "init() is done with " + QCIErrorType.toQCIErrorType(retCode).toString() );
        return QCIErrorType.toQCIErrorType(retCode);
    }

    /**
     * In-process variant: same checks and native init, but calling it again replaces the previous
     * in-process listener instead of adding one.
     */
    public QCIErrorType init(QCIMembershipEventIListener evListener)
    {
        QAALLog.i(TAG, "init() is called");

        if ( handle == null ||  handle.longValue() < 0 || evListener == null)
        {
            QAALLog.e(TAG,"init Membership Failed");
            if( handle == null || evListener == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciMembershipNativeInit(handle.longValue(), mQCIMembershipEventHandler);
        QChatMutex.releaseLock(TAG);

        // Save the in-process listener
        mListner = evListener;
        QAALLog.i(TAG, "init() is done with " + QCIErrorType.toQCIErrorType(retCode).toString() );
        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType getListOfMembers(QCIAddressOrConfIdOrSessionIdType pInfo,QCISessionId pOutSessionID)
    {
        // Handle checks match init: null gives QCI_INVALID_PARM and negative gives
        // QCI_ERROR_BAD_VALUE.
        if ( handle == null ||  handle.longValue() < 0)
        {
            QAALLog.e(TAG,"getListOfMembers Membership Failed");
            if( handle == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }
        // pInfo must be non-null because its type is read here. A QCI_UNKNOWN type is rejected
        // before native code is reached.
        if(pInfo.type == QCIAddressOrConfIdOrSessionIdEnumType.QCI_UNKNOWN)
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciMembershipNativeGetListOfMembers(handle.longValue(), pInfo, pOutSessionID);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    @Override
    public QCIErrorType getGroupIdentity(QCIAddressListOrConfIdListType pTargetAddrList,QCISessionId pOutSessionId)
    {
        if ( handle == null ||  handle.longValue() < 0)
        {
            QAALLog.e(TAG,"getGroupIdentity Membership Failed");
            if( handle == null )
            {
                return QCIErrorType.QCI_INVALID_PARM;
            }
            return QCIErrorType.QCI_ERROR_BAD_VALUE;
        }
        // pTargetAddrList must be non-null. A QCI_UNDEFINED list type returns QCI_INVALID_PARM
        // without a native call.
        if(pTargetAddrList.type ==  QCIAddressListOrConfIdListEnumType.QCI_UNDEFINED)
        {
            return QCIErrorType.QCI_INVALID_PARM;
        }
        QChatMutex.acquireLock(TAG);
        int retCode = qciMembershipNativeGetGroupIdentity(handle.longValue(), pTargetAddrList, pOutSessionId);
        QChatMutex.releaseLock(TAG);
        return QCIErrorType.toQCIErrorType(retCode);
    }

    //used for inter-process communication (IPC). Forwards events to remote listeners
    private final RemoteCallbackList<QCIMembershipEventListener> qciMembershipCallbackList = new RemoteCallbackList<QCIMembershipEventListener>();

    /**
     * Processes the queue head first and removes it only after delivery. Only GROUPNAME and
     * GROUPMEMBERLIST events build an event object; INITIATED, GROUPCALLMEMBERDETAILS, UNKNOWN and
     * any other id leave it null and are dropped.
     */
    public void handleRemoteCallbacks()
    {
        QAALLog.i(TAG, "handleRemoteCallbacks is called");
        int myEvent;
        Object myPayload;

        QCICachePayload myCachePayload;
        QCIMembershipEventId membershipEventId;

        // Reached when an earlier post has already emptied the queue.
        if( mPayloadVector.isEmpty() )
        {
            QAALLog.e(TAG,"mPayloadVector is Empty");
            return;
        }

        while( ! mPayloadVector.isEmpty() )
        {
            myCachePayload = mPayloadVector.get(0);

            myEvent = myCachePayload.mEventId;
            myPayload = myCachePayload.mPayload;

            membershipEventId = QCIMembershipEventId.convertToEventId(myEvent);
            QCIMembershipEventType myMembershipEvent = null;

            if( membershipEventId ==  QCIMembershipEventId.QCI_EVT_MEMBERSHIP_INITIATED )
            {
                QAALLog.i(TAG, "myPayload is " + membershipEventId.toString() );
                QAALLog.i(TAG, "not handling");
            }
            else if(membershipEventId ==  QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPNAME)
            {
                // The payload must be a QCIGroupNameEventType, or this cast throws
                // ClassCastException.
                myMembershipEvent = new QCIMembershipEventType((QCIGroupNameEventType)myPayload);
            }
            else if (membershipEventId  ==  QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST )
            {
                // The payload for this event must be a QCIGroupMemberListEventType.
                myMembershipEvent = new QCIMembershipEventType((QCIGroupMemberListEventType)myPayload);
            }
            else if (membershipEventId == QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPCALLMEMBERDETAILS)
            {
                //TODO: handle QCI_EVT_GROUPCALLMEMBER_DETAILS payload
                QAALLog.i(TAG, "myPayload is " + membershipEventId.toString() );
                QAALLog.i(TAG, "not handling");
            }
            else if(membershipEventId == QCIMembershipEventId.QCI_EVT_MEMBERSHIP_UNKNOWN)
            {
                QAALLog.i(TAG, "myPayload is " + membershipEventId.toString() );
                QAALLog.i(TAG, "not handling");
            }

            if( myMembershipEvent == null)
            {
                // Drop unhandled events so later ones are still delivered
                mPayloadVector.remove(0);
                continue;
            }

            // Notify remote listeners
            final int N = qciMembershipCallbackList.beginBroadcast();
            // N comes from beginBroadcast. A RemoteException from one listener is caught so the
            // remaining listeners still get the event.
            for (int i=0; i<N; i++)
            {
                try
                {
                    QAALLog.i(TAG, "Sending broadcast");
                    qciMembershipCallbackList.getBroadcastItem(i).handleEvent(membershipEventId, myMembershipEvent);
                }
                catch (RemoteException e)
                {
                    //Nothing to do here
                } // catch
            } // for
            // Must be paired with beginBroadcast before the next event can start a new broadcast.
            qciMembershipCallbackList.finishBroadcast();

            //Notify Integrated Applicaiton
            if( mListner != null )
            {
                mListner.handleEvent(membershipEventId, myMembershipEvent);
            }
            // Removing the head only after both deliveries means the loop ends once every queued
            // event has been handled or dropped.
            mPayloadVector.remove(0);
        } // while
    }
}
