/*
 * Entry point that starts WelcomeActivity at once and finishes, so it never stays in the back
 * stack.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WebStartAppActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivity(intent);
		finish();
	}
}
