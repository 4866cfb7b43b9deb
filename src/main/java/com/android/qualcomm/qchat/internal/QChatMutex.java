/*
 * Provides one process-wide fair lock that QCISysMgrInternal holds around its native calls. When
 * mUseMutex is false, both methods do nothing. Each acquireLock must be paired with a releaseLock
 * on the same thread, because ReentrantLock.unlock throws if the calling thread does not hold the
 * lock.
 */
package com.android.qualcomm.qchat.internal;

import java.util.concurrent.locks.ReentrantLock;

public class QChatMutex {
    private static ReentrantLock mLock = new ReentrantLock(true);
    private static boolean mUseMutex = true;
    private static final String TAG = "QChatMutex";

    public static void acquireLock(String interfaceName) {
        if (mUseMutex) {
            mLock.lock();
            QAALLog.i(TAG, "Lock acquired for interface: " + interfaceName);
        }
    }

    public static void releaseLock(String interfaceName) {
        if (mUseMutex) {
            mLock.unlock();
            QAALLog.i(TAG, "Lock released for interface: " + interfaceName);
        }
    }
}
