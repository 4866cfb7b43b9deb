/*
 * Checks that onBind gives, for each interface's action in QChatServiceExample.INTERFACES, a
 * binder whose local interface is of that type, and null for an unknown action or an intent with
 * no action.
 */
package com.android.qualcomm.qchat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.android.qualcomm.qchat.internal.QChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QChatServiceTest {
    @Test
    public void handsOutEachInterfaceForItsActionAndNothingElse() throws Exception {
        QChatService service = Host.start();
        for (Class<?> iface : QChatServiceExample.INTERFACES) {
            IBinder binder = service.onBind(new Intent(iface.getName()));
            assertNotNull(iface.getName(), binder);
            // The descriptor used for the lookup is the interface's fully qualified name, the same
            // string as the bind action.
            assertTrue(iface.getName(), iface.isInstance(binder.queryLocalInterface(iface.getName())));
        }
        assertNull(service.onBind(new Intent("com.android.qualcomm.qchat.Unknown")));
        assertNull(service.onBind(new Intent()));
    }
}
