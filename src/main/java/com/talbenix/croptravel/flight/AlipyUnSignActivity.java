/*
 * Shows a title-less screen whose button text and visible section depend on the "type" extra: type
 * 1 shows a bind button with the tip text, type 2 shows the settings label with the content
 * layout.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class AlipyUnSignActivity extends Activity {
	private Button setButton;
	private TextView tipText;
	private RelativeLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alipy_unsign);
		setButton = (Button) findViewById(R.id.alipy_pay_set);
		tipText = (TextView) findViewById(R.id.alipy_unsign_tip);
		contentLayout = (RelativeLayout) findViewById(R.id.alipy_unsign_layout);
		setButton.setOnClickListener(new AlipyUnSignClickListener(this));
		Bundle bundle = getIntent().getExtras();
		// Any other type leaves button text and visibility as the layout defines them; a missing
		// extras bundle throws here.
		int type = bundle.getInt("type");
		if (type == 1) {
			setButton.setText("立即绑定");
			contentLayout.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			setButton.setText(getResources().getString(R.string.alipy_pay_set));
			contentLayout.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
		}
	}
}
