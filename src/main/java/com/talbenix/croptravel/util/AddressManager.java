/*
 * Reads a province, city and district hierarchy and the user's saved delivery addresses from a
 * local SQLite database through MainDbHelper, and also saves, deletes and triggers upload of those
 * addresses. One province table holds all three levels, told apart by type 1, 2 and 3; cities are
 * linked to a province by code, and districts by code and city. The query methods open a database,
 * close it before returning and swallow exceptions, so a failure yields an empty list. Saved
 * addresses are keyed by user name, which syncAddresses compares with the last synced account.
 */
package com.talbenix.croptravel.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.flight.SyncAddressService;
import com.talbenix.croptravel.model.Address;
import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.util.database.MainDbHelper;

import java.util.ArrayList;

public class AddressManager {
    private MainDbHelper dbHelper;

    /**
     * One shared instance; only the context given on the first getInstance call is used, and later
     * contexts are ignored.
     */
    private static AddressManager instance = null;

    private AddressManager(Context context) {
        dbHelper = new MainDbHelper(context);
    }

    public static AddressManager getInstance(Context context) {
        if (instance == null) {
            instance = new AddressManager(context);
        }
        return instance;
    }

    public ArrayList<Address> getProvinces() {
        ArrayList<Address> provinces = new ArrayList<Address>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Rows with type '1' are provinces, returned in ascending code order.
            Cursor cursor = db.rawQuery("select code,name from province where type='1' order by code asc", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Address province = new Address();
                    province.code = cursor.getString(cursor.getColumnIndex("code"));
                    province.name = cursor.getString(cursor.getColumnIndex("name"));
                    provinces.add(province);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    public ArrayList<Address> getCities(String code) {
        ArrayList<Address> cities = new ArrayList<Address>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The code is placed into the SQL text unquoted, so it must be a numeric province code
            // as returned by getProvinces; type 2 rows with that code are the province's cities.
            Cursor cursor = db.rawQuery("select code,name,city from province where type=2 and code=" + code, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Address city = new Address();
                    city.code = cursor.getString(cursor.getColumnIndex("code"));
                    city.name = cursor.getString(cursor.getColumnIndex("name"));
                    city.city = cursor.getString(cursor.getColumnIndex("city"));
                    cities.add(city);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    public ArrayList<Address> getDistricts(String code, String city) {
        ArrayList<Address> districts = new ArrayList<Address>();

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Districts are type 3 rows matching both the province code and the city value taken
            // from a getCities result.
            Cursor cursor = db.rawQuery("select code,name,city from province where type=3 and code=" + code
                    + " and city=?", new String[] { city });
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Address district = new Address();
                    district.code = cursor.getString(cursor.getColumnIndex("code"));
                    district.name = cursor.getString(cursor.getColumnIndex("name"));
                    district.city = cursor.getString(cursor.getColumnIndex("city"));
                    districts.add(district);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return districts;
    }

    /**
     * 保存地址信息
     */
    public void saveAddress(ContactInfo address, Context context) {
        // Null province, city and district parts become empty strings so that the joined address
        // never contains the text "null"; these fields are changed on the caller's object too.
        try {
            ContentValues values = new ContentValues();
            values.put("name", address.name);
            values.put("phone", address.phone);
            if (address.Provice == null) {
                address.Provice = "";
            }
            if (address.city == null) {
                address.city = "";
            }
            if (address.District == null) {
                address.District = "";
            }
            // The parts are joined with no separator, e.g. province "A", city "B" and district ""
            // are stored as "AB".
            values.put("address", address.Provice + address.city + address.District);
            values.put("zipcode", address.zipcode);
            if (address.street == null) {
                address.street = "";
            }
            values.put("street", address.street);
            values.put("username", AppConfig.getUserName(context));
            // Insertion time in milliseconds gives the newest-first order in getAddresses.
            values.put("time", System.currentTimeMillis());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("address", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已保存的地址信息
     */
    public ArrayList<ContactInfo> getAddresses(String username) {
        ArrayList<ContactInfo> contactInfos = new ArrayList<ContactInfo>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from address where username=? order by time desc",
                    new String[] { username });
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContactInfo contactInfo = new ContactInfo();
                    contactInfo.name = cursor.getString(cursor.getColumnIndex("name"));
                    contactInfo.phone = cursor.getString(cursor.getColumnIndex("phone"));
                    // The joined province, city and district text is read back into city, because
                    // the row keeps no separate parts.
                    contactInfo.city = cursor.getString(cursor.getColumnIndex("address"));
                    contactInfo.street = cursor.getString(cursor.getColumnIndex("street"));
                    contactInfo.zipcode = cursor.getString(cursor.getColumnIndex("zipcode"));
                    contactInfos.add(contactInfo);
                }

                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactInfos;
    }

    /**
     * 上传本地保存的地址
     */
    public void syncAddresses(Context context) {
        try {

            // Runs only if a user is logged in, the network is up, and either no account has
            // synced yet (stored value empty) or the synced account differs from the current user.
            if (AppConfig.isUserLogin(context) && HttpRequestClient.isNetworkAvailable(context)
                    && ("".equals(AppConfig.getSyncAddr(context)) || !AppConfig.getSyncAddr(context)
                            .equals(AppConfig.getUserName(context)))) {

                // Addresses saved under the previously synced account are removed before the
                // upload service is started.
                if (!"".equals(AppConfig.getSyncAddr(context))) {
                    // 删除另一个账号保存的地址
                    deleteAddresses(AppConfig.getSyncAddr(context));
                }

                // 保存并上传保存的地址
                Intent intent = new Intent(context, SyncAddressService.class);
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除保存在本地的地址信息
     */
    public void deleteAddresses(String username) {
        // Unlike the other methods, any exception here reaches the caller, and the database stays
        // open if delete throws.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("address", "username=?", new String[] { username });
        db.close();
    }
}
