/*
 * Handles callbacks from a Qzone share: an error shows a toast asking the user to upgrade QQ,
 * while completion and cancellation are ignored.
 */
package com.talbenix.croptravel.util;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Used by ShareUtil.shareToQzone.
 */
class QzoneShareListener implements IUiListener {

    private final Activity activity;

    QzoneShareListener(Activity activity) {
        this.activity=activity;
    }

    /**
     * Success does nothing, so the activity stays open after a completed share.
     */
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {
        // Any Qzone share error also finishes the calling activity.
        ToastUtils.showToast(activity, "QQ版本不支持，请升级QQ！");
        activity.finish();

    }

    @Override
    public void onCancel() {

    }
}
