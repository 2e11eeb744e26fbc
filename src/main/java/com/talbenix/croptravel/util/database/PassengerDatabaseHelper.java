/*
 * Opens a per-user SQLite database, named by the configured user name plus _passenger1, at schema
 * version 3, and creates its single passenger table on first use.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbenix.croptravel.util.AppConfig;

/**
 * 标准乘机人数据库，每个用户一个库
 * keyId字段用来标识每个乘机人
 */
public class PassengerDatabaseHelper extends SQLiteOpenHelper {

    public PassengerDatabaseHelper(Context context) {
        this(context, AppConfig.getUserName(context) + "_passenger1", null, 3);
    }

    public PassengerDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                   int version) {
        super(context, name, factory, version);
    }

    /**
     * This column order is what PassengerMapper.fromCursor reads by position: name at 0 through
     * modifyTime at 9, with insertTime last and never written by the mapper.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
        db.execSQL("CREATE TABLE IF NOT EXISTS t_passenger1(name TEXT, qpy TEXT, jpy TEXT, pType INTEGER, idType INTEGER, idNo TEXT, phoneNo TEXT, dataType TEXT, keyId TEXT, modifyTime TEXT, insertTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
