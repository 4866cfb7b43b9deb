/*
 * Pairs a native event id with its payload so the event can be queued until dispatch.
 */
package com.android.qualcomm.qchat.internal;

public class QCICachePayload
{
    int mEventId;
    Object mPayload;
}
