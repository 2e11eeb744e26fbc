/*
 * Callback for QQ share requests. On error it shows a toast asking the user to upgrade QQ and then
 * finishes the owning activity. Completion and cancel do nothing.
 */
package com.talbenix.croptravel.util;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

    private final Activity activity;

    QqShareListener(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(activity, "QQ版本不支持，请升级QQ！");
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
