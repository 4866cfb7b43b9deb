/*
 * Lazily created singleton that listens for airplane-mode broadcasts on the application context
 * and passes each new state to native code through notifyAirplaneModeChanged. When airplane mode
 * turns off, it also retries a goOnline request that QCIServiceInternal recorded in
 * m_IsGoOnlineInvokedInAPM, and clears that flag afterward. getInstance returns null until create
 * has run.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.QCIServiceInternal;
import com.android.qualcomm.qchat.internal.context.AndroidContext;

public class OSALAirplaneMode {

	private static String TAG = "OSALAirplaneMode";
	private Context mYFContext = null;
	private static OSALAirplaneMode mAirplaneMode = null;
	private AirplaneModeReceiver receiver = null;

	public native void notifyAirplaneModeChanged(boolean AirplaneMode);
	
	
	private OSALAirplaneMode(){
		mYFContext = AndroidContext.getInstance().getApplicationContext();
		receiver = new AirplaneModeReceiver();
		// With no application context the receiver is still built but never registered, so no
		// airplane-mode events arrive.
		if (mYFContext != null)
		mYFContext.getApplicationContext().registerReceiver(receiver,(
				new IntentFilter("android.intent.action.AIRPLANE_MODE")));
	}
	
	public static synchronized OSALAirplaneMode create() {
		if(mAirplaneMode == null) {
			mAirplaneMode = new OSALAirplaneMode();
		}
		return mAirplaneMode;	
	}

	public static OSALAirplaneMode getInstance() {
		return mAirplaneMode;
	}

	private class AirplaneModeReceiver extends BroadcastReceiver{

		public void onReceive(Context ctx, Intent i)
		{
			QAALLog.v(TAG, "Airplane mode received");
			final Bundle b = i.getExtras();
			// An intent without extras is ignored, while a bundle lacking the "state" key reads as
			// false and is handled as leaving airplane mode.
			if(b != null)
			{
				if(b.getBoolean("state"))
				{
					QAALLog.v(TAG, "Client online. Turning it off");
					notifyAirplaneModeChanged(true);
				}
				else
				{
					QAALLog.i(TAG, "Calling serviceMgr.connectService");	
					notifyAirplaneModeChanged(false);
					if(QCIServiceInternal.mInstance != null){
						QAALLog.i(TAG," m_IsGoOnlineInvokedInAPM is  "	+ QCIServiceInternal.mInstance.m_IsGoOnlineInvokedInAPM);
						// The flag is cleared whatever error goOnline returns, so the retry
						// happens at most once per recorded request.
						if (QCIServiceInternal.mInstance.m_IsGoOnlineInvokedInAPM) {
							QCIErrorType err = QCIServiceInternal.mInstance.goOnline(
									QCIServiceType.QCI_SERVICE_MASK_PTT_AND_PTX);
							QAALLog.i(TAG," QCIServiceInternal.mInstance.goOnline returned " + err);
							QCIServiceInternal.mInstance.m_IsGoOnlineInvokedInAPM = false;
						}
					}
				}
			}	
		}
	}
}
