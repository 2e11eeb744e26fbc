/*
 * Builds a payment order string from an order id, a fixed subject, the price and a notify path
 * taken from Na517CropTravelApp.config, and keeps one such string under a single preference key.
 * init clears the stored value, saveOrderInfo replaces it and getOrderInfo reads it back, so only
 * the latest saved string survives.
 */
package com.talbenix.croptravel.util;

import java.util.Locale;

import android.content.Context;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.model.response.OrderInfoData;

/**
 * 订单校验通过后的支付单：由订单号、金额和配置里的回调地址组成，存起来供支付使用。
 */
public final class OrderInfoUtils {

	private static final String PREFS = "pay_info";
	private static final String KEY_ORDER_INFO = "OrderInfo";

	private OrderInfoUtils() {
	}

	/** 机票订单的支付单 */
	public static String buildOrderInfo(Context context, OrderInfoData order, double price) {
		// Flight orders use config.notifyPath, and railway orders use config.RailwayNotifyPath.
		return build(order.orderBase.id, "机票订单", price, Na517CropTravelApp.config.notifyPath);
	}

	/** 火车票订单的支付单 */
	public static String buildOrderInfo(Context context, RailwayOrder order, double price) {
		return build(order.orderID, "火车票订单", price, Na517CropTravelApp.config.RailwayNotifyPath);
	}

	private static String build(String orderId, String subject, double price, String notifyUrl) {
		// Each value is wrapped in double quotes and the pairs are joined with &. Locale.US keeps
		// a dot as the decimal mark, and the price is rounded to two places: 12.5 becomes "12.50".
		return "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&total_fee=\""
				+ String.format(Locale.US, "%.2f", price) + "\"&notify_url=\"" + notifyUrl + "\"";
	}

	/** 启动时清掉上次留下的支付单缓存 */
	public static void init(Context context) {
		new PreferenceHelper(context, PREFS).remove(KEY_ORDER_INFO);
	}

	/** 保存支付单 */
	public static void saveOrderInfo(Context context, String orderInfo) {
		new PreferenceHelper(context, PREFS).putString(KEY_ORDER_INFO, orderInfo);
	}

	/** 最近一次保存的支付单 */
	public static String getOrderInfo(Context context) {
		// Passes null as the default for when nothing has been saved.
		return new PreferenceHelper(context, PREFS).getString(KEY_ORDER_INFO, null);
	}
}
