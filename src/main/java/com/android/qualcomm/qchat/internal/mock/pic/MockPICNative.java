/*
 * Simulates the native PIC data-share layer, driving the listener given to init with hard-coded
 * event objects. setEventType sets mSelection, which send consults. In the default state, send
 * writes session id 1 and starts a thread that delivers a sent event and, about two seconds later,
 * a final sent-status event. recieve delivers a received event with a fixed JSON alert payload
 * synchronously on the caller's thread. History ids and the receive time come from the current
 * clock, so they differ from call to call.
 */
package com.android.qualcomm.qchat.internal.mock.pic;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIConfIdListType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.datashare.QCIDataShareGroupRcvdStatusListType;
import com.android.qualcomm.qchat.datashare.QCIDataShareHistoryEventIDType;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.datashare.QCIDataShareReceivedEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusFinalEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareUserRcvdStatusListType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.pic.IPICNative;

import java.nio.ByteBuffer;

public class MockPICNative implements IPICNative {
    private static String TAG = "MockPICNative";
    /**
     * Set by init and used by every event path; handleEvent is called on it directly, so init must
     * run before recieve or a successful send.
     */
    private QCIEventListner eventHandler = null;

    /**
     * These are the codes setEventType accepts. RECIEVE is stored but does not affect recieve,
     * which always fires its event.
     */
    public static final int MEDIA_SHARE_SENT = 0;
    public static final int MEDIA_SHARE_RECIEVE = 1;
    public static final int MEDIA_SHARE_SENT_FAILED = 2;
	/**
	 * Selects how send behaves. MEDIA_SHARE_SENT reports a successful send, MEDIA_SHARE_SENT_FAILED
	 * resets to MEDIA_SHARE_SENT without events, and any other value does nothing.
	 */
	private int mSelection;

    // singleton instance
    private static MockPICNative sMyInstance = null;

    /**
     * Singleton method to create or return the single instance
     *
     * @return instance of MockPICNative, which is a simulator of PIC
     */
    public static MockPICNative getInstance() {
        // Logs on every call; the instance is created only on the first call.
        QAALLog.v(TAG, "create");

        if (sMyInstance == null) {
            sMyInstance = new MockPICNative();
        }
        return sMyInstance;
    }

    @Override
    public int init(long handle, QCIEventListner handler) {
        QAALLog.d(TAG, "Mock PIC init");
        // Replaces any earlier listener; the handle is not used, and the method always returns 0.
        eventHandler = handler;
        return 0;
    }

    public void setEventType(int typeOfEvent) {

        // Values other than the three codes match no case and leave mSelection unchanged. An int
        // field starts at 0, so a fresh instance behaves as MEDIA_SHARE_SENT.
        switch(typeOfEvent){
        case MEDIA_SHARE_SENT:
        	mSelection = MEDIA_SHARE_SENT;
        	break;
        case MEDIA_SHARE_RECIEVE:
        	mSelection = MEDIA_SHARE_RECIEVE;
        	break;
        case MEDIA_SHARE_SENT_FAILED:
        	mSelection = MEDIA_SHARE_SENT_FAILED;
        	break;

        }
    }
    
    public void recieve(){
    	  QAALLog.d(TAG,"recieve");
    	  // handleEvent finishes before recieve returns; the event is rebuilt on each call with a
    	  // new history id and receive time.
    	  int eventid = QCIDataShareEventId.QCI_EVT_DSH_RECEIVED.getEventCode();
          eventHandler.handleEvent(eventid, getMockDataShareRecieve());
    }
    
    @Override
    public int send(long handle,
            QCITargetListType pTargetAddrs,
            QCIDataSharePayload sendDataPayload,
            boolean bWaitForPTTKey,
            int nPreferredAddressIndex, QCISessionId pOutSessionId) {

        QAALLog.d(TAG, "send");
		
        // For example, after setEventType(MEDIA_SHARE_SENT_FAILED), the first send returns 0,
        // leaves pOutSessionId untouched, raises no events and switches back. The second send then
        // sets session id 1 and starts the events. The handle, targets, payload, PTT flag and
        // address index are ignored in every case.
        switch(mSelection){
        
	        case MEDIA_SHARE_SENT:
	        	// Session id 1 matches the aSessionId in both sent events, so a caller can pair
	        	// them with this send.
	        	pOutSessionId.updateSessionId(1L);
	        	sendQCI_EVT_DSH_SENT();
	        	break;
	        
	        case MEDIA_SHARE_SENT_FAILED:
	        	mSelection = MEDIA_SHARE_SENT;
	        	break;
	        	
        }
        // Returns 0 in every case, whether or not events follow.
        return 0;
        
    }

    void sendQCI_EVT_DSH_SENT() {
    	// Events go out on a new thread, so send returns before the listener sees them. The sent
    	// event arrives first, and the final status follows about 2000 ms later.
    	Thread dshSent = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
				sendDSHSENTEvent();
					Thread.sleep(2000);
				sendDSHSENTEventFinal();
				} catch (InterruptedException e) {
					// An interrupt during the sleep skips the final status event; the sent event
					// has already been delivered by then.
					e.printStackTrace();
				}
			}
		});

    	dshSent.start();

    }

	private void sendDSHSENTEventFinal() {
		int eventId = QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL.getEventCode();
		eventHandler.handleEvent(eventId, getMockDataShareSentStatusFinal());
	}

	private void sendDSHSENTEvent() {
		int eventId = QCIDataShareEventId.QCI_EVT_DSH_SENT.getEventCode();
		eventHandler.handleEvent(eventId, getMockDataShareSentEventType());
	}


    /**
     * Session id 1, a default conf id, user and group received-status lists constructed with 1,
     * and zero retention and reject values.
     */
    QCIDataShareSentStatusFinalEventType getMockDataShareSentStatusFinal() {
        long aSessionId = 1;
        QCIConfIdType aConfId = new QCIConfIdType();
        QCIDataShareHistoryEventIDType aHistoryEventId = getMockDataShareHistoryEventIDType();
        QCIDataShareUserRcvdStatusListType aUsersRcvdList = new QCIDataShareUserRcvdStatusListType(1);
        QCIDataShareGroupRcvdStatusListType aGroupRcvdList = new QCIDataShareGroupRcvdStatusListType(1);
        byte aRetentionPolicyType = 0;
        long aRetentionPolicyValue = 0;
        int aRejectReason = 0;
        return new QCIDataShareSentStatusFinalEventType(
                        aSessionId, aConfId, aHistoryEventId, aUsersRcvdList,
                                    aGroupRcvdList, aRetentionPolicyType,
                                     aRetentionPolicyValue, aRejectReason);
	}
	
    QCIDataShareSentEventType getMockDataShareSentEventType() {
        long aSessionId = 1;
        QCIDataShareHistoryEventIDType aHistorEventId =getMockDataShareHistoryEventIDType();
        return new QCIDataShareSentEventType(aSessionId,
                aHistorEventId);
	}

    
    
    QCIDataShareHistoryEventIDType getMockDataShareHistoryEventIDType(){
    	// Encodes the current millisecond time as 8 bytes in ByteBuffer's default big-endian
    	// order. Two calls within the same millisecond give equal ids, while the sent and final
    	// events, built about 2 s apart, get different ones.
    	long ts = System.currentTimeMillis();
    	byte[] id = ByteBuffer.allocate(8).putLong(ts).array();
    	return new QCIDataShareHistoryEventIDType(
				id);
    }
    
    private QCIDataShareReceivedEventType getMockDataShareRecieve() {

    	long aSessionId = 1;
    	QCIConfIdType aConfId = new QCIConfIdType();
    	QCIDataShareHistoryEventIDType aHistoryEventId = getMockDataShareHistoryEventIDType();
    	// The sender and the single target are user addresses in the same domain; the target is
    	// wrapped in a one-element array for the target list.
    	QCIAddressData aOriginalFrom = getMockAddressData("15550100000","client5.example");  
    	QCIAddressData aTarget = getMockAddressData("15550100001","client5.example");
    	QCIAddressData[] arrayTarget = {aTarget};
   	QCITargetListType aTargetList = getMockTargetList(arrayTarget);
    	long aDataRecvdTime = System.currentTimeMillis();
    	byte[] aConvId = {0, 0, 0, 0, 0, 0, 0, 0};
    	// getBytes uses the platform default charset; this string is plain ASCII, so its bytes are
    	// the same under any ASCII-compatible charset.
    	String strAlertData = "{\"alert_data\": {\"real_data\":\"this is real data\",\"meta_data\":\"this is metadata\"}}";
    	byte[] bAlertData = strAlertData.getBytes();
    	byte[] aData = new byte[8];
    	byte retentionPolicyType = 0;
        long retentionPolicyValue = 0;
        // The JSON bytes are the alert data, alongside the fixed conversation id, "text/plain",
        // zero retention values and an 8-byte data array.
        QCIDataSharePayload aDataPayload = new QCIDataSharePayload(aConvId,
                bAlertData, "text/plain", 1, retentionPolicyType,
                retentionPolicyValue, aData);
    	return new QCIDataShareReceivedEventType(aSessionId, aConfId,
   			 aHistoryEventId, aOriginalFrom, aDataRecvdTime, aTargetList, aDataPayload);
 
    }
    
    QCIAddressData getMockAddressData(String username,String domainId){
    	return new QCIAddressData(
				QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS, username, domainId);
    }
 
    
    QCITargetListType getMockTargetList(QCIAddressData[] addressData){
    	// Combines the given addresses with a conf id list constructed from a count of 1.
    	short confIdCount = 1 ;
    	QCIAddressListType addrList = new QCIAddressListType(addressData);
        QCIConfIdListType confIdList = new QCIConfIdListType(confIdCount);
		return new QCITargetListType(addrList,
				confIdList);
     }
}
