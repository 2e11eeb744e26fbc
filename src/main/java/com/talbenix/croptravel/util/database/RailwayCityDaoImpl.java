/*
 * Reads railway cities, hot cities and recently chosen cities from the shared railway database,
 * and records a chosen city in the history table. Every method opens the database, runs one query
 * or one upsert, and closes it. Unlike the passenger DAO there is no locking. Exceptions are
 * printed instead of thrown, so lookups fall back to an empty list or an empty city object.
 */
package com.talbenix.croptravel.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.RailwayCity;

import java.util.ArrayList;

public class RailwayCityDaoImpl implements RailwayCityDao {

	private RailwayDatabaseHelper dbHelper;

	public RailwayCityDaoImpl(Context context) {
		dbHelper = new RailwayDatabaseHelper(context);
	}

	@Override
	public RailwayCity findByCityName(String cityName) {

		// When no row matches or the query fails, this returns a freshly constructed RailwayCity,
		// never null, so callers must test its fields to detect a miss.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		RailwayCity railwayCity = new RailwayCity();

		try {
			Cursor cursor = db.rawQuery(
					"select * from railway_city where cityName = ?",
					new String[] { String.valueOf(cityName) });
			if (cursor != null && cursor.moveToNext()) {
				RailwayCityMapper mapper = new RailwayCityMapper();
				railwayCity = mapper.fromCursor(cursor);
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return railwayCity;
	}

	@Override
	public ArrayList<RailwayCity> findAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList<RailwayCity> list = new ArrayList<RailwayCity>();

		try {
			Cursor cursor = db.rawQuery("select * from railway_city", null);
			if (cursor != null) {
				try {

					while (cursor.moveToNext()) {
						list.add(new RailwayCityMapper().fromCursor(cursor));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return list;
	}

	@Override
	public void saveHistory(RailwayCity city) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
			RailwayCity railwayCity = null;
			// Saving is an upsert keyed on cityName: an existing history row is overwritten,
			// otherwise a new one is inserted.
			cursor = db
					.rawQuery("select * from history_city where cityName = ?",
							new String[] { String.valueOf(city.cityName) });
			if (cursor != null && cursor.moveToNext()) {
				RailwayCityMapper mapper = new RailwayCityMapper();
				railwayCity = mapper.fromCursor(cursor);
				cursor.close();
			}
			// 把城市信息填充到ContentValues
			RailwayCityMapper mapper = new RailwayCityMapper();
			// The mapper stamps addTime with the current millisecond time, so saving a city again
			// moves it to the top of findRecentHistory; saving A, B, C and then A again lists A,
			// C, B.
			ContentValues values = mapper.toContentValues(city);

			if (railwayCity == null) {
				db.insert("history_city", null, values);
			} else {
				db.update("history_city", values, "cityName=?",
						new String[] { city.cityName });
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
            if(db!=null){
                db.close();
            }
            if (cursor != null) {
				cursor.close();
			}
		}
	}

    @Override
    public ArrayList<RailwayCity> findHotCities() {
        // Hot cities come from their own table and are mapped the same way; their order is
        // whatever SQLite returns, since no ORDER BY is given.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<RailwayCity> list = new ArrayList<RailwayCity>();

        try {
            Cursor cursor = db.rawQuery("select * from railway_hotcity", null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        list.add(new RailwayCityMapper().fromCursor(cursor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return list;
    }

    @Override
    public ArrayList<RailwayCity> findRecentHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<RailwayCity> list = new ArrayList<RailwayCity>();

        try {
            // Sorted by addTime newest first and cut to three rows, so at most three cities come
            // back; older history rows stay in the table.
            Cursor cursor = db.rawQuery("select * from history_city order by addTime desc limit 3", null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        list.add(new RailwayCityMapper().fromCursor(cursor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }
}
