/*
 * Stores collected records in one SQLite table and returns them in batches. Callers bracket work
 * with open and close. open fetches a writable handle from DatabaseHelper and counts callers in
 * openCount, and close releases the handle when the count returns to zero. The private query,
 * insert and delete helpers are synchronized on the instance. When no open handle exists they log
 * a line and return null or do nothing.
 */
package com.lorvimex.tianyu.collect.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 上报数据库的使用<br>
 * 加载指定个数 待上传的上报信息<br>
 * 删除指定条件上报信息<br>
 * 保存上报信息
 *
 */
public class CollectDatabase {
    final String DB_FILE_NAME = "TYcollect.db";
    final String TABLE_NAME = "collect";
    final String LOG_TAG = "LORVIMEX.DB";
    final int DB_VERSION = 1;
    private static CollectDatabase instance;
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    /**
     * 同时打开DB的操作计数，用于控制数据库的关闭
     */
    private AtomicInteger openCount;

    private CollectDatabase() {

    }

    private CollectDatabase(Context context) {
        helper = new DatabaseHelper(this, context);
        openCount = new AtomicInteger();
    }

    /**
     * The context is used only on the first call, which builds the helper; later calls return the
     * same instance whatever context they pass.
     */
    public static CollectDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CollectDatabase(context);
        }
        return instance;
    }

    /**
     * Returns null when the database is not open, otherwise a list of at most limit rows. Rows
     * whose value blob is null are skipped, and a null sign becomes an empty string. If reading a
     * row fails, the error is printed and the rows read so far are returned.
     */
    private synchronized List<CollectRecord> queryRecords(String tableName, int limit) {

        if (database == null || !database.isOpen()) {
            Log.e(LOG_TAG, "Did you call method 'open' before you call this method?");
            return null;
        }
        // The limit is bound as a parameter while the table name is concatenated, so tableName
        // must come from code; the only caller passes TABLE_NAME.
        Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " limit ?", new String[]{String.valueOf(limit)});
        List<CollectRecord> data = new ArrayList<>(limit);
        if (cursor != null)
            try {
                while (cursor.moveToNext()) {
                    int idIndex = cursor.getColumnIndex("_id");
                    int whatIndex = cursor.getColumnIndex("what");
                    int valueIndex = cursor.getColumnIndex("value");
                    int signIndex = cursor.getColumnIndex("sign");
                    int priIndex = cursor.getColumnIndex("priority");
                    int id = cursor.getInt(idIndex);
                    String what = cursor.getString(whatIndex);
                    byte[] jsonStr = cursor.getBlob(valueIndex);
                    byte[] sign = cursor.getBlob(signIndex);
                    int priority = cursor.getInt(priIndex);
                    CollectLog.logError(LOG_TAG, "==== query failed record row from + " + tableName + " id is ======" + id);
                    if (jsonStr != null) {
                        CollectRecord record = new CollectRecord(id,
                                what,
                                new String(jsonStr),
                                sign == null ? "" : new String(sign),
                                priority);
                        data.add(record);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        return data;
    }


    private synchronized void insertRow(String table, ContentValues what) {
        if (database == null || !database.isOpen()) {
            Log.e(LOG_TAG, "Did you call method 'open' before you call this method?");
            return;
        }
        // When the handle is read-only the insert is skipped with a log line, and deleteRows does
        // the same below.
        if (database.isReadOnly()) {
            Log.e(LOG_TAG, "Your memory is not enough!");
            return;
        }
        database.insert(table, null, what);
    }


    private synchronized void deleteRows(String tableName, String whereClause, String[] params) {
        if (database == null || !database.isOpen()) {
            Log.e(LOG_TAG, "Did you call method 'open' before you call this method?");
            return;
        }
        if (database.isReadOnly()) {
            Log.e(LOG_TAG, "Your memory is not enough!");
            return;
        }
        database.delete(tableName, whereClause, params);
    }

    /**
     * Only an open that raises openCount to 1 fetches a handle. Calls made while the database is
     * open log and raise openCount, so each needs its own close.
     */
    public synchronized void open() {

        // Example: open, open, close, close moves openCount through 1, 2, 1, 0, and only the last
        // close shuts the handle.
        if (database != null && database.isOpen()) {
            openCount.incrementAndGet();
            Log.e(LOG_TAG, "Database was opened!");
        } else if (openCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
    }


    public void deleteById(int id) {
        deleteRows(TABLE_NAME, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Writes what, value and priority. _id is assigned by AUTOINCREMENT, so the record's own id is
     * not used. The sign column is left null, which queryRecords later reads back as an empty
     * string.
     */
    public void save(CollectRecord record) {
        ContentValues values = new ContentValues();
        values.put("what", record.getWhat());
        values.put("value", record.getValue());
        values.put("priority", record.priority);
        insertRow(TABLE_NAME, values);
    }

    public List<CollectRecord> getRecords(int limit) {
        return queryRecords(TABLE_NAME, limit);
    }

    /**
     * A close while no handle is open only logs a line and leaves openCount unchanged.
     */
    public synchronized void close() {
        if (database != null && database.isOpen()) {
            if (openCount.decrementAndGet() == 0) {
                database.close();
            }
        } else {
            Log.w(LOG_TAG, "Database was closed!");
        }
    }
}
