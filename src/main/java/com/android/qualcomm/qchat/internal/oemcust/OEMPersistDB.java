/*
 * Keeps integer-keyed byte blobs in an in-memory map that is loaded from and saved to a single
 * SQLite table, and copies entries from a native store into it. A non-null mMap means the store is
 * open. create or open makes the map, set and get work only on it, commit rewrites the table from
 * it, and close discards it. updateOEMPDBData posts a message to a handler on the main looper,
 * which then runs processUpdateOEMPDBDdata to pull every native key and value into the map and
 * commit. initialize must run first to supply the context and handler.
 */
package com.android.qualcomm.qchat.internal.oemcust;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.QCIUtil;
import com.android.qualcomm.qchat.internal.oemcust.persistdb.ByteArray;
import com.android.qualcomm.qchat.internal.oemcust.persistdb.IntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OEMPersistDB {
    private static OEMPersistDB mInstance = null;

    private static final String TAG = "OEMPersistDB";
    private Context mContext = null;
    private OEMCustMgr mOEMCustMgr = null;

    private boolean mInitialized = false;
    private OEMPersistDBHandler mHandler = null;

    private SQLiteDatabase db = null;
    private DBOpenHelper dbopenhelper;
    private static final int DATABASE_VERSION = 1;
    private static final String TableName = "PersistDB";

    /**
     * Null whenever the store is closed. Each accessor checks this before touching it.
     */
    private HashMap<Integer,byte[]> mMap = null;

    /**
     * Status codes returned by the methods below. 0 is success, and each failure has its own
     * positive number; for example, 13 means the store is already open.
     */
    private int OEMCUST_SUCCESS = 0;
    private int OEMCUST_ERROR_FAIL = 1;
    private int OEMCUST_ERROR_NOT_INITIALIZED = 2;
    private int OEMCUST_ERROR_BAD_PARAM = 3;
    private int OEMCUST_ERROR_NO_MEMORY = 4;
    private int OEMCUST_ERROR_BAD_STATE = 5;
    private int OEMCUST_ERROR_NOT_SUPPORTED = 6;
    private int OEMCUST_ERROR_TIMEOUT = 7;
    private int OEMCUST_ERROR_DB_OPEN_ERROR = 8;
    private int OEMCUST_ERROR_DB_READ_ERROR = 9;
    private int OEMCUST_ERROR_DB_WRITE_ERROR = 10;
    private int OEMCUST_ERROR_KEY_NOT_FOUND = 11;
    private int OEMCUST_ERROR_DB_NOT_OPEN = 12;
    private int OEMCUST_ERROR_DB_ALREADY_OPEN = 13;
    private int OEMCUST_ERROR_DB_INSUFFICIENT_BUFFER = 14;

    private native int OEMPersistDB_init();
    private native int OEMPersistDB_create();
    private native int OEMPersistDB_open();
    private native int OEMPersistDB_close();
    private native int OEMPersistDB_commmit();
    private native int OEMPersistDB_getKeys(IntArray keys);
    private native int OEMPersistDB_get(int key, ByteArray value);
    private native int OEMPersistDB_set(int key, byte[] data);

    public static OEMPersistDB getInstance() {
        if (mInstance == null) {
            mInstance = new OEMPersistDB();
        }
        return mInstance;
    }

    private OEMPersistDB() {
    }

    public void initialize(Context context) {
        mOEMCustMgr = OEMCustMgr.getInstance();
        mContext = context;
        mHandler = new OEMPersistDBHandler(context.getMainLooper());
    }

    /**
     * onCreate makes no table, so a fresh database has none until commit creates it.
     */
    private static class DBOpenHelper extends SQLiteOpenHelper {

        DBOpenHelper(Context context) {
            super(context, "QChatPersistDB", null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Moving to a new DATABASE_VERSION drops the stored table, and every saved entry with
            // it.
            db.execSQL("DROP TABLE IF EXISTS " + TableName);
            onCreate(db);
        }
    }

    public int init()
    {
        mInitialized = true;
        return OEMCUST_SUCCESS;
    }

    /**
     * Starts an empty store without touching the database, unlike open(). Returns 13 if the store
     * is already open.
     */
    public int create()
    {
        if (mMap != null)
            return OEMCUST_ERROR_DB_ALREADY_OPEN;
        mMap = new HashMap<Integer,byte[]>();
        if (mMap == null)
            return OEMCUST_ERROR_NO_MEMORY;
        mMap.clear();
        return OEMCUST_SUCCESS;
    }

    /**
     * Reads every row of the table into a new map. The database handle is closed again before
     * returning, so only the map holds the data until commit.
     */
    public int open()
    {
        if (mMap != null)
            return OEMCUST_ERROR_DB_ALREADY_OPEN;

        dbopenhelper = new DBOpenHelper(mContext);
        db = dbopenhelper.getWritableDatabase();
        if(db == null)
            return OEMCUST_ERROR_DB_OPEN_ERROR;

        Cursor cursor = null;
        try {
            // If commit has never run, the table does not exist, so the query throws and open
            // returns 8. create() is the way to start empty.
            cursor = db.query(TableName, new String[] {
                    "key", "value"},
                    null, null, null, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
            db.close();
            return OEMCUST_ERROR_DB_OPEN_ERROR;
        }
        if (cursor == null) {
            db.close();
            return OEMCUST_ERROR_DB_OPEN_ERROR;
        }

        mMap = new HashMap<Integer,byte[]>();
        if (mMap == null) {
            db.close();
            return OEMCUST_ERROR_NO_MEMORY;
        }
        mMap.clear();

        // Rows are copied in cursor order. Because key is the primary key, each key appears once.
        if (cursor.moveToFirst()) {
            do {
                int key = cursor.getInt(cursor.getColumnIndex("key"));
                byte[] value = cursor.getBlob(cursor.getColumnIndex("value"));
                mMap.put(key, value);
            }
            while(cursor.moveToNext());
        }
        cursor.close();

        db.close();

        return OEMCUST_SUCCESS;
    }

    /**
     * Discards the map without saving. set calls made since the last commit are lost.
     */
    public int close()
    {
        if (mMap == null)
            return OEMCUST_ERROR_DB_NOT_OPEN;
        mMap.clear();
        mMap = null;
        return OEMCUST_SUCCESS;
    }

    /**
     * Replaces the whole table with the map's contents. The old table is dropped and recreated,
     * then one row is inserted per map entry.
     */
    public int commit()
    {
        if (mMap == null)
            return OEMCUST_ERROR_DB_NOT_OPEN;

        dbopenhelper = new DBOpenHelper(mContext);
        db = dbopenhelper.getWritableDatabase();
        if(db == null)
            return OEMCUST_ERROR_DB_OPEN_ERROR;

        try {
            db.execSQL("DROP TABLE IF EXISTS " + TableName);
            db.execSQL("CREATE TABLE " + TableName + " (key INT PRIMARY KEY, value BLOB);");
            Set<Integer> mapKeys = mMap.keySet();
            Iterator<Integer> i = mapKeys.iterator();
            // One ContentValues object is reused. Each loop pass overwrites both columns before
            // the next insert.
            ContentValues vals = new ContentValues();
            while (i.hasNext())
            {
                Integer mapKey = i.next();
                vals.put("key", mapKey);
                vals.put("value", mMap.get(mapKey));
                db.insert(TableName, null, vals);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            db.close();
            return OEMCUST_ERROR_DB_WRITE_ERROR;
        }

        db.close();

        return OEMCUST_SUCCESS;
    }

    /**
     * Returns null both when the store is closed and when the key is missing, so callers cannot
     * tell the two apart.
     */
    public byte[] get(int key)
    {
        if (mMap == null)
            return null;

        return mMap.get(key);
    }

    public int set(int key, byte[] data)
    {
        if (mMap == null)
            return OEMCUST_ERROR_DB_NOT_OPEN;

        // An existing key is overwritten. The array reference is stored as passed, so later
        // changes to it show through.
        mMap.put(key, data);
        return OEMCUST_SUCCESS;
    }

    /**
     * Returns null when the store is closed or the map is empty. Otherwise keys come out in the
     * HashMap's iteration order, which has no defined order.
     */
    public int[] getKeys()
    {
        if (mMap == null)
            return null;

        int[] keys = null;
        if (mMap.keySet().size() != 0) {
            List<Integer> keyList = new ArrayList<Integer>(mMap.keySet());
            int size = keyList.size();
            keys = new int[size];
            for(int i = 0; i < size; i++) {
                keys[i] = keyList.get(i).intValue();
            }
        }
        return keys;
    }

    /**
     * Both null cases of getKeys count as 0, so a closed store and an empty one look the same
     * here.
     */
    public int getKeyCount()
    {
        int[] keys = getKeys();
        return keys == null ? 0 : keys.length;
    }

    /**
     * May be called from any thread. The actual copy runs later on the main looper's thread.
     */
    public void updateOEMPDBData() {
        QAALLog.d(TAG, "updateOEMPDBData: post command to switch context to main QAAL thread.  " +
                "current thread = " + Thread.currentThread().getName() + ". Time=" +
                QCIUtil.getDebugTime());
        Message msg = mHandler.obtainMessage();
        msg.what = OEMPersistDBHandler.OEM_PDB_UPDATE_OEM_PDB_DATA;
        mHandler.sendMessage(msg);
    }


    /**
     * Runs on the handler's thread. set() only succeeds while the local map is open, so open() or
     * create() must have run beforehand. Otherwise the first key fails with 12 and the loop stops.
     */
    public void processUpdateOEMPDBDdata() {
        QAALLog.d(TAG, "OEMPersistDB:processUpdateOEMPDBDdata.  Thread=" +
                Thread.currentThread().getName() + ". Time=" + QCIUtil.getDebugTime());
         int retCode = OEMCUST_SUCCESS;

        if ((retCode = OEMPersistDB_open()) == OEMCUST_SUCCESS) {
            IntArray pdbKeys = new IntArray();
            // A success code with a null key array is treated as failure (1), so nothing is copied
            // or committed.
            if ((retCode = OEMPersistDB_getKeys(pdbKeys)) != OEMCUST_SUCCESS) {
                QAALLog.e(TAG, "updateOEMPDBData: OEMPersistDB_getKeys returned " +
                        retCode);
            } else if (pdbKeys.get() == null) {
                retCode = OEMCUST_ERROR_FAIL;
                QAALLog.e(TAG, "updateOEMPDBData: OEMPersistDB_getKeys returned keys=null");
            } else {
                ByteArray value = new ByteArray();
                for(int key: pdbKeys.get()) {
                    // Get value from OEMPersistDB and update local
                    value.set(null);
                    if ((retCode = OEMPersistDB_get(key, value)) != OEMCUST_SUCCESS) {
                        QAALLog.e(TAG, "updateOEMPDBData: OEMPersistDB_get " +
                                "returned " + retCode + ". Stop.");
                        break;
                    }
                    if ((retCode = set(key, value.get())) != OEMCUST_SUCCESS) {
                        QAALLog.e(TAG, "updateOEMPDBData: PersistDB.set returned " +
                                retCode + ". Stop.");
                        break;
                    }
                }
                // Commit happens only if every key was copied. A break leaves retCode non-zero and
                // the table unchanged.
                if(retCode == OEMCUST_SUCCESS) {
                    if ((retCode = commit()) != OEMCUST_SUCCESS) {
                        QAALLog.i(TAG, "updateOEMPDBData: PersistDB.commit " +
                                "returned " + retCode);
                    }
                }
            }
            // Once the native open has succeeded, both stores are closed on every path. The local
            // map is null afterwards, so a later update needs it reopened.
            close();
            OEMPersistDB_close();
        } else {
            QAALLog.e(TAG, "updateOEMPDBData: OEMPersistDB_open returned " + retCode);
        }
    }

    public class OEMPersistDBHandler extends Handler {

        public static final int OEM_PDB_UPDATE_OEM_PDB_DATA = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // This is the only message this handler acts on. Any other what value is just logged.
            case OEM_PDB_UPDATE_OEM_PDB_DATA:
                processUpdateOEMPDBDdata();
            break;
            default:
                QAALLog.e(TAG, "OEMPersistDBHandler: Unknown msg");
            }
        };

        OEMPersistDBHandler(Looper looper) {
            super(looper);
        }
    }

}
