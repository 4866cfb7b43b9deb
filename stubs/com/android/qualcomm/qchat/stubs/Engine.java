/*
 * Stand-in for the native push-to-talk engine, which is not part of this project. This class holds
 * the state the engine keeps; the Shadow* classes beside it replace the project's native methods
 * and work on it.
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIQspExtnAuthParamsType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnQSPMsgReceivedEventType;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Engine {
    /** Interface ids the project creates its interfaces with. */
    public static final int IID_CALL = 0x01091027;
    public static final int IID_ALERT = 0x01091026;
    public static final int IID_DATASHARE = 0x01091029;
    public static final int IID_FFDSESSION = 0x0109102A;
    public static final int IID_SYSMGR = 0x01091032;
    public static final int IID_QSPEXTN = 0x01091036;
    public static final int IID_STATUSQUERY = 0x01091030;
    public static final int IID_MEMBERSHIP = 17371179;
    public static final int IID_PREFMGR = 17371180;
    public static final int IID_PROVISION = 0x0109102D;
    public static final int IID_SERVICE = 17371183;

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    /** Notifications from Java to the engine, as "name(arg, arg)". */
    public static final List<String> notifications = new java.util.concurrent.CopyOnWriteArrayList<String>();

    /** When set, the engine refuses to create interfaces. */
    public static boolean refuseInterfaces;

    /** A call or session the engine started or was told of by the network. */
    static class Session {
        int callType;
        Object targets;
        boolean floorTaken;

        Session(int callType, Object targets) {
            this.callType = callType;
            this.targets = targets;
        }
    }

    static final Map<Long, Session> sessions = new HashMap<Long, Session>();
    static final Map<Long, Integer> iids = new HashMap<Long, Integer>();
    static final Map<Long, QCIEventListner> listeners = new HashMap<Long, QCIEventListner>();
    static long lastHandle;
    static long lastSessionId;

    /** Set once the PIC has booted. */
    public static boolean picInitialised;

    /** Service state: QCIServiceType and QCIServiceStatusEnumType ordinals. */
    public static int serviceMask;
    public static int serviceStatus;
    /** APN per QCINetworkType ordinal. */
    public static final Map<Integer, String> apns = new HashMap<Integer, String>();
    public static byte[] qsk = new byte[0], k3 = new byte[0], k4 = new byte[0];
    /** Provisioned alert and status texts, by index. */
    public static final List<String> alertTexts = new ArrayList<String>();
    public static final List<String> statusTexts = new ArrayList<String>();
    /** QSP responses by transaction number, and the authentication of the last QSP message. */
    public static final Map<Integer, byte[]> qspResponses = new HashMap<Integer, byte[]>();
    static QCIQspExtnAuthParamsType authParams;
    /** Preferences by type, call restrictions by index, provisioning entries by name. */
    public static final Map<Integer, Object> prefs = new HashMap<Integer, Object>();
    public static final Map<Long, Object> restrictions = new java.util.TreeMap<Long, Object>();
    public static final Map<String, String> provisioning = new java.util.LinkedHashMap<String, String>();
    /** The diag log mask being streamed, null when not streaming. */
    public static Object diagMask;
    /** The engine's own persistent DB rows, and whether it has them open. */
    public static final Map<Integer, byte[]> pdbRows = new java.util.TreeMap<Integer, byte[]>();
    static boolean pdbOpen;
    public static boolean optimizedClient;
    public static int vocoder;

    /** Forgets all state, as a restarted engine would. */
    public static void reset() {
        notifications.clear();
        refuseInterfaces = false;
        iids.clear();
        listeners.clear();
        lastHandle = 0;
        lastSessionId = 0;
        sessions.clear();
        picInitialised = false;
        serviceMask = 0;
        serviceStatus = 0;
        apns.clear();
        qsk = k3 = k4 = new byte[0];
        alertTexts.clear();
        statusTexts.clear();
        qspResponses.clear();
        authParams = null;
        prefs.clear();
        restrictions.clear();
        provisioning.clear();
        diagMask = null;
        pdbRows.clear();
        pdbOpen = false;
        optimizedClient = false;
        vocoder = 0;
    }

    static long newHandle(int iid) {
        iids.put(++lastHandle, iid);
        return lastHandle;
    }

    static int listen(long handle, QCIEventListner listener) {
        if (!iids.containsKey(handle)) {
            return FAILED;
        }
        listeners.put(handle, listener);
        return SUCCESS;
    }

    static long newSessionId() {
        return ++lastSessionId;
    }

    /** Sends an event to the listener kept for one handle. */
    static void emit(long handle, int eventCode, Object payload) {
        QCIEventListner listener = listeners.get(handle);
        if (listener != null) {
            listener.handleEvent(eventCode, payload);
        }
    }

    /**
     * An event from the network: reaches every listener kept for the interface id. A call or
     * session it announces is kept, so that later requests on it find it.
     */
    public static void deliver(int iid, int eventCode, Object payload) {
        try {
            long id = ReflectionHelpers.getField(payload, "mSessionId");
            Enum<?> callType = ReflectionHelpers.getField(payload, "mCallType");
            if (!sessions.containsKey(id)) {
                sessions.put(id, new Session(callType.ordinal(), null));
            }
        } catch (RuntimeException noSession) {
            // Not an event that announces a call or session.
        }
        if (payload instanceof QCIQspExtnQSPMsgReceivedEventType) {
            authParams = ((QCIQspExtnQSPMsgReceivedEventType) payload).authParams;
        }
        for (Map.Entry<Long, Integer> e : new ArrayList<Map.Entry<Long, Integer>>(iids.entrySet())) {
            if (e.getValue() == iid) {
                emit(e.getKey(), eventCode, payload);
            }
        }
    }

    static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(args[i]);
        }
        notifications.add(sb.append(')').toString());
    }

    /** Builds a payload through a constructor the engine reaches as JNI would: type, value, ... */
    public static <T> T make(Class<T> type, Object... typesAndValues) {
        return ReflectionHelpers.callConstructor(type, params(typesAndValues));
    }

    /** Calls a method the engine reaches as JNI would: type, value, ... */
    public static <R> R call(Object target, String method, Object... typesAndValues) {
        return ReflectionHelpers.callInstanceMethod(target, method, params(typesAndValues));
    }

    @SuppressWarnings("unchecked")
    private static ClassParameter<?>[] params(Object... typesAndValues) {
        ClassParameter<?>[] params = new ClassParameter<?>[typesAndValues.length / 2];
        for (int i = 0; i < params.length; i++) {
            params[i] = ClassParameter.from((Class<Object>) typesAndValues[2 * i], typesAndValues[2 * i + 1]);
        }
        return params;
    }
}
