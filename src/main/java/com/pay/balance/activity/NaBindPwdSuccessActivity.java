/*
 * Shows the bind-success layout under the security title and hands its one button to
 * BindSuccessClickListener, which is given this activity.
 */
package com.pay.balance.activity;

import android.os.Bundle;
import android.widget.Button;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;

public class NaBindPwdSuccessActivity extends CaBaseActivity {

    private Button finishButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceHelper.getResId(this, "layout", "na_bind_success_activity"));
        titleBar.setTitle("安全管理");
        finishButton = (Button)findViewById(ResourceHelper.getResId(this, "id", "na_bind_success_btn"));
        finishButton.setOnClickListener(new BindSuccessClickListener(this));
    }
}
