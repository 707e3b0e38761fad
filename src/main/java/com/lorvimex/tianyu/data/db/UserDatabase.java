/*
 * Keeps recently logged-in users in a local SQLite table named user, turning rows into User
 * objects and back. A single shared instance is set up once by init, which creates the helper.
 * Each public read or write then calls openDatabase, runs its query or one of the guarded write
 * helpers, and calls closeDatabase. All of this happens under the instance lock, so the open
 * counter goes from 0 to 1 and back within each call. Writes stamp created with the current time,
 * and that value orders getRecentUsers and the list handed to ResultCallback.
 */
package com.lorvimex.tianyu.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lorvimex.tianyu.data.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用户登录信息Sqlite 数据库数据操作工具类
 *
 */
public class UserDatabase {
    public static final String TAG = "ExampleGame.data";

    /**
     * 数据库引用
     */
    private UserDatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Counts opens not yet matched by closes; the database is opened only when this reaches 1 and
     * closed only when it drops back to 0.
     */
    AtomicInteger openCount = new AtomicInteger();

    /**
     * 单例
     */
    static volatile UserDatabase instance;

    /**
     * 获取用户数据库实例
     */
    public static UserDatabase getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads that both saw
        // null from each creating one.
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    instance = new UserDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Each write helper checks that the database exists, is open and is writable; if not, it logs
     * an error and returns without writing or throwing, so callers get no signal that a write was
     * skipped.
     */
    private synchronized void replaceRow(String tableName,
                                         ContentValues initialValues) {
        String err;
        if (database != null) {
            if (database.isOpen()) {
                if (!database.isReadOnly()) {
                    // replace is SQLite's insert-or-replace: a row with the same uid is removed
                    // and a new one inserted, so columns missing from the values become NULL
                    // instead of keeping their old data.
                    database.replace(tableName, null, initialValues);
                    return;
                } else {
                    err = "Your memory is not enough!";
                }
            } else {
                err = "Did you call method 'open' before you call this method?";
            }
        } else {
            err = "Did you call method 'open' before you call this method?";
        }
        Log.e(TAG, err);
    }

    private synchronized void updateRow(String tableName,
                                        ContentValues initialValues, String id) {
        String err;
        if (database != null) {
            if (database.isOpen()) {
                if (!database.isReadOnly()) {
                    database.update(tableName, initialValues, "uid=?",
                            new String[]{id});
                    return;
                } else {
                    err = "Your memory is not enough!";
                }
            } else {
                err = "Did you call method 'open' before you call this method?";
            }
        } else {
            err = "Did you call method 'open' before you call this method?";
        }
        Log.e(TAG, err);
    }

    private synchronized void deleteRow(String table, String where,
                                        String[] whereArge) {
        String err;
        if (database != null) {
            if (database.isOpen()) {
                if (!database.isReadOnly()) {
                    database.delete(table, where, whereArge);
                    return;
                } else {
                    err = "Your memory is not enough!";
                }
            } else {
                err = "Did you call method 'open' before you call this method?";
            }
        } else {
            err = "Did you call method 'open' before you call this method?";
        }
        Log.e(TAG, err);
    }

    private synchronized void insertRow(String tableName, ContentValues values) {
        String err;
        if (database != null) {
            if (database.isOpen()) {
                if (!database.isReadOnly()) {
                    database.insert(tableName, null, values);
                    return;
                } else {
                    err = "Your memory is not enough!";
                }
            } else {
                err = "Did you call method 'open' before you call this method?";
            }
        } else {
            err = "Did you call method 'open' before you call this method?";

        }
        Log.e(TAG, err);
    }

    /**
     * 根据用户id获取用户信息
     *
     * @param uid
     */
    public synchronized User getUser(String uid) {
        User u = null;
        openDatabase();
        if (database == null)
            return null;
        // uid is bound as a parameter rather than pasted into the SQL; since uid is the table's
        // primary key, at most one row matches.
        Cursor cursor = database.rawQuery("SELECT * FROM user WHERE user.uid = ?",
                new String[]{uid});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String display = cursor.getString(cursor.getColumnIndex("username"));
                    long created = cursor.getLong(cursor.getColumnIndex("created"));
                    String password = cursor.getString(cursor.getColumnIndex("pwd"));
                    String accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                    // Only username, created, pwd and access_token are read, so the returned User
                    // has null old-account fields and false flags.
                    u = new User(display, uid, accessToken, password, created);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached after a cursor error, so the open count stays balanced and the method
        // returns whatever u holds, or null if no row was built.
        closeDatabase();
        return u;
    }

    public synchronized void loadUsers(ResultCallback<User> resultCallback) {
        // Runs the query on the caller's thread and invokes the callback before returning; the
        // list passed in is null when no database could be opened.
        resultCallback.onResult(getRecentUsers());
    }


    /**
     * 保存用户信息(uid为空时不保存)。
     *
     * @param u 用户对象
     */
    public synchronized void saveUser(User u) {
        openDatabase();
        ContentValues values = new ContentValues();
        // An empty or null uid skips the write, though the database is still opened and closed;
        // empty strings are left out, and because replaceRow replaces the whole row, those columns
        // end up NULL.
        if (!TextUtils.isEmpty(u.getUid())) {
            values.put("uid", u.getUid());
            if (!TextUtils.isEmpty(u.getUsername())) {
                values.put("username", u.getUsername());
            }
            if (!TextUtils.isEmpty(u.getPassword())) {
                values.put("pwd", u.getPassword());
            }
            if (!TextUtils.isEmpty(u.getAccessToken())) {
                values.put("access_token", u.getAccessToken());
            }
            if (!TextUtils.isEmpty(u.getOldUid())) {
                values.put("old_uid", u.getOldUid());
            }
            if (!TextUtils.isEmpty(u.getOldUsername())) {
                values.put("old_username", u.getOldUsername());
            }
            // Stores the write time, not the user's own created value, which moves this user to
            // the top of getRecentUsers.
            values.put("created", System.currentTimeMillis());
            replaceRow("user", values);
        }
        closeDatabase();
    }

    /**
     * 删除用户信息
     *
     * @param table 表名
     * @param uid   用户uid
     */
    public synchronized void deleteByUid(String table, String uid) {
        openDatabase();
        deleteRow(table, "uid = ?", new String[]{uid});
        closeDatabase();
    }


    /**
     * Must run before any database method, since openDatabase calls dbHelper directly; later calls
     * keep the first helper and its Context. Version 2 selects the helper's schema upgrade.
     */
    public boolean init(Context context) {
        // 创建用户数据库
        if (dbHelper == null) {
            dbHelper = new UserDatabaseHelper(context, "LorviMex.db", null, 2);
        }
        return true;
    }

    /*查询最近登录的user的前10条数据*/
    public synchronized List<User> getRecentUsers() {
        //list 初始大小 10
        List<User> users = new ArrayList<User>(10);
        openDatabase();
        if (database == null)
            return null;
        // Returns the newest rows first by created, capped at 10, with the limit passed in as the
        // bound string "10".
        Cursor cursor = database.rawQuery("SELECT * FROM user ORDER BY created DESC LIMIT ?",
                new String[]{"10"});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String display = cursor.getString(cursor.getColumnIndex("username"));
                    long created = cursor.getLong(cursor.getColumnIndex("created"));
                    String password = cursor.getString(cursor.getColumnIndex("pwd"));
                    String access_token = cursor.getString(cursor.getColumnIndex("access_token"));
                    users.add(new User(display, uid, access_token, password, created));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        closeDatabase();
        return users;
    }

    /**
     * 替换用户信息
     *
     * @param user 用户对象
     */
    public synchronized void replaceUser(User user) {
        openDatabase();
        ContentValues contentValues = new ContentValues();
        // Unlike saveUser, uid is put without checking whether it is empty, so the write is
        // attempted for any uid.
        contentValues.put("uid", user.getUid());
        if (!TextUtils.isEmpty(user.getUsername())) {
            contentValues.put("username", user.getUsername());
        }
        if (!TextUtils.isEmpty(user.getOldUid())) {
            contentValues.put("old_uid", user.getOldUid());
        }
        if (!TextUtils.isEmpty(user.getOldUsername())) {
            contentValues.put("old_username", user.getOldUsername());
        }
        if (!TextUtils.isEmpty(user.getPassword())) {
            contentValues.put("pwd", user.getPassword());
        }
        if (!TextUtils.isEmpty(user.getAccessToken())) {
            contentValues.put("access_token", user.getAccessToken());
        }
        contentValues.put("created", System.currentTimeMillis());
        replaceRow("user", contentValues);
        closeDatabase();
    }

    /**
     * 根据表名清除所有数据
     *
     * @param tableName 表名
     */
    public synchronized void clearTable(String tableName) {
        openDatabase();
        // A null where clause deletes every row of the table.
        deleteRow(tableName, null, null);
        closeDatabase();
    }

    /**
     * Increments the counter only when there is no open database, and opens through the helper
     * only when that makes the count 1; if the database is already open, it just logs and leaves
     * the count unchanged.
     */
    public synchronized void openDatabase() {
        //判断数据库是否存在和打开
        if (database == null || !database.isOpen()) {
            //第一次打开
            if (openCount.incrementAndGet() == 1) {
                // Opening new database
                database = dbHelper.getWritableDatabase();
            }
        } else {
            Log.e(TAG, "Database was opened!");
        }
    }

    /**
     * Decrements only while the database is open and closes it when the count reaches 0; an
     * already closed database is only logged.
     */
    public synchronized void closeDatabase() {
        if (database != null && database.isOpen()) {
            if (openCount.decrementAndGet() == 0) {
                // Closing database
                database.close();
            }
        } else {
            Log.w(TAG, "Database was closed!");
        }
    }

}
