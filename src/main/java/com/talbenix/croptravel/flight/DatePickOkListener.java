/*
 * Returns the picker's year, month and day to the calling activity as string extras with
 * RESULT_OK, then closes the picker.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DatePickOkListener implements View.OnClickListener {
	
	private final DatePickerActivity activity;
	
	DatePickOkListener(DatePickerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("year", activity.datePicker.getYear() + "");
		// DatePicker months are zero-based, so January is sent as "0".
		data.putExtra("month", activity.datePicker.getMonth() + "");
		data.putExtra("day",
				activity.datePicker.getDayOfMonth() + "");
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
	
}
