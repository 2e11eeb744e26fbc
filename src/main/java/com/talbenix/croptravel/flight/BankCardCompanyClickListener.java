/*
 * Click listener that opens CompYinLianInfoActivity and passes along the extras the bank card list
 * screen was started with, so that screen receives the same input data.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class BankCardCompanyClickListener implements View.OnClickListener {
    final BankCardListActivity activity;

    BankCardCompanyClickListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(CompYinLianInfoActivity.class, activity.getIntent().getExtras());
    }
}
