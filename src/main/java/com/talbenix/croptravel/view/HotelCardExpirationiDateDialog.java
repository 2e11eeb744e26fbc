/*
 * Lets the user pick a card expiry year and month: a year label with left and right buttons sits
 * above a grid of twelve month cells. onCreate starts the year at the current calendar year and
 * records the current month. The buttons step the year down, never below the current year, or up
 * without limit. Tapping a month before the current month of the current year shows a toast.
 * Otherwise the dialog closes and the listener gets the year and a 1-based month.
 */
package com.talbenix.croptravel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.adapter.ExpirationDateAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择信用卡的有效期月份
 *
 */
public class HotelCardExpirationiDateDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Activity mContext;
	private ArrayList<String> mData;
	private OnCardDateSelectedListener mSelectedListener;
	private ExpirationDateAdapter mAdapter;
	private TextView mTvDate;
	private ImageButton mIbLeft, mIbRight;
	/**
	 * The year currently shown. The left button keeps it at or above mCurrentYear.
	 */
	private int mYear;
	private int mMounth;
	private int mCurrentYear;
	/**
	 * Zero-based, from Calendar.MONTH, where 0 is January; this matches the 0-based grid position.
	 */
	private int mCurrentMounth;

	public interface OnCardDateSelectedListener {
		/**
		 * @param year 年
		 * @param month 月（1-12）
		 */
		void onCardDateSelected(int year, int month);
	}

	public HotelCardExpirationiDateDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}

	public HotelCardExpirationiDateDialog(Context context, int theme) {
		super(context, theme);
		mContext = (Activity) context;
	}

	public HotelCardExpirationiDateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = (Activity) context;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_ib_card_date_left:
			if (mYear > mCurrentYear) {
				// Pre-decrement, so the label shows the new year.
				mTvDate.setText(--mYear + "年");
			}
			break;
		case R.id.hotel_ib_card_date_right:
			mTvDate.setText(++mYear + "年");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_dialog_card_expiration_date_list);
		mTvDate = (TextView) findViewById(R.id.hotel_tv_card_date);
		mIbLeft = (ImageButton) findViewById(R.id.hotel_ib_card_date_left);
		mIbRight = (ImageButton) findViewById(R.id.hotel_ib_card_date_right);
		mIbLeft.setOnClickListener(this);
		mIbRight.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		// Both start from the same calendar reading, so browsing begins at the current year.
		mYear = mCurrentYear = calendar.get(Calendar.YEAR);
		mCurrentMounth = calendar.get(Calendar.MONTH);
		mTvDate.setText(mYear + "年");

		GridView gvContent = (GridView) findViewById(R.id.grid_view);
		gvContent.setOnItemClickListener(this);
		mData = new ArrayList<String>();
		// Grid positions 0 to 11 carry the labels 1月 to 12月.
		for (int i = 1; i <= 12; i++) {
			mData.add(i + "月");
		}

		mAdapter = new ExpirationDateAdapter(mContext);
		mAdapter.setItems(mData);
		gvContent.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: in April of the current year, mCurrentMounth is 3. Tapping 3月 (position 2)
		// shows the toast, while 4月 (position 3) is accepted and reported as month 4.
		if (mYear == mCurrentYear && position < mCurrentMounth) {
			ToastUtils.show(mContext, "请选择当前月份或者以后");
		} else {
			dismiss();
			// The listener must be set beforehand, because it is called without a null check.
			mSelectedListener.onCardDateSelected(mYear, position + 1);
		}
	}

	public void setOnCardDateSelectedListener(OnCardDateSelectedListener listener) {
		this.mSelectedListener = listener;
	}

	/**
	 * Passes the value to the adapter unchanged. mAdapter exists only after onCreate, so calling
	 * this earlier throws.
	 */
	public void setSelected(int month) {
		mAdapter.setSelectedDay(month);
	}

}
