package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.EventStatistics;
import com.talbenix.croptravel.util.GpsSettingsUtil;
import com.talbenix.croptravel.util.PhoneUtil;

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
        serviceTelTextView.setText("客服中心 "+PhoneUtil.getServicePhone(activity));
        phoneButton.setOnClickListener(this);
        suggestTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.center_phone_btn:
                EventStatistics.onEvent(activity, "2902", null);
                String tel = PhoneUtil.getServicePhone(activity);

                GpsSettingsUtil.callPhone(activity, tel);

                break;
            case R.id.center_suggest_submit:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                EventStatistics.onEvent(activity, "2901", null);
                openActivityWithBundle(SuggestActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
