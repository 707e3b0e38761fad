/*
 * Creates the collect table on first open, using the file name, version and table name held by the
 * owning CollectDatabase.
 */
package com.lorvimex.tianyu.collect.device;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB数据库创建和升级的操作类
 *
 */
class DatabaseHelper extends SQLiteOpenHelper {
    final CollectDatabase owner;
    public DatabaseHelper(CollectDatabase owner,Context context) {
        // The owner's fields can be read here, during the owner's constructor, because their
        // initializers run before its body.
        super(context, owner.DB_FILE_NAME, null, owner.DB_VERSION);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                        + owner.TABLE_NAME
                        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB,sign BLOB, priority INTEGER);"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
