package com.android.qualcomm.qchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.qualcomm.qchat.internal.QChatService;

import org.robolectric.Robolectric;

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
}
