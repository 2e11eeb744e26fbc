package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.util.DialogUtils;

/**
 * 校验两次输入的密码后保存
 */
class SettingPwdConfirmListener implements View.OnClickListener {
    final SettingPwdActivity activity;

    SettingPwdConfirmListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pt = activity.signPwdInput.getText().toString().trim();
        String ct = activity.rePwdInput.getText().toString().trim();
        // Equality is checked first: "123" against "124" shows the mismatch message, while "12345"
        // twice passes it and fails the length check.
        if (!pt.equals(ct)) {
            DialogUtils.showToastMessage(activity, "密码不一致，请重新输入");
        } else if (pt.length() < 6) {
            //密码验证(长度)
            DialogUtils.showToastMessage(activity, "密码6位以上");
        } else {
            SettingPwdActivity.access$1600(activity, pt);
        }
    }
}
