/*
 * Stand-in for the native engine's log level (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.QAALLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QAALLog.class)
public class ShadowQAALLog {
    @Implementation
    protected int qciSetLogLevel(int loglevel) {
        Engine.record("setLogLevel", loglevel);
        return Engine.SUCCESS;
    }
}
