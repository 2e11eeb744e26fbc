/*
 * Two radio tabs switch between FlightChangeListFragment and OtherMsgFragment in the frame
 * container. switchTab hides every fragment it holds, then shows the chosen one or adds it under a
 * fixed tag, and commits. Because of the tags, onCreate can find the fragments the FragmentManager
 * restored after recreation, so a restored tab is shown again rather than a second copy being
 * added. Key events go to the flight-change fragment while its tab is checked.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.R;

/**
 * 我的消息
 */
public class MyMsgActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabRadioGroup;
	private FlightChangeListFragment flightChangeFragment;
	private OtherMsgFragment otherMsgFragment;
	private RadioButton flightChangeRadio;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_msg);
		// Runs only on recreation. Restored fragments are found by the same tags used in add;
		// without this the fields would be null and switchTab would add new fragments over the
		// restored ones.
		if (bundle != null) {
			flightChangeFragment = (FlightChangeListFragment) getSupportFragmentManager()
					.findFragmentByTag("FlightChangeListFragment");
			otherMsgFragment = (OtherMsgFragment) getSupportFragmentManager()
					.findFragmentByTag("OtherMsgFragment");
		}
		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.my_msg);
		tabRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		tabRadioGroup.setOnCheckedChangeListener(this);
		flightChangeRadio = (RadioButton) findViewById(R.id.rb_flight_change_msg);
		// The first tab is opened by calling switchTab directly rather than through the radio
		// listener.
		switchTab(R.id.rb_flight_change_msg);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchTab(checkedId);
	}

	private void switchTab(int checkedId) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// Hiding everything first leaves only the chosen fragment visible after commit. For
		// example, choosing other messages hides the flight list and then shows or adds the other
		// list.
		hideFragments(fragmentTransaction);
		switch (checkedId) {
		case R.id.rb_flight_change_msg:
			AnalyticsHelper.reportEvent(context, "3213", null);
			if (flightChangeFragment != null) {
				fragmentTransaction.show(flightChangeFragment);
			} else {
				flightChangeFragment = new FlightChangeListFragment();
				// This tag must match the one searched for in onCreate.
				fragmentTransaction.add(R.id.frame, flightChangeFragment, "FlightChangeListFragment");
			}
			break;
		case R.id.rb_other_msg:
			AnalyticsHelper.reportEvent(context, "3214", null);
			if (otherMsgFragment != null) {
				fragmentTransaction.show(otherMsgFragment);
			} else {
				otherMsgFragment = new OtherMsgFragment();
				// This tag must match the one searched for in onCreate.
				fragmentTransaction.add(R.id.frame, otherMsgFragment, "OtherMsgFragment");
			}
			break;
		default:
			break;
		}
		// One commit applies the hides and the show or add together.
		fragmentTransaction.commit();
	}

	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (flightChangeFragment != null) {
			fragmentTransaction.hide(flightChangeFragment);
		}
		if (otherMsgFragment != null) {
			fragmentTransaction.hide(otherMsgFragment);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("MyMsgActivity", "OnKey事件");
		// The event goes to the fragment first and is then dispatched normally.
		if (flightChangeRadio.isChecked()) {
			flightChangeFragment.handleBackKey(event);
		}
		return super.dispatchKeyEvent(event);
	}
}
