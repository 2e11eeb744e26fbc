/*
 * Registration screen whose only action is dialling a number. initViews wires the button and finds
 * the number view. On click, the text shown in that view is handed to the dialer, which opens with
 * the number filled in and does not place the call.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneNumberView;
    private String phoneNumber;
    private Button registerButton;

    private void initViews() {
        setTitleRes(R.string.register);
        registerButton = (Button) findViewById(R.id.activity_register_btn_register);
        registerButton.setOnClickListener(this);
        phoneNumberView = (TextView) findViewById(R.id.register_number_tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_btn_register: {
                phoneNumber = phoneNumberView.getText().toString();
                // ACTION_DIAL with a tel: URI uses the text as it is, so empty text still opens
                // the dialer without a number.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
            }
        }
    }

}
