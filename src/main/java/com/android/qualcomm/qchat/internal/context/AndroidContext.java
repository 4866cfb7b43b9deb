/*
 * Holds one process-wide Context: getInstance lazily creates the single instance, init stores the
 * context, and getApplicationContext returns it, which is null until init has run.
 */
package com.android.qualcomm.qchat.internal.context;

import android.content.Context;

public class AndroidContext {
    private Context mContext;
    private static AndroidContext mInstance = null;

    private AndroidContext() {

    }

    public void init(Context ctx){
        mContext = ctx;
    }

    public static AndroidContext getInstance() {
        if (mInstance == null){
            mInstance = new AndroidContext();
        }
        return mInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
