/*
 * Singleton that subscribes to telephony service-state and data-connection events and reports data
 * up or down to native code through notifyDataConnection. The listener stores the latest service
 * state so that a data disconnect is reported only when the device is not out of service.
 * registerEvents toggles the subscription and skips repeated requests. The constructor subscribes
 * at once, and getInstance returns null until create has run.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.context.AndroidContext;

public class OSALDataAvailablityHandler {
	private static final String TAG = "OSALDataAvailablityHandler";	
    /**
     * Holds STATE_POWER_OFF until the first service-state callback and is only compared against
     * STATE_OUT_OF_SERVICE.
     */
    private int mServiceState = ServiceState.STATE_POWER_OFF;
	private Context mYFContext = null;
	private static OSALDataAvailablityHandler mAvailablity = null;
	private DataStateListener mListener = null;
	private TelephonyManager mTelMgr = null;
	private boolean mRegisteredToPhoneEvents = false ;

	public native void notifyDataConnection(boolean bRegNetworkChanged);  
	private OSALDataAvailablityHandler() {	
		QAALLog.i(TAG, "constructor OSALDataAvailablityHandler");
		mYFContext = AndroidContext.getInstance().getApplicationContext();
		mTelMgr = (TelephonyManager)mYFContext.getSystemService(Context.TELEPHONY_SERVICE);
		mListener = new DataStateListener();		  
		registerEvents(true);
	}

	public static synchronized OSALDataAvailablityHandler create() {
		QAALLog.i(TAG, "create OSALDataAvailablityHandler");
		if(mAvailablity == null){
			QAALLog.i(TAG, " created OSALDataAvailablityHandler");
			mAvailablity = new OSALDataAvailablityHandler();
		}
		return mAvailablity;	
	}

	public static OSALDataAvailablityHandler getInstance() {
		QAALLog.i(TAG, "getInstance OSALDataAvailablityHandler");
		return mAvailablity;
	}

	public void registerEvents(boolean bReg)
	{
		// A repeated register or deregister returns early, so listen is not called again with the
		// same mask.
		if(mRegisteredToPhoneEvents && bReg)
		{
			QAALLog.d(TAG, "registerEvents already registered");
			return;
		}
		else if(!mRegisteredToPhoneEvents && !bReg)
		{
			QAALLog.d(TAG, "registerEvents already deregistered");
			return;
		}
		if((mTelMgr != null)&&(mListener != null)) {
		if(bReg)
		{ 
				// One listener gets both event kinds, and LISTEN_NONE in the other branch removes
				// both together.
				int phoneEvents = PhoneStateListener.LISTEN_SERVICE_STATE
						| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
				mTelMgr.listen(mListener, phoneEvents);
				mRegisteredToPhoneEvents = true;
		}
		else
		{
			int phoneEvents = PhoneStateListener.LISTEN_NONE;
			mTelMgr.listen(mListener, phoneEvents);
			mRegisteredToPhoneEvents = false;
		
		}
		QAALLog.d(TAG, "registerEvents - mRegisteredToPhoneEvents " + mRegisteredToPhoneEvents);
		}
		else {
			QAALLog.d(TAG, "registerEvents null pointer");
		}
	}

	private class DataStateListener extends PhoneStateListener
	{

		public void onDataConnectionStateChanged(int state, int networkType) {
			QAALLog.i(TAG, "Data connection changed.  state=" + OSALUtil.dataConnectionStateToString(state) + ". networkType=" + OSALUtil.telephonyManagerNetworkToString(networkType));

			switch(state) {
			case TelephonyManager.DATA_DISCONNECTED:
				QAALLog.i(TAG, "Data Disconnected");
				// Example: a disconnect while the stored state is STATE_OUT_OF_SERVICE sends
				// nothing, while one while in service or powered off sends false.
				if(mServiceState != ServiceState.STATE_OUT_OF_SERVICE) {
						QAALLog.i(TAG, "Data conn has been disconnected but not in " +
					  		"STATE_OUT_OF_SERVICE state - Closing Network Interface");
				notifyDataConnection(false);
				}
				break;
			// Suspended and connecting states send nothing to native code; only connected and
			// disconnected do.
			case TelephonyManager.DATA_SUSPENDED:
				QAALLog.i(TAG, "Data Suspended.No Action");
				break;
			case TelephonyManager.DATA_CONNECTING:
				break;
			case TelephonyManager.DATA_CONNECTED:
				QAALLog.i(TAG, "Data connection up");
				notifyDataConnection(true);
				break;
			}
		}

		public void onServiceStateChanged(ServiceState serviceState) {
			QAALLog.i(TAG, "Service state changed.  state=" + OSALUtil.serviceStateToString(serviceState.getState()));
			// Stored for the disconnect check in onDataConnectionStateChanged.
			mServiceState = serviceState.getState();
		}
	}
}
