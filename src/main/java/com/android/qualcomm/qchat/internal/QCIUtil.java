/*
 * Formats the wall-clock milliseconds modulo 1,000,000 as seconds.milliseconds, for example 123456
 * becomes "123.456".
 */
package com.android.qualcomm.qchat.internal;

public class QCIUtil {
    public static String getDebugTime() {
        long curTime = (java.lang.System.currentTimeMillis() % (1000000));
        return ((curTime / 1000) + "." + (curTime % 1000));
    }
}
