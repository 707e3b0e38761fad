/*
 * Creates and upgrades the SQLite schema for the user table, keyed by uid, that UserDatabase reads
 * and writes.
 */
package com.lorvimex.tianyu.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户注册信息数据库助手类
 *
 */
class UserDatabaseHelper extends SQLiteOpenHelper {

    public UserDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 创建数据库
     *
     * @param db 数据库实例
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install runs onCreate at the current version, so the table starts with the
        // old_uid and old_username columns already in place and onUpgrade does not run.
        db.execSQL("CREATE TABLE IF NOT EXISTS user ( "
                + "uid VARCHAR (20) PRIMARY KEY, "
                + "username VARCHAR (100) , "
                + "created BIGINT, "
                + "pwd VARCHAR (40), "
                + "access_token VARCHAR (100) , "
                + "old_username VARCHAR (100) , "
                + "old_uid VARCHAR (20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds the two old-account columns when moving to version 2; rows already in the table get
        // NULL in them.
        if (newVersion == 2) {
            db.execSQL("ALTER TABLE `user` ADD `old_uid` VARCHAR(20)  DEFAULT NULL;");
            db.execSQL("ALTER TABLE `user` ADD `old_username` VARCHAR(100)  DEFAULT NULL;");
        }
    }
}
