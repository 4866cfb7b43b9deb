/*
 * One-shot wakeup timer bound to a native handle. The pointer constructor gives the instance its
 * own broadcast action and token, builds a PendingIntent for it and registers itself as receiver;
 * start and cancel then set or clear an elapsed-realtime alarm with that PendingIntent. On expiry
 * onReceive holds a partial wakelock for two minutes and calls OSALTimerNativeCallback with the
 * handle. The no-argument constructor sets none of these fields.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.context.AndroidContext;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class OSALTimer extends BroadcastReceiver {

	private final String TAG = "OSALTimer";

	/**
	 * Shared counter giving each timer a distinct id; the constructor increments it under the
	 * class lock.
	 */
	private static int intentId = 0;
	private int id;
	private static final String ACTION_TIMER_EXPIRED = "ACTION_TIMER_EXPIRED";
	private static final String EXTRA_TIMER_TOKEN = "EXTRA_TIMER_TOKEN";

	private AlarmManager mAlarmManager; 
	private PowerManager mPowerManager;
	private PowerManager.WakeLock mWakeLock;
	private PendingIntent mPendingIntent;
	private long mNativeHandle;
	private String mIntentAction;
	/**
	 * Random value carried in the alarm's extra; onReceive drops any broadcast whose token
	 * differs.
	 */
	private long mToken;
	// Don't goto sleep after we return from jni callback
	private final long WAKE_DURATION = TimeUnit.MINUTES.toMillis(2);
	private Timer mWakeTimer = null;
	
	private native void OSALTimerNativeCallback(long nativeHandle);

	OSALTimer() {
	}

	OSALTimer(long pointer) {
		mNativeHandle = pointer;
		Context context = AndroidContext.getInstance().getApplicationContext();
		synchronized(OSALTimer.class) {
			id = intentId++;
		}

		QAALLog.i(TAG, "OSALTimer-" + id + " c'tor invoked.  nativeHandle=0x"+ String.format("%08x", mNativeHandle));

		mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE); 
		
		// Wakelock held for a while after each expiry
		mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG + ":" + id);
		// Not reference counted, so one release undoes any number of acquires from repeated
		// expiries.
		mWakeLock.setReferenceCounted(false);

		// Register the receiver of action: ACTION_TIMER_EXPIRED+id
		mIntentAction = ACTION_TIMER_EXPIRED + id;
		Intent timerIntent = new Intent(mIntentAction);
		timerIntent.setPackage(context.getPackageName());
		mToken = new SecureRandom().nextLong();
		timerIntent.putExtra(EXTRA_TIMER_TOKEN, mToken);
		// Request code 0 is shared, but each timer's action string differs, so timers do not
		// overwrite each other's PendingIntent.
		mPendingIntent = PendingIntent.getBroadcast(context, 0, timerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		IntentFilter myIntentFilter = new IntentFilter(mIntentAction);
		context.registerReceiver(this, myIntentFilter);
	}

	public void cancel() {
		QAALLog.i(TAG, "OSALTimer-" + id + ".cancel invoked.  Stop the timer.  nativeHandle=0x"+ String.format("%08x", mNativeHandle));
		mAlarmManager.cancel(mPendingIntent);
	}

	public void start(long duration) {
		QAALLog.i(TAG, "OSALTimer-" + id + ".start invoked.  start the timer for " + humanTime(duration) + ".  nativeHandle=0x"+ String.format("%08x", mNativeHandle));
		// Example: a duration of 30000 fires 30 seconds after the current elapsed realtime,
		// including time asleep; a second start replaces the pending alarm because the same
		// PendingIntent is reused.
		long expireAt = SystemClock.elapsedRealtime() + duration;
		mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, expireAt, mPendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// This happens when Timer expires
		if (intent == null || !intent.hasExtra(EXTRA_TIMER_TOKEN)
				|| intent.getLongExtra(EXTRA_TIMER_TOKEN, 0) != mToken) {
			QAALLog.i(TAG, "OSALTimer-" + id + " ignoring broadcast not sent by its alarm");
			return;
		}
		QAALLog.i(TAG, "OSALTimer-" + id + " expired.  nativeHandle=0x"+ String.format("%08x", mNativeHandle));
		QAALLog.i(TAG, "OSALTimer-" + id + ": acquire wakelock.  start timer to keep wakelock for " + humanTime(WAKE_DURATION) + ".  notify ndk layer");
 		mWakeLock.acquire();
 		// Cancelling the previous wake timer drops its pending release, so the wakelock window
 		// restarts from this expiry.
 		if (mWakeTimer != null) {
 			mWakeTimer.cancel();
 		}
 		mWakeTimer = new Timer();
 		// Captured locally so the task cancels its own Timer even after mWakeTimer has been
 		// replaced.
 		final Timer wakeTimer = mWakeTimer;
 		mWakeTimer.schedule(new TimerTask() {
 			@Override
 			public void run() {
 				QAALLog.i(TAG, "OSALTimer-" + id + " wakelock done.  Release wakelock.");
 				mWakeLock.release();
 				// Its work done, the timer goes, and its thread with it.
 				wakeTimer.cancel();
 			}
 		}, WAKE_DURATION);
 		// Runs on the receiver thread after the wakelock is already held.
 		OSALTimerNativeCallback(mNativeHandle);
	}

	/**
	 * Example: 3723004 gives " 1 hours 2 mins 3 seconds 4 ms"; units that are zero are skipped, so
	 * the result starts with a space and 0 yields an empty string.
	 */
	private String humanTime(long miliseconds) {
		String ret = "";
		long time = miliseconds;
		long hours = time/(1000*60*60);
		time = time % (1000*60*60);
		if (hours > 0) {
			ret +=" " + hours + " hours";
		}
		long minutes = time/(1000*60);
		time = time % (1000*60);
		if (minutes > 0) {
			ret +=" " + minutes + " mins";
		}
		long seconds = time/(1000);
		time = time % 1000;
		if (seconds > 0)  {
			ret +=" " + seconds + " seconds";
		}
		long ms = time;
		if (ms > 0) {
			ret +=" " +ms + " ms";
		}
		return ret;
	}
}
