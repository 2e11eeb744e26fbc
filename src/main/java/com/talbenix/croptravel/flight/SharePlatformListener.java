/*
 * Handles taps in the share popup: the popup is dismissed first, then the tapped view's id picks a
 * share target. Four targets check that the required app package is installed and show a toast if
 * it is not. The last named target hands off to the activity, and any other id only reports an
 * analytics event. The title, text, link and API handle all come from the user center activity.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.ShareUtil;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class SharePlatformListener implements View.OnClickListener {

    final UserCenterClickListener owner;

    SharePlatformListener(UserCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Dismissing before the switch closes the popup for every id, including the default
        // branch.
        owner.activity.sharePopup.dismiss();
        switch (arg0.getId()) {
            case R.id.wx:
                // Here the analytics event is reported only after the install check passes. The
                // other targets report it before their check, even when the app is missing.
                if (!ShareUtil.isAppInstalled(owner.activity.context,
                        "com.tencent.mm")) {
                    ToastUtils
                            .showToast(owner.activity.context, R.string.order_details_notify_no_have_wx);
                } else {
                    AnalyticsHelper.reportEvent(owner.activity.context,
                            "2701", null);
                    // The second argument is 1 here and 0 in the next case; it is the only
                    // difference between the two share calls.
                    ShareUtil.shareByWX(owner.activity.context, 1,
                            owner.activity.wxApi, owner.activity.appName,
                            owner.activity.shareText, owner.activity.shareUrl);
                }
                break;

            case R.id.wxfirend:
                AnalyticsHelper.reportEvent(owner.activity.context,
                        "2702", null);
                if (!ShareUtil.isAppInstalled(owner.activity.context,
                        "com.tencent.mm")) {
                    ToastUtils
                            .showToast(owner.activity.context, R.string.order_details_notify_no_have_wx);
                } else {
                    ShareUtil.shareByWX(owner.activity.context, 0,
                            owner.activity.wxApi, owner.activity.appName,
                            owner.activity.shareText, owner.activity.shareUrl);
                }
                break;

            case R.id.qqsharenew: // QQ
                AnalyticsHelper.reportEvent(owner.activity.context,
                        "2703", null);
                // This target and the next share the same package check and toast; they differ
                // only in the share method they call.
                if (!ShareUtil.isAppInstalled(owner.activity.context,
                        "com.tencent.mobileqq")) {
                    ToastUtils
                            .showToast(owner.activity.context, R.string.order_details_notify_no_have_qq);
                } else {
                    ShareUtil.shareToQq(owner.activity,
                            owner.activity.appName, owner.activity.shareText,
                            owner.activity.shareUrl);
                }
                break;

            case R.id.qqzonenew: // QQ空间
                AnalyticsHelper.reportEvent(owner.activity.context,
                        "2704", null);
                if (!ShareUtil.isAppInstalled(owner.activity.context,
                        "com.tencent.mobileqq")) {
                    ToastUtils
                            .showToast(owner.activity.context, R.string.order_details_notify_no_have_qq);
                } else {
                    ShareUtil.shareToQzone(owner.activity,
                            owner.activity.appName, owner.activity.shareText,
                            owner.activity.shareUrl);
                }
                break;

            case R.id.sianwb: // 新浪微博
                AnalyticsHelper
                        .reportEvent(owner.activity.context,
                                "2705", null);
                // No install check is made here; the activity method handles this share entirely.
                owner.activity.shareToWeibo();
                break;
            default:
                AnalyticsHelper
                        .reportEvent(owner.activity.context,
                                "2706", null);
                break;
        }

    }

}
