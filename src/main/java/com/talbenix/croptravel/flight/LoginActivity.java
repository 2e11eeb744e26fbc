/*
 * Login screen that reads a user name and password, checks them, and sends a login request; it
 * also opens registration and dials a service hotline. The login button runs checkAndBuildParam,
 * which passes both fields through RsaCrypto.encryptString into a JSON string kept in a static
 * field. It then checks that the name is a phone number, and calls doLogin, which sends that JSON
 * as a "UserLogin" request with a LoginRequestCallback. Pressing back twice within two seconds
 * clears the application session and ends the process. onCreate registers the activity with the
 * application object before initViews.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.param.LoginParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private Button mainLoginBtn;

	private EditText loginNameEdit, loginPassEdit;
	/**
	 * Static, so the last back-press time outlives any one instance of this screen. It starts at
	 * 0, so the first press always counts as the first of a pair.
	 */
	private static long lastBackPressTime = 0;
	private TextView companyTextView;
	private TextView companyFlag;

	private Button registBtn;
	/**
	 * Holds the request body built by checkAndBuildParam. doLogin sends whatever was built last,
	 * so the check must run first.
	 */
	private static String LOGIN_PARAM_JSON;
	Dialog dialog;
	/**
	 * The plain user name is kept here for the phone-number check that onClick runs after
	 * checkAndBuildParam.
	 */
	private String userName;
	private String pwd;

	// 咨询热线
	private TextView mTextNumHotTel;
	private String hotTel;

	/**
	 * 初始化
	 */
	private void initViews() {

		setTitleBarHidden(true);
		mainLoginBtn = (Button) findViewById(R.id.btn_login);
		mainLoginBtn.setOnClickListener(this);
		loginNameEdit = (EditText) findViewById(R.id.activity_login_name);
		loginPassEdit = (EditText) findViewById(R.id.activity_login_pass);
		companyTextView = (TextView) findViewById(R.id.activity_login_company);
		companyFlag = (TextView) findViewById(R.id.activity_login_companyflg_name);
		registBtn = (Button) findViewById(R.id.activity_login_register);

		mTextNumHotTel = (TextView) findViewById(R.id.tv_login_number);
		companyTextView.setText((String) AppUtils.getMetaData(this,
				"AGENT_NAME"));
		// The number is kept in hotTel, so tapping the hotline text dials the same number that is
		// displayed.
		hotTel = DeviceInfoUtil.getServiceNumber(activity);

		mTextNumHotTel.setText("咨询热线 : " + hotTel);

		registBtn.setOnClickListener(this);
		mTextNumHotTel.setOnClickListener(this);
	}

	/**
	 * 校验并构建参数
	 */
	private boolean checkAndBuildParam() {
		boolean flag = false;
		userName = loginNameEdit.getText().toString();
		pwd = loginPassEdit.getText().toString();
		// Both fields must be non-empty and the password at most 50 characters. Otherwise a toast
		// is shown, false is returned, and the static JSON keeps its previous value.
		if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(pwd)
				&& pwd.length() < 51) {

			LoginParam lp = new LoginParam();
			lp.uName = RsaCrypto.encryptString(userName);
			lp.uPwd = RsaCrypto.encryptString(pwd);
			// The encrypted values are serialized with fastjson into the static field that doLogin
			// sends.
			LOGIN_PARAM_JSON = JSON.toJSONString(lp);
			flag = true;
		} else {
			ToastUtils.show(activity, "账户或密码不为空.");
			flag = false;
		}
		return flag;
	}

	/**
	 * 登陆
	 */
	private void doLogin() {
		Log.e("xb", "名字:" + userName);
		NetRequestManager.sendRequest(activity, LOGIN_PARAM_JSON,
				"UserLogin", new LoginRequestCallback(this));
	}

	/**
	 * 打开主页
	 */
	final void openHome() {

		Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
		startActivity(intent);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Only back's ACTION_DOWN is handled here, and it returns false. The up event goes to
			// the superclass.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				long currentBackPressTime = System.currentTimeMillis();
				// Worked case: a press at time t shows the toast and stores t. A second press at
				// t+1500 gives 1500, which is not over 2000, so the session is cleared and
				// System.exit(0) ends the process. A press at t+2500 instead shows the toast again
				// and restarts the window.
				if (currentBackPressTime - lastBackPressTime > 2000) {
					Toast.makeText(LoginActivity.this,
							"再按一次退出" + companyTextView.getText().toString(),
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = currentBackPressTime;
				}

				else {

					// 退出登陆，application中调用退出登陆
					Na517CropTravelApp.getInstance().clearSession();
					System.exit(0);
				}
			} else {
				handled = super.dispatchKeyEvent(event);
			}
			break;

		case KeyEvent.KEYCODE_DEL:
			handled = super.dispatchKeyEvent(event);
			break;
		default:
			handled = super.dispatchKeyEvent(event);
			break;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_login:
			if (checkAndBuildParam()) {
				// Only a name that DeviceInfoUtil accepts as a phone number goes on to the
				// analytics event and the login request. Any other name gets the account-type
				// toast.
				if (DeviceInfoUtil.isPhoneNumber(userName)) {
					AnalyticsHelper.reportEvent(activity, "1", null);
					doLogin();
				} else {
					ToastUtils.show(activity, R.string.acount_type_error);
				}
			}
			break;
		case R.id.activity_login_register:
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			break;

		case R.id.tv_login_number:

			AnalyticsHelper.reportEvent(activity, "3216", null);
			SmsShareUtil.dial(activity, hotTel);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Na517CropTravelApp.getInstance().registerActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing is dismissed and cleared so it does not outlive this window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
