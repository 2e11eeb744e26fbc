/*
 * Bottom-anchored popup for choosing hotel star levels plus a two-state switch. Six CheckText
 * views hold the star choices, and index 5 acts as "no limit", which excludes the other five. The
 * click listener enforces that rule after each tap and restyles the two end views. On confirm, the
 * switch states and the six checked flags are read together and passed to the listener if one is
 * set, and then the popup closes.
 */
package com.talbenix.croptravel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class HotelStarPopupWindow extends PopupWindow {

	/**
	 * Static lookup tables shared by all instances: star labels keyed 0 to 5, and price values
	 * keyed 0 to 6 whose last entry is a text label rather than a number.
	 */
	public static SparseArray<String> mStarMap = new SparseArray<String>();
	public static SparseArray<String> mPriceMap;
	static {
		mStarMap.put(0, "星级不限");
		mStarMap.put(1, "经济型");
		mStarMap.put(2, "二星级");
		mStarMap.put(3, "三星级");
		mStarMap.put(4, "四星级");
		mStarMap.put(5, "五星级");

		mPriceMap = new SparseArray<String>();
		mPriceMap.put(0, "0");
		mPriceMap.put(1, "150");
		mPriceMap.put(2, "300");
		mPriceMap.put(3, "500");
		mPriceMap.put(4, "800");
		mPriceMap.put(5, "1000");
		mPriceMap.put(6, "不限");
	}

	private View contentView;

	CheckText[] mCheckText;// 星级控件
	
	public HotelStarPopupWindow(Context mContext) {
		super(mContext);

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 引入窗口配置文件
		contentView = inflater.inflate(R.layout.hotel_star_popup_window, null);

		// The mContext argument must be an Activity, since the display is read through its window
		// manager.
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		int screenWidth = display.getWidth();

		// 设置弹出窗体的宽和高
		this.setContentView(contentView);
		this.setWidth(screenWidth);
		this.setHeight(display.getHeight());
		
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		// 设置窗口的背景透明
		ColorDrawable bgColor = new ColorDrawable(0x01000000);
		this.setBackgroundDrawable(bgColor);

		// 指定星级的控件
		mCheckText = new CheckText[6];
		for (int i = 0; i < 6; i++) {
			// Assumes the six star view IDs are consecutive in R starting at ckt1. setId then
			// replaces each ID with its index 0 to 5, which the click listener compares against 5.
			mCheckText[i] = (CheckText) contentView.findViewById(R.id.hotel_popupwindow_star_ckt1 + i);
			mCheckText[i].setCheckText(R.color.light_blue,R.color.font_major_color,R.color.activity_bg_color,R.color.gray);
			mCheckText[i].setId(i);
			mCheckText[i].setOnIsClickedListener(mOnIsClickedListener);
		}
		// The popup starts with only the "no limit" view checked.
		mCheckText[5].setChecked(true);

		// 确定按钮事件
		mEnsureBtn = (TextView) contentView.findViewById(R.id.hotel_popupwindow_ensure);
		mEnsureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 星级
				int[] states = { wiperSwitch.getCheckState(),wiperSwitch.getCheckState2() };
				boolean[] stars = new boolean[6];
				for (int i = 0; i < 6; i++) {
					stars[i] = mCheckText[i].isChecked();
				}
				
				if (mOnChoiceListener != null)
					mOnChoiceListener.OnChoice(states, stars);
				dismiss();
			}
		});

		// 滑动开关，其状态在点击确定时读取
		wiperSwitch = (WiperSwitch) contentView.findViewById(R.id.hotel_popup_wiperswitch);
		wiperSwitch.setOnChangedListener(new WiperSwitch.OnChangedListener() {

			@Override
			public void OnChanged(WiperSwitch wiperSwitch, int checkState1,
					int checkState2) {
			}
		});
		
		// Only the first and last views get rounded backgrounds, and those depend on whether each
		// is checked.
		initCheckedStyle();
		
		this.setAnimationStyle(R.style.AnimationBottomInAndRight);
	}
	
	
	/**
	 * 初始化星级选择控件第一个和最后一个的显示样式
	 */
	final void initCheckedStyle(){
		if (mCheckText[0].isChecked())// 点击“第一个”
			mCheckText[0].setBackgroundResource(R.drawable.rounded_shap_left);// 为“第一个”设置背景
		else
			mCheckText[0].setBackgroundResource(R.drawable.rounded_shap_left_normal);// 为“第一个”设置默认的背景
		
		if (mCheckText[5].isChecked())// 点击“最后一个”
			mCheckText[5].setBackgroundResource(R.drawable.rounded_shap_right);// 为“最后一个”设置背景
		else
			mCheckText[5].setBackgroundResource(R.drawable.rounded_shap_right_normal);// 为“最后一个”设置默认的背景
	}
	
	WiperSwitch wiperSwitch;
	private TextView mEnsureBtn;

	/**
	 * 星级
	 */
	boolean isNoneChecked = true;

	boolean isAllChecked = false;

	private CheckText.OnIsClickedListener mOnIsClickedListener = new CheckText.OnIsClickedListener() {
				
		@Override
		public void isClicked(View v) {
			// Only indices 0 to 4 are scanned; e.g. with indices 1 and 3 checked, both flags end
			// up false.
			isNoneChecked = true;
			isAllChecked = true;
			for (int i = 0; i < 5; i++) {
				if (mCheckText[i].isChecked()) {
					isNoneChecked = false;
				} else
					isAllChecked = false;
			}
			// Checking all five star levels collapses the choice to "no limit" alone. Otherwise,
			// tapping "no limit" clears the stars, tapping a star clears "no limit", and an empty
			// selection falls back to "no limit".
			if (isAllChecked) {
				for (int i = 0; i < 5; i++)
					mCheckText[i].setChecked(false);
				mCheckText[5].setChecked(true);
			} else{
				if (!isNoneChecked) { // 至少选择一项
					if (v.getId() == 5) { // 选中“不限”
						for (int i = 0; i < 5; i++) {
							mCheckText[i].setChecked(false);
						}
					} else {
						mCheckText[5].setChecked(false);
					}
				} else { // 一个都不选，默认选中“不限”
					mCheckText[5].setChecked(true);
				}
					
				initCheckedStyle();
			}
		}
	};

	/**
	 * 显示popupWindow，已显示时则关闭
	 */
	public void showPopupWindow(View parent) {
		// Acts as a toggle: calling it again while the popup is showing closes it.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}

	/**
	 * 选中监听器
	 */
	public interface OnChoiceListener {
		/**
		 * states holds the switch's two values in order. stars holds the six checked flags by view
		 * index, with index 5 being "no limit".
		 */
		void OnChoice(int[] states, boolean[] stars);
	}

	OnChoiceListener mOnChoiceListener;

	public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
		mOnChoiceListener = onChoiceListener;
	}
}
