package com.pay.cashierlib.flow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.view.CaPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UiUtils {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素).
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 1.5 gives 5 instead
		// of 4.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 从底部显示popup.
	 */
	@SuppressLint("InlinedApi")
	public static PopupWindow showPopup(Context context, CaPopupView popupView, View anchorView) {
		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.WRAP_CONTENT;
		final PopupWindow popupWindow = new PopupWindow(popupView, width, height);

		// On older platform versions a PopupWindow dismisses on outside touch only when it has a
		// background.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);

		// 在屏幕底部显示
		anchorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
				.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int popupHeight = anchorView.getMeasuredHeight();
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, location[0], popupHeight);
		return popupWindow;
	}


	/**
	 * 组成查询字符串.
	 */
	public static String buildQueryString(JSONObject params) {
		// Keys are sorted with StringSorter and joined as key=value pairs separated by "&", with
		// no trailing "&". For example, {b, a} gives "a=…&b=…". Empty params give "".
		Set<String> keys = params.keySet();
		List list = new ArrayList();
		for (String str : keys) {
			list.add(str);
		}
		String[] keyStrings = new String[list.size()];
		list.toArray(keyStrings);
		// 根据字符类型来排序.
		StringSorter.sortStrings(keyStrings);
		int len = keyStrings.length;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < len; ++i) {
			String res = keyStrings[i] + "=" + params.getString(keyStrings[i]);
			if (i != len - 1) {
				buffer.append(res + "&");
			} else {
				buffer.append(res);
			}
		}
		return buffer.toString();
	}
	/**
	 * 去掉最后的0
	 */
	public static String trimTrailingZeros(String replacedNumberString) {
		String lastDotWith0 = "";
		if (replacedNumberString.indexOf(".") != -1 && replacedNumberString.endsWith("0")) {
			if (replacedNumberString.indexOf(".") != -1 && replacedNumberString.indexOf(".") < replacedNumberString.lastIndexOf("0")) {
				if (replacedNumberString.lastIndexOf("0") - replacedNumberString.indexOf(".") == 1) {
					lastDotWith0 = replacedNumberString.substring(0, replacedNumberString.lastIndexOf("."));

				} else {
					lastDotWith0 = replacedNumberString.substring(0, replacedNumberString.length() - 1);
				}
			}
		} else {
			lastDotWith0 = replacedNumberString;
		}
		return lastDotWith0;
	}

}
