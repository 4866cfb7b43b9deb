/*
 * Stands in for the Android process and binder around the service under test. newProcess clears
 * the static singletons and stub state that a real new process would start without, and start then
 * builds and creates the service through Robolectric. bind and local hand out the service's
 * binders, and bind marshals every call through Parcels so a test sees exactly what a remote
 * client would. parcel, roundTrip and assertFieldsEqual check that Parcelable values survive that
 * crossing intact. Tests call newProcess before start so the new service never meets static state
 * an earlier test left behind.
 */
package com.android.qualcomm.qchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.QChatService;
import com.android.qualcomm.qchat.internal.QCIDataShareInternal;
import com.android.qualcomm.qchat.internal.context.AndroidContext;
import com.android.qualcomm.qchat.internal.mock.pic.MockPICNative;
import com.android.qualcomm.qchat.internal.oemcust.OEMCustMgr;
import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;
import com.android.qualcomm.qchat.internal.oemcust.OEMPersistDB;
import com.android.qualcomm.qchat.internal.oemcust.OEMTone;
import com.android.qualcomm.qchat.internal.oemcust.OEMVocPluginIntf;
import com.android.qualcomm.qchat.internal.osal.OSALAirplaneMode;
import com.android.qualcomm.qchat.internal.osal.OSALAlsaAdapter;
import com.android.qualcomm.qchat.internal.osal.OSALDataAvailablityHandler;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.internal.osal.OSALPowerDownMode;
import com.android.qualcomm.qchat.internal.osal.OsalLocationInfo;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkAdapterManager;
import com.android.qualcomm.qchat.stubs.DeviceAudio;
import com.android.qualcomm.qchat.stubs.Engine;

import static org.junit.Assert.assertEquals;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Starts QChatService as Android does and binds its interfaces as a client would. */
final class Host {
    /** The process-wide singletons a new process starts without. */
    private static final Object[][] SINGLETONS = {
        {OSALImpl.class, "mInstance"}, {OSALAirplaneMode.class, "mAirplaneMode"},
        {OSALPowerDownMode.class, "mPowerDownMode"}, {OSALDataAvailablityHandler.class, "mAvailablity"},
        {OSALAlsaAdapter.class, "m_MyInstance"}, {OsalLocationInfo.class, "mInstance"},
        {OEMNetworkAdapterManager.class, "mInstance"}, {AndroidContext.class, "mInstance"},
        {OEMCustMgr.class, "mInstance"}, {OEMPersistDB.class, "mInstance"}, {OEMTone.class, "mInstance"},
        {OEMMediaConc.class, "mInstance"}, {OEMVocPluginIntf.class, "mInstance"},
        {QCIDataShareInternal.class, "mPicNative"}, {MockPICNative.class, "sMyInstance"}};

    /** A new process: the engine and the service's singletons start afresh. */
    static void newProcess() {
        // All tests share one JVM, so static state lives on from test to test. Clearing the engine
        // stub and the queued microphone frames keeps an earlier test's recordings and audio out
        // of this one.
        Engine.reset();
        DeviceAudio.microphone.clear();
        for (Object[] singleton : SINGLETONS) {
            // Each entry is a class and the name of one of its static fields, which is set to null
            // by reflection whatever its visibility. A singleton missing from SINGLETONS keeps the
            // value an earlier test gave it.
            ReflectionHelpers.setStaticField((Class<?>) singleton[0], (String) singleton[1], null);
        }
        // The log level is a static too, so each new process puts it back to the error level
        // instead of leaving whatever a test set.
        QAALLog.LOG_LEVEL = QAALLog.QAAL_ERROR;
    }

    static QChatService start() {
        QChatServiceExample.hasDataSubscription();
        // buildService(...).create() runs the service's onCreate as the system does when starting
        // it, and get() returns the created instance. onBind is not called here; local calls it.
        return Robolectric.buildService(QChatService.class).create().get();
    }

    /**
     * Binds as a client in another process does: it holds a proxy, and every call, its arguments
     * and out-parameters cross a Parcel. Test listeners return no local interface, so the events
     * the service sends them cross a Parcel too.
     */
    static <T> T bind(QChatService service, Class<T> iface) {
        IBinder binder = local(service, iface);
        Binder crossing = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards the request and reply Parcels the proxy filled unchanged to the
                // service's binder. The service then unmarshals the arguments there and writes its
                // results into the reply the proxy reads.
                return binder.transact(code, data, reply, flags);
            }
        };
        // Calls the AIDL-generated static Stub.asInterface by reflection, since only the interface
        // type is known here. iface.cast checks that the result implements the requested
        // interface.
        return iface.cast(ReflectionHelpers.callStaticMethod(iface.getClassLoader(), iface.getName() + "$Stub",
                "asInterface", ClassParameter.from(IBinder.class, crossing)));
    }

    /** The service's own object for an interface, as an in-process client holds it. */
    static IBinder local(QChatService service, Class<?> iface) {
        return service.onBind(new Intent(iface.getName()));
    }

    /** Runs what the service posted to its main looper. */
    static void idle() {
        // Robolectric's main looper runs posted work only when told to; idle runs every task that
        // is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a remote client receives: the value written to a Parcel and read back, field by field equal. */
    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        T copy = parcel(value, creator);
        assertFieldsEqual(value, copy);
        return copy;
    }

    /** The value written to a Parcel, with other data after it, and read back. */
    static <T extends Parcelable> T parcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // A known int is written after the value. If createFromParcel reads fewer or more bytes
        // than writeToParcel wrote, the int read next is not this one and the first assertion
        // fails.
        parcel.writeInt(0x5A5A5A5A);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals("the data after it", 0x5A5A5A5A, parcel.readInt());
        // Once the trailing int is read, the position must be at the end of the data, so no bytes
        // were left unread.
        assertEquals("parcel fully read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    /** What a client in another process gets: a copy equal field by field. */
    static void assertFieldsEqual(Object expected, Object actual) {
        assertFieldsEqual(expected.getClass().getSimpleName(), expected, actual);
    }

    private static void assertFieldsEqual(String path, Object expected, Object actual) {
        // Nulls, enums, strings, boxed primitives and InetAddress objects are compared with equals
        // rather than walked into, and a null on either side ends the walk there.
        if (expected == null || actual == null || expected instanceof Enum || expected instanceof String
                || expected instanceof Number || expected instanceof Boolean || expected instanceof Character
                || expected instanceof java.net.InetAddress) {
            assertEquals(path, expected, actual);
        } else if (expected.getClass().isArray()) {
            assertEquals(path + ".length", Array.getLength(expected), Array.getLength(actual));
            for (int i = 0; i < Array.getLength(expected); i++) {
                assertFieldsEqual(path + "[" + i + "]", Array.get(expected, i), Array.get(actual, i));
            }
        } else {
            // Walks the expected object's class and each superclass up to, but not including,
            // Object, so inherited fields are compared too. The actual object's fields are read
            // through the same Field objects.
            for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Static fields belong to the class, not to either copy, so they are skipped.
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        try {
                            assertFieldsEqual(path + "." + f.getName(), f.get(expected), f.get(actual));
                        } catch (IllegalAccessException e) {
                            throw new AssertionError(e);
                        }
                    }
                }
            }
        }
    }
}
