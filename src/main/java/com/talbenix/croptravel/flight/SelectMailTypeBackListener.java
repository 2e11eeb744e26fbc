package com.talbenix.croptravel.flight;

import android.view.View;

/**
 * 返回按钮的响应
 */
class SelectMailTypeBackListener implements View.OnClickListener {
    final SelectMailTypeActivity activity;

    SelectMailTypeBackListener(SelectMailTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity without setting a result.
        activity.finish();
    }
}
