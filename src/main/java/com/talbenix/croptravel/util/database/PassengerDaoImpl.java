/*
 * Stores passengers in the t_passenger1 table of a per-user SQLite database, converting rows to
 * and from Passenger objects through PassengerMapper. Every method locks on the instance's helper,
 * opens a database, does its work and closes it before returning, so no connection lives between
 * calls. Multi-row inserts and updates run inside one transaction, but the delete loops do not.
 * Inside their try blocks most methods print and swallow exceptions, so callers get an empty list,
 * an empty string or an unchanged table rather than an exception.
 */
package com.talbenix.croptravel.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SimplePassengerAction;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

import java.util.ArrayList;

/**
 * 标准乘机人操作类
 */
public class PassengerDaoImpl implements PassengerDao {
    /**
     * Each DAO instance creates its own helper, and the synchronized blocks lock on it, so they
     * serialize calls made through the same instance only, not across separate instances.
     */
    private PassengerDatabaseHelper dbHelper;

    public PassengerDaoImpl(Context context) {
        this.dbHelper = new PassengerDatabaseHelper(context);
    }

    @Override
    public ArrayList<Passenger> findAll() {
        ArrayList<Passenger> list = new ArrayList<Passenger>();
        Cursor cursor = null;
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                // select * returns columns in table order, which PassengerMapper.fromCursor relies
                // on because it reads by position.
                cursor = db.rawQuery("select * from t_passenger1  ", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(new PassengerMapper().fromCursor(cursor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

    @Override
    public void insert(Passenger pp) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A single insert in its own transaction; setTransactionSuccessful is reached only
            // when no exception is thrown, otherwise endTransaction rolls the insert back.
            db.beginTransaction();
            try {
                // 以输入的标准乘机人为基础，封装到ContentValues
                ContentValues values = new PassengerMapper().toContentValues(pp);
                db.insert("t_passenger1", null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void insertAll(ArrayList<Passenger> ppList) {
        synchronized (dbHelper) {
            // A null list throws here, before any database is opened.
            AppLog.logInfoTagged("TAG", "插入数据" + ppList.size());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // One transaction covers the whole list, so an exception part way through rolls back
            // the earlier inserts too; SQLiteDatabase.insert reports a failed row by returning -1
            // rather than throwing, which leaves that row out without aborting the rest.
            db.beginTransaction();
            try {
                int size = ppList.size();
                for (int i = 0; i < size; i++) {
                    // 以输入的标准乘机人为基础，封装到ContentValues
                    ContentValues values = new PassengerMapper().toContentValues(ppList.get(i));
                    db.insert("t_passenger1", null, values);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    @Override
    public String getLastModifyTime() {
        String Time = "";
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor cursor = null;
            try {
                // MAX on a TEXT column compares strings, so the result is the latest time only
                // when all values share one fixed-width, year-first layout like the fallback
                // below; an aggregate without GROUP BY always yields one row, holding NULL for an
                // empty table, which is why moveToFirst is not checked.
                cursor = db.rawQuery("SELECT MAX(modifyTime) FROM t_passenger1",
                        null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    Time = cursor.getString(0);
                    AppLog.logInfoTagged("TAG", "Time:=================" + Time);
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
            // 如果取出的时间为空，则返回“1900-01-01 00:00:00”
            if (StringUtils.isEmpty(Time)) {
                Time = "1900-01-01 00:00:00";
            }
            return Time;
        }
    }

    @Override
    public void update(Passenger p) {
        synchronized (dbHelper) {
            // Runs without a transaction; a keyId matching no row changes nothing and inserts
            // nothing, and a keyId shared by several rows overwrites all of them.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // 把乘机人信息填充到ContentValues
                ContentValues values = new PassengerMapper().toContentValues(p);
                // 根据keyId更新
                db.update("t_passenger1", values, "keyId=?", new String[]{p.keyId});
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.close();
            }
        }
    }

    @Override
    public void updateAll(ArrayList<Passenger> passengerList) {
        synchronized (dbHelper) {
            AppLog.logInfoTagged("TAG", "更新数据条数：" + passengerList.size());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // One transaction covers the list, so an exception on any passenger rolls back the
            // updates already applied to earlier ones.
            db.beginTransaction();
            try {
                int size = passengerList.size();
                for (int i = 0; i < size; i++) {
                    // 把乘机人信息填充到ContentValues
                    ContentValues values = new PassengerMapper().toContentValues(passengerList.get(i));
                    // 根据keyId更新
                    db.update("t_passenger1", values, "keyId=?",
                            new String[]{passengerList.get(i).keyId});
                }
                db.setTransactionSuccessful();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public String getKeyIdModifyTimes() {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // No ORDER BY is given, so pairs come out in whatever order SQLite returns them; this
            // query sits outside any try block, so a failure propagates to the caller.
            Cursor cursor = db.rawQuery(
                    "select keyId,modifyTime from t_passenger1", null);
            // Builds keyId*modifyTime pairs separated by commas: rows (A, t1) and (B, t2) give
            // A*t1,B*t2, before the trailing comma is cut off below.
            StringBuilder builder = new StringBuilder();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    builder.append(cursor.getString(0));
                    builder.append("*");
                    builder.append(cursor.getString(1));
                    builder.append(",");
                }
                cursor.close();
            }
            db.close();
            String Str_builder = builder.toString();
            // An empty table gives an empty string; otherwise everything before the last comma is
            // kept, which drops only the trailing separator.
            return StringUtils.isEmpty(Str_builder) ? "" : Str_builder.substring(0,
                    builder.toString().lastIndexOf(","));
        }
    }

    @Override
    public void delete(Passenger p) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // Removes every row carrying this keyId; a keyId with no row deletes nothing and
                // reports nothing.
                db.delete("t_passenger1", "keyId=?", new String[]{p.keyId});
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.close();
            }
        }
    }

    @Override
    public void saveAll(ArrayList<Passenger> ppList) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                int size = ppList.size();
                for (int i = 0; i < size; i++) {
                    // 以输入的标准乘机人为基础，封装到ContentValues
                    ContentValues values = new PassengerMapper().toContentValues(ppList.get(i));
                    // update returns the number of rows changed. Any count other than 1 falls
                    // through to an insert: zero for a new keyId, or several when that keyId is
                    // already duplicated. All passengers are handled within one transaction.
                    int updateValue = db.update("t_passenger1", values, "keyId=?",
                            new String[]{ppList.get(i).keyId});
                    if (updateValue != 1) {
                        db.insert("t_passenger1", null, values);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public String getModifyTimes() {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Sorted ascending by the modifyTime text, so stored values t2 and t1 come back as
            // t1,t2; equal times stay as separate entries.
            Cursor cursor = db.rawQuery(
                    "select modifyTime from t_passenger1 order by modifyTime asc",
                    null);
            StringBuilder builder = new StringBuilder();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    builder.append(cursor.getString(0));
                    builder.append(",");
                }
                cursor.close();
            }
            db.close();
            String Str_builder = builder.toString();
            return StringUtils.isEmpty(Str_builder) ? "" : Str_builder.substring(0,
                    builder.toString().lastIndexOf(","));
        }
    }

    @Override
    public void deleteAll(ArrayList<Passenger> ppList) {
        synchronized (dbHelper) {
            AppLog.logInfoTagged("TAG", "删除数据条数：" + ppList.size());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // No transaction wraps this loop, so each delete commits on its own and an exception
            // midway leaves the earlier deletions in place.
            try {
                int size = ppList.size();
                for (int i = 0; i < size; i++) {
                    int rows = db.delete("t_passenger1", "keyId=?",
                            new String[]{ppList.get(i).keyId});
                    AppLog.logInfoTagged("TAG", "delete row: " + rows);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
        }
    }

    @Override
    public boolean exists(Passenger p) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // String.valueOf turns a null field into the text null, which only matches a column
            // literally holding that text.
            Cursor cursor = db.rawQuery(
                    "select * from t_passenger1 where name=? and idNo=? and idType=?",
                    new String[]{String.valueOf(p.name), String.valueOf(p.idNumber), String.valueOf(p.idType)});
            boolean result = false;
            try {
                // Only the first matching row is examined, and Passenger.equals on the mapped row
                // decides the answer, so a row with the same name and document can still give
                // false; returning inside try still runs the finally block that closes the cursor
                // and database.
                if (cursor != null && cursor.moveToNext()) {
                    Passenger p1 = new PassengerMapper().fromCursor(cursor);
                    AppLog.logInfoTagged("HY", "cursor Size" + cursor.getColumnCount());
                    return  p1.equals(p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return result;
        }
    }


    @Override
    public ArrayList<Passenger> findBySimplePassengers(ArrayList<SimplePassengerAction> simplePassengers) {
        ArrayList<Passenger> list = new ArrayList<Passenger>();
        Cursor cursor = null;
        synchronized (dbHelper) {
            AppLog.logInfoTagged("TAG", "SimplePassenger1更新数据条数：" + simplePassengers.size());
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            try {
                int size = simplePassengers.size();
                for (int i = 0; i < size; i++) {
                    // One query per keyId: keys without a stored row are skipped, so the result
                    // can be shorter than the input, keeps input order, and takes only the first
                    // row when a keyId is held by several.
                    cursor = db.rawQuery(
                            "select * from t_passenger1 where keyId=?",
                            new String[]{String.valueOf(simplePassengers.get(i).keyId)});
                    if (cursor != null && cursor.moveToNext()) {
                        Passenger p1 = new PassengerMapper().fromCursor(cursor);
                        // The returned dataType comes from the SimplePassengerAction, not from the
                        // stored row.
                        p1.dataType = simplePassengers.get(i).dataType;
                        list.add(p1);
                        cursor.close();
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        return list;
    }

    @Override
    public void deleteBySimplePassengers(ArrayList<SimplePassengerAction> simplePassengers) {
        synchronized (dbHelper) {
            AppLog.logInfoTagged("TAG", "delete1删除数据条数：" + simplePassengers.size());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                int size = simplePassengers.size();
                for (int i = 0; i < size; i++) {
                    // Deletes by keyId alone, ignoring the action's other fields such as dataType;
                    // as in deleteAll, each delete commits separately because no transaction is
                    // open.
                    int rows = db.delete("t_passenger1", "keyId = ?", new String[]{simplePassengers.get(i).keyId});
                    AppLog.logInfoTagged("TAG", "delete row: " + rows);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.close();
            }
        }
    }


    @Override
    public ArrayList<Passenger> findMatching(ArrayList<Passenger> ppList) {
        // A null or empty list returns null, not an empty list, before any lock or database is
        // taken, so callers must check for null.
        if (ppList == null || ppList.size() == 0) {
            return null;
        }
        ArrayList<Passenger> list = new ArrayList<Passenger>();
        Cursor cursor = null;
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            try {
                int size = ppList.size();
                for (int i = 0; i < size; i++) {
                    // Same per-keyId lookup as findBySimplePassengers, but each result keeps the
                    // dataType stored in its row.
                    cursor = db.rawQuery(
                            "select * from t_passenger1 where keyId=?",
                            new String[]{String.valueOf(ppList.get(i).keyId)});
                    if (cursor != null && cursor.moveToNext()) {
                        Passenger p1 = new PassengerMapper().fromCursor(cursor);
                        list.add(p1);
                        cursor.close();
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
            return list;
        }
    }
}
