/*
 * On click, opens WithholdingSettingActivity with the same extras this screen was started with. It
 * then finishes the current screen so it leaves the back stack.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;

class AlipyUnSignClickListener implements View.OnClickListener {
    final AlipyUnSignActivity activity;

    AlipyUnSignClickListener(AlipyUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getIntent().getExtras().getInt("");
        Intent intent = new Intent(activity, WithholdingSettingActivity.class);
        intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
        activity.finish();
    }
}
