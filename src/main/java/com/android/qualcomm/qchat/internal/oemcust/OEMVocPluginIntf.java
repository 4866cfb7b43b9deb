/*
 * Supplies the app's library directory and the device model, using the context stored by
 * initialize for the path.
 */
package com.android.qualcomm.qchat.internal.oemcust;

import android.content.Context;
import android.os.Build;

import com.android.qualcomm.qchat.internal.QAALLog;

public class OEMVocPluginIntf {

    private static final String TAG = "OEMVocPluginIntf";
    private static OEMVocPluginIntf mInstance = null;
    private Context mContext = null;

    public static OEMVocPluginIntf getInstance() {
        if (mInstance == null) {
            mInstance = new OEMVocPluginIntf();
        }
        return mInstance;
    }

    public void initialize(Context context) {
        QAALLog.v(TAG, "Initialized " + TAG);
        mContext = context;
    }

    /**
     * Builds the path by placing the package name between a fixed prefix and /lib/. initialize
     * must have run first, or mContext is null.
     */
    public String getLibsPath() {
        String pkgName = mContext.getPackageName();
        QAALLog.v(TAG, "My package name is " + pkgName);
        return "/data/data/" + pkgName + "/lib/";
    }
    
    /**
     * Build.MODEL needs no context, so this works even before initialize.
     */
    public String getDeviceName() {
        String deviceName = Build.MODEL;
        QAALLog.v(TAG, "My pDevice name is " + deviceName);
        return deviceName;
    }
}
