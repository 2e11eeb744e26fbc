/*
 * Application subclass that keeps process-wide static state and tracks live activities and
 * services so they can be closed together. onCreate stores the instance for getInstance and builds
 * the AppManager, and components call register and unregister to keep the two lists current. The
 * finish helpers pick activities by class. logout finishes every activity, stops every service,
 * resets ApiClient's session state and writes -1 into six UserPrefs account values.
 */
package com.talbenix.croptravel;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import com.talbenix.croptravel.net.ApiClient;
import com.talbenix.croptravel.flight.FindPwdActivity;
import com.talbenix.croptravel.flight.FindPwdResetActivity;
import com.talbenix.croptravel.flight.HomeActivity;
import com.talbenix.croptravel.flight.PayConfirmActivity;
import com.talbenix.croptravel.model.ConfigInfo;
import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.util.UserPrefs;

import java.util.ArrayList;
import java.util.LinkedList;

public class Na517CropTravelApp extends Application {

	/**
	 * These static lists and flags are shared by all code in the process and last as long as the
	 * process, not any single screen.
	 */
	public static ArrayList<SmsInfo> smsInfoList = new ArrayList<SmsInfo>();
	public static ArrayList<Insurance> insuranceList = new ArrayList<Insurance>();
	public static boolean isResetPwd = false;
	public static ConfigInfo configInfo = null;
	public static boolean isFirstLaunch = true;
	public static boolean isDebug = false;
	public static boolean isInitialized = false;
	public static ArrayList<ContactInfo> contactList = new ArrayList<ContactInfo>();

	public static long startTime;
	/**
	 * Set only in onCreate, so getInstance returns null if called before the Application is
	 * created.
	 */
	private static Na517CropTravelApp instance;
	/**
	 * Kept in registration order; a component registered twice appears twice, and remove drops
	 * only the first occurrence.
	 */
	private LinkedList<Activity> activities = new LinkedList<Activity>();
	private LinkedList<Service> services = new LinkedList<Service>();

	public static Na517CropTravelApp getInstance() {
		return instance;
	}

	/**
	 * The finish methods, logout and stopServices act on every activity or service registered
	 * here and not yet destroyed, in registration order.
	 */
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

	// 关闭所有支付确认页面
	public void finishPayConfirmActivities() {
		for (Activity act : activities) {
			// instanceof also matches subclasses of PayConfirmActivity, so those screens are
			// finished too.
			if (act instanceof PayConfirmActivity) {
				act.finish();
			}
		}
	}

	// 关闭找回密码相关所有页面
	public void finishFindPwdActivities() {
		for (Activity act : activities) {
			if (act instanceof FindPwdActivity
					|| act instanceof FindPwdResetActivity) {
				act.finish();
			}
		}
	}

	// 关闭所有首页界面
	public void finishHomeActivities() {
		for (Activity act : activities) {
			if (act instanceof HomeActivity) {
				act.finish();
			}
		}
	}
	public void logout() {
		for (Activity act : activities) {
			act.finish();
		}

		for (Service service : services) {
			service.stopSelf();
		}

		// Clears the session id and stored cookies held in ApiClient's static fields and sets
		// isReady back to true.
		ApiClient.sessionId = null;
		ApiClient.isReady = true;
		ApiClient.cookies.clear();

		// -1 is written to each of the six UserPrefs account values in turn, with this Application
		// as the context.
		UserPrefs.setAccountId(this, -1);

		UserPrefs.setAccountType(this, -1);

		UserPrefs.setAccountLevel(this, -1);

		UserPrefs.setAccountStatus(this, -1);

		UserPrefs.setAccountFlag(this, -1);

		UserPrefs.setAccountCode(this, -1);

	}
	public static AppManager appManager;

	/**
	 * Stops services only; activities and the ApiClient and UserPrefs state are left as they are.
	 */
	public void stopServices() {
		for (Service service : services) {
			service.stopSelf();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// AppManager is built after instance is set, so anything it reaches through getInstance
		// during construction already sees this object.
		appManager = new AppManager(this);
	}

}
