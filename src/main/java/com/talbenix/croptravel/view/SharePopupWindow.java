/*
 * Bottom-style popup whose five share targets all call the caller's click listener, which tells
 * them apart by view id, while the cancel button only dismisses the window.
 */
package com.talbenix.croptravel.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talbenix.croptravel.R;

/**
 * 分享平台选择窗口: 微信、朋友圈、QQ、QQ空间、新浪微博; 点击平台交给传入的监听
 */
public class SharePopupWindow extends PopupWindow {

	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.share_popup_window, null);
		// Tapping a target does not dismiss the popup here. Closing it is left to the caller's
		// listener.
		int[] platforms = { R.id.wx, R.id.wxfirend, R.id.qqsharenew, R.id.qqzonenew, R.id.sianwb };
		for (int id : platforms) {
			contentView.findViewById(id).setOnClickListener(itemsOnClick);
		}
		contentView.findViewById(R.id.share_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
