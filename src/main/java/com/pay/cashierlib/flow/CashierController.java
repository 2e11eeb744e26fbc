/*
 * Process-wide singleton that tracks open cashier activities without duplicates, finishes them all
 * together, and owns the exit-confirmation flag.
 */
package com.pay.cashierlib.flow;

import android.app.Activity;
import android.content.Context;

import com.pay.balance.ui.DialogHelper;

import java.util.ArrayList;

/**
 * 收银台页面管理：记录打开的收银台与余额页面，支付结束或退出时一并关闭。
 */
public class CashierController {

	private static CashierController instance;

	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * 退出确认框弹出后为 true，点取消或关闭收银台后复位。
	 */
	boolean resetFlag = false;

	/**
	 * Synchronized so two threads creating it at once cannot make two instances.
	 */
	public static synchronized CashierController getInstance() {
		if (instance == null) {
			instance = new CashierController();
		}
		return instance;
	}

	public void add(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭全部收银台页面
	 */
	public void finishAll() {
		// Copying and clearing first means finish callbacks that call remove cannot change the
		// list being iterated.
		ArrayList<Activity> open = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : open) {
			// Activities already finishing are skipped rather than finished twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		resetFlag = false;
	}

	public void close() {
		finishAll();
	}

	/**
	 * 退出确认：确定时把结果 "1111" 广播到 revAction 并关闭收银台，取消时只复位标志。
	 */
	public void showConfirmDialog(Context context, String msg, String revAction) {
		// Set before the dialog shows, so it is already true while the dialog is open.
		resetFlag = true;
		DialogHelper.showConfirmDialog(context, "提示", msg, "确定", "取消",
				new ResultClickListener(this, revAction, context), new ResetFlagClickListener(this));
	}
}
