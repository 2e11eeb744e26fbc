/*
 * Prepares local databases on a background thread, then sends the user onward on the main thread.
 * doInBackground deletes a per-user legacy passenger file if it exists, resets three sync settings
 * and copies four bundled database assets into place. onPostExecute hands over to onInitComplete,
 * which navigates first and then starts the version check. onPreExecute starts the analytics
 * session before any of this runs.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.database.HotelDbHelper;
import com.talbenix.croptravel.util.database.HotelOrderDbHelper;
import com.talbenix.croptravel.util.database.MainDbHelper;
import com.talbenix.croptravel.util.database.RailwayDatabaseHelper;
import com.na517.log.AnalyticsAgent;

import java.io.File;

class DatabaseInitTask extends AsyncTask<String, Integer, String> {

    final WelcomeActivity activity;

    DatabaseInitTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SdCardPath")
    @Override
    protected String doInBackground(String... arg0) {
        try {
			/*
			 * 判断老版本数据库是否存在，存在删除并更新
			 */
            File file = new File("/data/data/" + AppUtils.getPackageName()
                    + "/" + AppConfig.getUserName(activity) + "_passenger");
            // When the legacy file existed, the sync settings go back to their starting values
            // (flag 1, page 1, a 1900 timestamp) so syncing starts over.
            if (file.exists()) {
                file.delete();
                AppConfig.setIsAvailableData(activity, 1);
                AppConfig.setCurrentPage(activity, 1);
                AppConfig.setLastModiTime(activity, "1900-01-01 00:00:00");
            }
            WelcomeActivity.copyDatabaseFromAssets(activity,
                    MainDbHelper.databasePath, "na517.db");

            WelcomeActivity.copyDatabaseFromAssets(activity, HotelOrderDbHelper.databasePath,
                    "na517_hotel.db");
            WelcomeActivity.copyDatabaseFromAssets(activity, HotelDbHelper.databasePath,
                    "na517_hotel1.db");
            WelcomeActivity.copyDatabaseFromAssets(activity,
                    RailwayDatabaseHelper.databaseDir,
                    "na517_railway.db");

            // Holds the task for half a second, which delays navigation by at least that much.
            Thread.sleep(500);
        } catch (Exception e) {
            // A failure in the deletion or any copy lands here and is printed and reported. The
            // task still returns null, so onPostExecute runs and navigation goes ahead anyway.
            e.printStackTrace();
            AnalyticsHelper.reportException(activity, e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        onInitComplete(result);
    }

    /**
     * gotoHomeOrLogin runs before startVersionCheck.
     */
    protected void onInitComplete(String result) {
        activity.gotoHomeOrLogin();
        activity.startVersionCheck();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AnalyticsAgent.onStart(activity);
    }
}
