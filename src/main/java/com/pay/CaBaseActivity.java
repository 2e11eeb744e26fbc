/*
 * Base for the cashier and balance screens. onCreate registers each screen with CashierController
 * and onDestroy removes it, so the controller's list holds only screens that are still alive.
 * setContentView wires the title bar to this class: its back click goes through confirmExit, and
 * its right click always finishes the screen.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pay.cashierlib.flow.CashierController;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaTitleBar;
import com.pay.cashierlib.view.TitleBarListener;

/**
 * 收银台与余额页面的基类：记录上下文，找到标题栏，并登记到 CashierController 以便统一关闭。
 */
public class CaBaseActivity extends Activity implements TitleBarListener {

	/**
	 * Set to this in onCreate and null before that; callbacks such as PayCodeVerifyCallback read
	 * it as their Context.
	 */
	public Context context;
	public Activity activity;
	protected CaTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		CashierController.getInstance().add(this);
	}

	/**
	 * 子类在 setContentView 之后直接使用 titleBar，所以布局载入后立即查找标题栏。
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleBar = (CaTitleBar) findViewById(ResourceHelper.getResId(this, "id", "ca_title_bar"));
		// A layout without the view leaves titleBar null, so subclasses must check it before using
		// it.
		if (titleBar != null) {
			titleBar.setOnTitleBarClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		CashierController.getInstance().remove(this);
		super.onDestroy();
	}

	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 标题栏返回键：默认关闭当前页面，收银台首页会改为询问是否退出。
	 */
	public void confirmExit() {
		finish();
	}

	@Override
	public void onBackClick() {
		confirmExit();
	}

	@Override
	public void onRightClick() {
		finish();
	}
}
