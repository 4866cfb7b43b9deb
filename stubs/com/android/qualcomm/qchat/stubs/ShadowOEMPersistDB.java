/*
 * Stand-in for the native engine's persistent DB (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.oemcust.OEMPersistDB;
import com.android.qualcomm.qchat.internal.oemcust.persistdb.ByteArray;
import com.android.qualcomm.qchat.internal.oemcust.persistdb.IntArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OEMPersistDB.class)
public class ShadowOEMPersistDB {
    /** The OEMCUST_ERROR_* codes the Java side uses. */
    static final int KEY_NOT_FOUND = 11;
    static final int NOT_OPEN = 12;
    static final int ALREADY_OPEN = 13;

    @Implementation
    protected int OEMPersistDB_init() {
        return Engine.SUCCESS;
    }

    @Implementation
    protected int OEMPersistDB_create() {
        Engine.pdbRows.clear();
        return OEMPersistDB_open();
    }

    @Implementation
    protected int OEMPersistDB_open() {
        if (Engine.pdbOpen) {
            return ALREADY_OPEN;
        }
        Engine.pdbOpen = true;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int OEMPersistDB_close() {
        if (!Engine.pdbOpen) {
            return NOT_OPEN;
        }
        Engine.pdbOpen = false;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int OEMPersistDB_commmit() {
        return Engine.pdbOpen ? Engine.SUCCESS : NOT_OPEN;
    }

    @Implementation
    protected int OEMPersistDB_getKeys(IntArray keys) {
        if (!Engine.pdbOpen) {
            return NOT_OPEN;
        }
        keys.set(Engine.pdbRows.keySet().stream().mapToInt(Integer::intValue).toArray());
        return Engine.SUCCESS;
    }

    @Implementation
    protected int OEMPersistDB_get(int key, ByteArray value) {
        if (!Engine.pdbOpen) {
            return NOT_OPEN;
        }
        byte[] row = Engine.pdbRows.get(key);
        if (row == null) {
            return KEY_NOT_FOUND;
        }
        value.set(row);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int OEMPersistDB_set(int key, byte[] data) {
        if (!Engine.pdbOpen) {
            return NOT_OPEN;
        }
        Engine.pdbRows.put(key, data);
        return Engine.SUCCESS;
    }
}
