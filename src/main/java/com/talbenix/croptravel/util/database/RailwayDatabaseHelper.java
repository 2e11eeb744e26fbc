/*
 * Opens the app's na517_railway.db SQLite database at schema version 3 and ensures the railway
 * order table exists, both on creation and on every upgrade.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.talbenix.croptravel.util.AppUtils;

import java.io.File;

public class RailwayDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Joins /data, the system data directory and the package name into a databases folder path
     * ending in a separator; with a data directory of /data this reads
     * /data/data/<package>/databases/.
     */
    public static final String databaseDir = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + File.separator
            + AppUtils.getPackageName() + File.separator + "databases"
            + File.separator;

    public RailwayDatabaseHelper(Context context) {
        this(context, "na517_railway.db", null, 3);
    }

    public RailwayDatabaseHelper(Context context, String name,
                                 SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading only re-runs the IF NOT EXISTS creation, so existing tables and rows stay
        // untouched and a missing order table is added.
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        // All twelve columns are TEXT, with orderNumber as primary key, so a second order with the
        // same number is rejected.
        String sql = String
                .format("CREATE TABLE IF NOT EXISTS %s (%s TEXT PRIMARY KEY,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT)",
                        "t_railway_order", "orderNumber", "orderStatus",
                        "startStation", "stopStation", "depTime", "depDate",
                        "arrTime", "arrDate", "tripNumber", "trainType",
                        "passengers", "orderCreatTime");
        db.execSQL(sql);
    }
}
