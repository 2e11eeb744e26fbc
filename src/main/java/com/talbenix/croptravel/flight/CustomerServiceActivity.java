/*
 * Shows the support phone number supplied by DeviceInfoUtil and offers two actions: dialling that
 * number through SmsShareUtil, or opening SuggestActivity with a "type" of 2. Each click reports
 * its own analytics event before acting.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.DeviceInfoUtil;

public class CustomerServiceActivity extends BaseActivity implements OnClickListener {

    private Button phoneButton;
    private TextView suggestTextView, serviceTelTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);
        titleBar.setTitle("客服中心");

        phoneButton = (Button) findViewById(R.id.center_phone_btn);
        suggestTextView = (TextView) findViewById(R.id.center_suggest_submit);
        serviceTelTextView = (TextView) findViewById(R.id.center_customer_servicetel);
        serviceTelTextView.setText("客服中心 "+DeviceInfoUtil.getServiceNumber(activity));
        phoneButton.setOnClickListener(this);
        suggestTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Declared outside the switch but only filled in the suggestion branch.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.center_phone_btn:
                AnalyticsHelper.reportEvent(activity, "2902", null);
                // The number is fetched again at click time rather than taken from the label text,
                // which also carries a prefix.
                String tel = DeviceInfoUtil.getServiceNumber(activity);

                SmsShareUtil.dial(activity, tel);

                break;
            case R.id.center_suggest_submit:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                AnalyticsHelper.reportEvent(activity, "2901", null);
                openActivityWithBundle(SuggestActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
