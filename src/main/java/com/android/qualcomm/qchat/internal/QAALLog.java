/*
 * Gates Android logging behind a bit mask: each static wrapper tests one bit of LOG_LEVEL and
 * forwards to android.util.Log only when that bit is set. setLogLevel replaces the mask and also
 * pushes it to native code through the lazily created single instance, because the native method
 * is an instance method.
 */
package com.android.qualcomm.qchat.internal;

import android.util.Log;

public class QAALLog {
    private static QAALLog mInstance = null;//To get the singleton object of QAALLog

    public static final int QAAL_LOW = (1<<0);//Gates v()
    public static final int QAAL_MEDIUM = (1<<1) ;//Gates d()
    public static final int QAAL_HIGH = (1<<2) ;//Gates i()
    public static final int QAAL_ERROR = (1<<3);//Gates e(), w() and wtf()
    /**
     * None of the wrappers below test this bit.
     */
    public static final int QAAL_FATAL = (1<<4);

    private static final String TAG = "QAALLog";

    /**
     * This is a mask, not a threshold: the starting value enables only e(), w() and wtf(), while
     * 12 (QAAL_ERROR | QAAL_HIGH) would also enable i() but still not d() or v().
     */
    public static int LOG_LEVEL=QAAL_ERROR;

    private native int qciSetLogLevel(int loglevel);

    public static void e(String tag,String msg) {
        if ((LOG_LEVEL & QAAL_ERROR)> 0) {
            Log.e(tag,msg);
        }
    }

    public static void w(String tag, String msg) {
        if ((LOG_LEVEL & QAAL_ERROR) > 0) {
            Log.w(tag, msg);
        }
    }

    public static void wtf(String tag,String msg) {
        if ((LOG_LEVEL & QAAL_ERROR) > 0) {
            Log.wtf(tag,msg);
        }
    }

    public static void i(String tag, String msg) {
        if ((LOG_LEVEL & QAAL_HIGH) > 0) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if ((LOG_LEVEL & QAAL_MEDIUM) > 0) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if ((LOG_LEVEL & QAAL_LOW) > 0) {
            Log.v(tag, msg);
        }
    }

    /**
     * An input of exactly QAAL_HIGH (4) is stored as QAAL_ERROR (8), because 4 alone would enable
     * i() and silence errors; masks such as 12 pass through unchanged. The tag argument is
     * ignored.
     */
    public static void setLogLevel(String tag, int loglevel) {
        // These direct Log.v calls print whatever the mask is.
        Log.v(TAG, "Loglevel in is " + loglevel );
        if(loglevel == QAAL_HIGH) {
            Log.v(TAG, "log level default is " + QAAL_HIGH + " instead of " + QAAL_ERROR + " taking care of it");
            loglevel = QAAL_ERROR;
        }
        Log.v(TAG, "Loglevel SET is " + loglevel );
        LOG_LEVEL = loglevel;
        getInstance().setJNILogLevel(loglevel);
    }

    public void setJNILogLevel( int loglevel)
    {
        Log.v(TAG, "Loglevel is " + loglevel );
        try{
            // Exceptions from the native call are printed and swallowed, so setLogLevel still
            // returns normally with the Java mask already set.
            qciSetLogLevel(loglevel);
        }
        catch (Exception excep)
        {
            excep.printStackTrace();
        }
    }

    /**
     * Api to get the instance object of QAALLog.
     */
    public static QAALLog getInstance()
    {
        if(mInstance==null)
        {
            mInstance = new QAALLog();
            Log.d(TAG, "OSALImpl getinstance mInstance"+mInstance);
        }
        return mInstance;
    }
}
