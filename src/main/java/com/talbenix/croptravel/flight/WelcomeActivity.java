/*
 * Startup screen that sets up app services, then either opens an endpoint dialog or starts a
 * DatabaseInitTask. onCreate registers the activity with the application object, shows the agent
 * name from manifest metadata and runs initServices. The last character of the app version picks
 * the path: 0 or 1 opens the dialog, whose save listener can call updateConfig, and any other
 * value starts the task. gotoHomeOrLogin ends the screen by opening home or login. onDestroy
 * cancels the task if it is still running.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.na517.log.LogAgent;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.BaseMsg;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.AppInitializer;
import com.talbenix.croptravel.util.InsuranceConfig;
import com.talbenix.croptravel.util.OrderInfoUtils;
import com.talbenix.croptravel.util.FileUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.download.CheckAppVersionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WorldWriteableFiles")
public class WelcomeActivity extends Activity {

	/**
	 * Set in initServices when AppConfig.getFirstOpen returns 7 or less; in this class it is only
	 * logged.
	 */
	private boolean isExpiringSoon = false;
	/**
	 * Created only on the non-dialog path of onCreate, so it stays null when the dialog is shown.
	 */
	DatabaseInitTask initTask;

	/** 代理名称 */
	private TextView agentNameView = null;

	/**
	 * 显示代理名称。
	 */
	@SuppressLint("NewApi")
	private void showAgentName() {
		// Any failure, such as a missing view or missing AGENT_NAME metadata, is swallowed so the
		// screen still loads.
		try {
			agentNameView = (TextView) findViewById(R.id.welcome_name);
			agentNameView.setText((String) AppUtils.getMetaData(this, "AGENT_NAME"));
		} catch (Exception e) {
		}
	}

	/**
	 * 显示内网环境的接口地址配置对话框。
	 * 
	 * @param flag 0:内网研发 1:内网测试
	 */
	private void showConfigDialog(int flag) {
		View mView = LayoutInflater.from(this).inflate(R.layout.dialog_item,
				null);

		TextView net_type;
		TextView net_url_tv;
		EditText net_conetnt;
		EditText net_layout;
		EditText net_log_url;
		TextView tv_log_url_title;
		Button net_save_btn;
		Button net_cancel_btn;
		
		net_type = (TextView) mView.findViewById(R.id.net_type);
		net_conetnt = (EditText) mView.findViewById(R.id.net_conetnt);
		net_layout = (EditText) mView.findViewById(R.id.net_layout);
		net_save_btn = (Button) mView.findViewById(R.id.net_save_btn);
		net_cancel_btn = (Button) mView.findViewById(R.id.net_cancel_btn);
		net_url_tv = (TextView) mView.findViewById(R.id.net_url_tv);
		tv_log_url_title = (TextView) mView.findViewById(R.id.tv_log_url_title);
		
		net_url_tv.setText("无线项目接口");
		tv_log_url_title.setText("日志统计项目接口");
		net_log_url = (EditText) mView.findViewById(R.id.et_log_url_conetnt);
		net_log_url.setText("http://203.0.113.32:34670/TongJiAppService.ashx");

		if (flag == 0)
			net_type.setText("内网研发");
		else if (flag == 1)
			net_type.setText("内网测试");
		// Prefilled from the app-wide config, so saving without edits writes back the current
		// values.
		net_conetnt.setText(Na517CropTravelApp.config.urlPath);
		net_layout.setText(Na517CropTravelApp.config.notifyPath);

		Dialog alertDialog = new AlertDialog.Builder(this).setView(mView)
				.create();
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		// The listeners get the dialog and the edit fields so they can read the entered URLs and
		// close the dialog themselves.
		ServerConfigConfirmListener mSaveClickListener = new ServerConfigConfirmListener(
				this, net_conetnt, net_layout, net_log_url, flag, alertDialog);
		net_save_btn.setOnClickListener(mSaveClickListener);

		DataInitRetryListener cancelClickListener = new DataInitRetryListener(
				this, alertDialog);
		net_cancel_btn.setOnClickListener(cancelClickListener);
	}

	/**
	 * Returns early when path+name already exists, so an existing database is never overwritten;
	 * an IOException during the copy is ignored.
	 */
	public static void copyDatabaseFromAssets(Context mContext, String DATABASE_PATH, String DATABASE_NAME) {
		if (databaseExists(DATABASE_PATH, DATABASE_NAME))
			return;
		try {
			File destDir = new File(DATABASE_PATH);
			if (!destDir.exists())
				destDir.mkdirs();
			// Path and name are joined directly, so DATABASE_PATH must end with a separator, e.g.
			// "dir/" + "a.db" gives "dir/a.db".
			File dbF = new File(DATABASE_PATH + DATABASE_NAME);
			if (dbF.exists())
				dbF.delete();
			copyAssetFile(mContext, DATABASE_PATH, DATABASE_NAME);
		} catch (IOException coe) {
		}
	}

	/** 更新config文件 */
	void updateConfig(String msg, String configStr, int flag) {
		String writeStr = null;
		try {
			writeStr = new String(FileUtils.readLocalFile(this, "config.txt"));
			JSONObject mJSONObject = new JSONObject(writeStr);

			JSONObject modifyObject = null;
			if (flag == 0) {
				modifyObject = mJSONObject.getJSONObject("innerDevelop");
			} else if (flag == 1) {
				modifyObject = mJSONObject.getJSONObject("innerTest");
			}

			modifyObject.put("urlPath", configStr);
			modifyObject.put("notifyPath", msg);
			writeStr = mJSONObject.toString();
			FileUtils.writeLocalFile(this, "config.txt", writeStr.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(this, e);
		} catch (JSONException e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(this, e);
		}
	}

	/**
	 * Only a plain file-existence test on path+name; the file is not opened as a database.
	 */
	public static boolean databaseExists(String path, String name) {
		String dbPath = path + name;
		AppLog.logDebug("DBPATH:" + dbPath);
		try {
			File f = new File(dbPath);
			if (f.exists())
				return true;
		} catch (SQLiteException ex) {
			AppLog.logDebug("数据库无效");
		}
		return false;
	}

	/**
	 * 初始化系统服务。
	 */
	private void initServices() {

		try {
			// For example, a return value of 3 sets isExpiringSoon; 8 leaves it false.
			int days = AppConfig.getFirstOpen(this);
			if (days <= 7) {
				isExpiringSoon = true;
			}

			AppInitializer.configureLogging(this);
			AppInitializer.initConfigFile(this);
			AppInitializer.resetGlobalState(this);
			AppInitializer.initOnlineType(this);

			InsuranceConfig.refreshConfig(this);

			OrderInfoUtils.init(this);
			// A launch from a notification carries a BaseMsg under "notifyResult"; its id
			// dismisses that notification.
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					BaseMsg notifyResult = (BaseMsg) bundle.getSerializable("notifyResult");
					if (null != notifyResult) {
						NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
						nm.cancel(notifyResult.id);
					}
				}
			}
		} catch (Exception e) {

			// An exception skips the remaining setup steps but does not stop onCreate.
			e.printStackTrace();

		}
	}

	/**
	 * The asset name is reused as the target file name, and FileOutputStream replaces any existing
	 * file there.
	 */
	public static void copyAssetFile(Context mContext, String path, String filename) throws IOException {

		InputStream istream;

		istream = mContext.getAssets().open(filename);

		String outFileName = path + filename;
		OutputStream ostream = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read returns no more bytes.
		while ((length = istream.read(buffer)) > 0) {
			ostream.write(buffer, 0, length);
		}
		ostream.flush();
		ostream.close();
		istream.close();
	}

	/**
	 * 检查系统更新
	 * 
	 */
	final void startVersionCheck() {
		Intent intent = new Intent(this, CheckAppVersionService.class);
		startService(intent);
	}

	/**
	 * 转到主界面(登录界面)
	 * 
	 */
	final void gotoHomeOrLogin() {
		Intent intent = new Intent();
		AppLog.logInfoTagged("", isExpiringSoon + "");
		// Goes to home only when the user is logged in and a stored user name exists; otherwise it
		// goes to login.
		if (AppConfig.isUserLogin(appContext)) {
			// 是否能够自动登录
			if (!StringUtils.isEmpty(AppConfig.getUserName(appContext))) {
				// 会员直接进入主界面
				intent.setClass(this, HomeActivity.class);
			} else {
				// 去登录界面
				intent.setClass(this, LoginActivity.class);
			}
		} else {
			intent.setClass(this, LoginActivity.class);
		}
		startActivity(intent);
		// Finishing removes this screen so Back does not return to it.
		finish();
	}

	/**
	 * Set to this in onCreate; gotoHomeOrLogin reads it, so it must run after onCreate.
	 */
	private Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Na517CropTravelApp.getInstance().registerActivity(this);

		appContext = this;
		setContentView(R.layout.activity_welcome);
		showAgentName();
		initServices();// 初始化系统服务
		String idCode = AppUtils.getAppVersion();
		// Takes the last character of the version, e.g. "2.3.1" gives 1 and opens the
		// internal-test dialog, while "2.3.5" gives 5 and starts the task.
		idCode = idCode.substring(idCode.length() - 1);
		int flag = Integer.parseInt(idCode);
		if (flag == 0 || flag == 1) {
			showConfigDialog(flag);
		} else {
			initTask = new DatabaseInitTask(this);
			initTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Na517CropTravelApp.getInstance().unregisterActivity(this);
		// 取消初始化任务
		if( initTask != null && !initTask.isCancelled()) {
			// cancel(true) also asks to interrupt the task if it is running, so it does not
			// outlive the activity.
			initTask.cancel(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResumeAnalytics so the analytics helper can track the time this screen is
		// visible.
		AnalyticsHelper.onPauseAnalytics(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResumeAnalytics(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Reports the stop to the LogAgent logging library.
		LogAgent.onStop(this);
	}
}
