/*
 * Hosts the five bottom tabs of the app's main screen and handles leaving it: one back press shows
 * a toast, and a second within two seconds clears the app session. The tab intents are built in
 * the same order as the icon and label arrays passed to `setBottomMenuAndIntent`.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.view.TabLayoutActivity;

/**
 * 首页
 */
public class HomeActivity extends TabLayoutActivity {

	private Intent userCenterIntent;
	private Intent orderIntent;
	private Intent searchIntent;
	private Intent mainIntent;
	private Intent suggestIntent;
	/**
	 * The field is static, so the two-second window is shared by every instance of this screen.
	 */
	private static long lastBackPressTime = 0l;

	private Intent[] createTabIntents() {

		Bundle b = new Bundle();
		// Every tab intent except `mainIntent` receives this `type` = 1 bundle.
		b.putInt("type", 1);// 用来对主页标签进行标识

		orderIntent = new Intent(this, MyOrdersActivity.class);
		searchIntent = new Intent(this, FlightSearchActivity.class);
		mainIntent = new Intent(this, MainActivity.class);
		suggestIntent = new Intent(this, SuggestActivity.class);
		userCenterIntent = new Intent(this, UserCenterActivity.class);

		suggestIntent.putExtras(b);
		userCenterIntent.putExtras(b);
		searchIntent.putExtras(b);
		orderIntent.putExtras(b);

		// The array order must match the icon and label arrays in `onCreate`.
		Intent[] intents = { orderIntent, searchIntent, mainIntent,
				suggestIntent, userCenterIntent };
		return intents;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean flag = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long currentBackPressed = System.currentTimeMillis();
			// For example, a press at time t shows the toast, a press 1,500 ms later clears the
			// session, and a press 2,500 ms later shows the toast again. The back key's down event
			// always returns false here.
			if (currentBackPressed - lastBackPressTime > 2 * 1000) {
				lastBackPressTime = currentBackPressed;
				Toast.makeText(this,
						"再按一次退出" + (String) AppUtils.getMetaData(this, "AGENT_NAME"),
						Toast.LENGTH_SHORT).show();
			} else {
				Na517CropTravelApp.getInstance().clearSession();
			}

		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
			flag = super.dispatchKeyEvent(event);
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	// 创建Activity时被调用
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Na517CropTravelApp.getInstance().registerActivity(this);
			// 设置底部菜单
			setBottomMenuAndIntent(new int[] { 1,2,3,4,5 }, new int[] {
					R.drawable.orderb,R.drawable.bookb,
				R.drawable.homeb, R.drawable.opinionb, R.drawable.usercenterb }, new int[] {
					R.string.tab_order,R.string.tab_book, R.string.tab_home,
				R.string.tab_opinion, R.string.tab_usercenter }, createTabIntents());
			
			// 设置标签页中的焦点
			getmTabHost().setCurrentTab(2);
			// Push setup runs after the tabs are set up, inside the same try block, so a failure
			// in either is only printed.
			PushManager.getInstance().initialize(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Na517CropTravelApp.getInstance().unregisterActivity(this);
	}
}
