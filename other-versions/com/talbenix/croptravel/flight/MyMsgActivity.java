/*
 * Shows one of two message lists, flight-change messages or other messages, in the frame area, and
 * switches between them from a radio group. switchFragment builds one transaction from e().a(),
 * sends every existing fragment through hideFragments, then creates the chosen fragment on first
 * use or reuses the cached one, and finishes with transaction.a(). initViews opens the
 * flight-change list at start. Key events are forwarded to the flight-change fragment while its
 * radio is checked.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.UasTracker;

/**
 * 我的消息
 */
public class MyMsgActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioButton flightChangeRadio;

	private RadioGroup radioGroup;

	private FlightChangeMsgFragment flightChangeFragment;

	private OtherMsgFragment otherFragment;

	/**
	 * Fragments are created lazily and kept in fields. After its first visit, a tab reuses its
	 * fragment instead of creating a new one.
	 */
	private void switchFragment(int idRes) {
		android.support.v4.app.w transaction = e().a();

		// Every fragment created so far goes through hideFragments before the chosen one is
		// handled, all in the same transaction.
		hideFragments(transaction);
		switch (idRes) {
		case R.id.rb_flight_change_msg:
			UasTracker.track(activity, "3213", null);
			if (flightChangeFragment == null) {
				flightChangeFragment = new FlightChangeMsgFragment();
				transaction.a(R.id.frame, flightChangeFragment);
			} else {
				transaction.b(flightChangeFragment);
			}
			break;
		case R.id.rb_other_msg:
			UasTracker.track(activity, "3214", null);
			if (otherFragment == null) {
				otherFragment = new OtherMsgFragment();
				transaction.a(R.id.frame, otherFragment);
			} else {
				transaction.b(otherFragment);
			}
			break;
		}
		transaction.a();
	}

	/**
	 * Null checks skip fragments whose tab has never been opened.
	 */
	private void hideFragments(android.support.v4.app.w transaction) {
		if (flightChangeFragment != null) {
			transaction.a(flightChangeFragment);
		}
		if (otherFragment != null) {
			transaction.a(otherFragment);
		}

	}

	private void initViews() {

		setTitleRes(R.string.my_msg);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioGroup.setOnCheckedChangeListener(this);
		flightChangeRadio = (RadioButton) findViewById(R.id.rb_flight_change_msg);
		// Called after the listener is set. It creates the flight-change fragment, which
		// dispatchKeyEvent calls while the flight radio is checked.
		switchFragment(R.id.rb_flight_change_msg);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("YL", "OnKey事件");
		// The event reaches the flight-change fragment only while its radio is checked, and is
		// still passed to the superclass afterwards.
		if (flightChangeRadio.isChecked()) {
			flightChangeFragment.handleKeyEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchFragment(checkedId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_msg);
		initViews();
	}

}
