/*
 * Lazily created singleton that tells native code the device is powering down. Its receiver is
 * registered for both shutdown and reboot broadcasts and reports true for either one, never false.
 * getInstance returns null until create has run.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.context.AndroidContext;

public class OSALPowerDownMode {

	private static String TAG = "OSALPowerDownMode";
	private Context mYFContext = null;
	private static OSALPowerDownMode mPowerDownMode = null;
	private PowerDownModeReceiver receiver = null;

	public native void notifyPowerDownMode(boolean PowerDownMode);

	private OSALPowerDownMode(){
		mYFContext = AndroidContext.getInstance().getApplicationContext();
		receiver =  new PowerDownModeReceiver();
		if (mYFContext != null)
		{
			// The same receiver is registered twice with one filter per action; with no
			// application context neither registration happens.
			mYFContext.getApplicationContext().registerReceiver(receiver,(
					new IntentFilter("android.intent.action.ACTION_SHUTDOWN")));
			mYFContext.getApplicationContext().registerReceiver(receiver,(
					new IntentFilter("android.intent.action.REBOOT")));
		}	
	}

	public static synchronized OSALPowerDownMode create() {
		if(mPowerDownMode == null){
			mPowerDownMode = new OSALPowerDownMode();
		}

		return mPowerDownMode;	
	}

	public static OSALPowerDownMode getInstance() {
		return mPowerDownMode;
	}

	private class PowerDownModeReceiver extends BroadcastReceiver{

		public void onReceive(Context ctx, Intent i)
		{
			QAALLog.v(TAG, "Power Down mode received");
			// The intent's action is not checked, so shutdown and reboot produce the same
			// notification.
			notifyPowerDownMode(true);
		}
	}

}
