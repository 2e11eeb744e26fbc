/*
 * Application subclass that keeps process-wide static state (SMS and insurance lists, sync flags,
 * config, contacts) and tracks live activities and services so groups of them can be closed at
 * once. onCreate records the instance and builds the SmsLoadTask, and components call register and
 * unregister to keep the lists current. The finish helpers select activities by class.
 * clearSession finishes and stops everything, then resets NetRequestManager and six AppConfig
 * values. exitApp finishes everything and stops services through stopAllServices without touching
 * that state.
 */
package com.talbenix.croptravel;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.flight.FindPwdActivity;
import com.talbenix.croptravel.flight.FindPwdResetActivity;
import com.talbenix.croptravel.flight.HomeActivity;
import com.talbenix.croptravel.flight.PayConfirmActivity;
import com.talbenix.croptravel.model.ConfigInfo;
import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedList;

public class Na517CropTravelApp extends Application {

    public static ArrayList<SmsInfo> smsList = new ArrayList<SmsInfo>();
    public static ArrayList<Insurance> insuranceList = new ArrayList<Insurance>();
    /**
     * Created once in onCreate and then shared through this static field; it is null before the
     * Application's onCreate runs.
     */
    public static SmsLoadTask smsLoadTask;
    public static long lastSmsSyncTime;
    /**
     * These static fields are only initialised here; no method in this class reads or changes
     * them.
     */
    public static boolean smsSyncing = false;
    public static String lastMessage = "";
    public static int syncStatus = 0;

    public static ConfigInfo config = null;

    public static boolean ready = true;
    public static boolean tokenExpired = false;
    public static boolean loggedOut = false;
    public static ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static Na517CropTravelApp instance;
    /**
     * Activities and services register when created and unregister when destroyed. The finish and
     * stop loops walk those still registered.
     */
    private LinkedList<Activity> activities = new LinkedList<Activity>();
    private LinkedList<Service> services = new LinkedList<Service>();

    public static Na517CropTravelApp getInstance() {
        return instance;
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void registerService(Service service) {
        services.add(service);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public void unregisterService(Service service) {
        services.remove(service);
    }

    public void finishPayConfirmActivities() {
        for (Activity activity : activities) {
            if (activity instanceof PayConfirmActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭找回密码相关页面
     */
    public void finishFindPwdActivities() {
        for (Activity activity : activities) {
            // instanceof matches subclasses too, so any screen derived from either class is also
            // finished.
            if (activity instanceof FindPwdActivity || activity instanceof FindPwdResetActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭首页
     */
    public void finishHomeActivities() {
        for (Activity activity : activities) {
            if (activity instanceof HomeActivity) {
                activity.finish();
            }
        }
    }

    public void clearSession() {
        for (Activity activity : activities) {
            activity.finish();
        }
        for (Service service : services) {
            service.stopSelf();
        }

        // uuid, onlineMode and pendingRequests are static on NetRequestManager, so clearing the
        // id, switching onlineMode back on and emptying the queue applies process-wide.
        NetRequestManager.uuid = null;
        NetRequestManager.onlineMode = true;
        NetRequestManager.pendingRequests.clear();

        // Each of the six AppConfig values is set to -1, with this Application as the context.
        AppConfig.setYear(this, -1);
        AppConfig.setMonth(this, -1);
        AppConfig.setDay(this, -1);
        AppConfig.setYear2(this, -1);
        AppConfig.setMonth2(this, -1);
        AppConfig.setDay2(this, -1);
    }

    /**
     * 退出应用：关闭所有登记过的页面并停止所有登记过的服务。
     */
    public void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Unlike clearSession, this leaves NetRequestManager and AppConfig untouched.
        stopAllServices();
    }

    public void stopAllServices() {
        for (Service service : services) {
            service.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SmsLoadTask is built after instance is assigned, so getInstance already returns this
        // object while its constructor runs.
        smsLoadTask = new SmsLoadTask(this);
    }

}
