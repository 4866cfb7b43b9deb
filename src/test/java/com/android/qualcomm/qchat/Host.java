package com.android.qualcomm.qchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QChatService;

import static org.junit.Assert.assertEquals;

import org.robolectric.Robolectric;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Starts QChatService as Android does and binds its interfaces as a client would. */
final class Host {
    static QChatService start() {
        return Robolectric.buildService(QChatService.class).create().get();
    }

    static <T> T bind(QChatService service, Class<T> iface) {
        return iface.cast(service.onBind(new Intent(iface.getName())).queryLocalInterface(iface.getName()));
    }

    /** Runs what the service posted to its main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a remote client receives: the value written to a Parcel and read back, field by field equal. */
    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        T copy = parcel(value, creator);
        assertSame(value.getClass().getSimpleName(), value, copy);
        return copy;
    }

    /** The value written to a Parcel and read back. */
    static <T extends Parcelable> T parcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals("parcel fully read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    private static void assertSame(String path, Object expected, Object actual) {
        if (expected == null || actual == null || expected instanceof Enum || expected instanceof String
                || expected instanceof Number || expected instanceof Boolean || expected instanceof Character
                || expected instanceof java.net.InetAddress) {
            assertEquals(path, expected, actual);
        } else if (expected.getClass().isArray()) {
            assertEquals(path + ".length", Array.getLength(expected), Array.getLength(actual));
            for (int i = 0; i < Array.getLength(expected); i++) {
                assertSame(path + "[" + i + "]", Array.get(expected, i), Array.get(actual, i));
            }
        } else {
            for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        try {
                            assertSame(path + "." + f.getName(), f.get(expected), f.get(actual));
                        } catch (IllegalAccessException e) {
                            throw new AssertionError(e);
                        }
                    }
                }
            }
        }
    }
}
