/*
 * Routes clicks on the user center screen and runs the logout request. For most rows onClick
 * reports an analytics event, then opens the matching screen, the share popup, a version check or
 * the logout confirmation. Confirming calls logout: when offline it shows a retry dialog;
 * otherwise it encrypts the stored phone number into the quit parameters, turns them into JSON and
 * sends QuitLogin with a LogoutCallback.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.SharePopupWindow;
import com.talbenix.croptravel.R;

class UserCenterClickListener implements View.OnClickListener {

	final UserCenterActivity activity;

	UserCenterClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	protected void logout() {
        // No request is made while offline. Retry calls back into this method, so the check
        // repeats until the network is up or the user cancels.
        if (!HttpRequestClient.isNetworkAvailable(activity.context)) {
            DialogUtils.showTwoButtonDialog(activity.context, R.string.hint,
                    R.string.neterror, R.string.flight_net_error_retry,
                    new NetErrorRetryListener(this), R.string.dialog_cancel,
                    new NetErrorCancelListener(this));
        } else {
            // The phone number is encrypted with RsaCrypto before it goes into the parameters. The
            // JSON is stored in the static sharedText field, and that field is what gets sent.
            activity.quitLoginParam.uName = RsaCrypto.encryptString(AppConfig.getUserPhoneNum(activity.context));
            UserCenterActivity.sharedText = JSON.toJSONString(activity.quitLoginParam);
            NetRequestManager.sendRequest(activity.context, UserCenterActivity.sharedText,
                    "QuitLogin", new LogoutCallback(this));
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 乘客管理
		case R.id.activity_usercenter_passger__lay:
			AnalyticsHelper.reportEvent(activity.context, "2501", null);
			Bundle bundle = new Bundle();
			bundle.putInt("actionType", 4);
			bundle.putInt("loinInt", 6);
			activity.openActivity(PassengerListActivity.class, bundle);
			activity.applyTransition();
			break;

		// 分享给朋友
		case R.id.activity_usercenter_share_lay:
			AnalyticsHelper.reportEvent(activity.context, "2502", null);
			View.OnClickListener l = new SharePlatformListener(this);
			// A new popup is built on each tap and stored on the activity, where
			// SharePlatformListener dismisses it.
			activity.sharePopup = new SharePopupWindow(activity, l);
			activity.sharePopup.setFocusable(true);
			activity.sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;

		// 设置
		case R.id.activity_usercenter_layout_setting_lay:
			AnalyticsHelper.reportEvent(activity.context, "2503", null);
			activity.openActivity(SettingActivity.class);
			activity.applyTransition();
			break;

		// 检测更新
		case R.id.activity_usercente_checkupdate_lay:
		// The row and the version-update icon run the same check.
		case R.id.usercenter_imageview_versionupdate:
			AnalyticsHelper.reportEvent(activity.context, "2504", null);
            activity.checkingText.setText("正在检测中");
			activity.checkingBar.setVisibility(View.VISIBLE);
			activity.checkingText.setVisibility(View.VISIBLE);

			// The status text stays visible while offline: only the progress bar hides and the
			// text changes to a failure message, with no request made.
			if (!HttpRequestClient
					.isNetworkAvailable(activity)) {
				activity.checkingBar.setVisibility(View.INVISIBLE);
				activity.checkingText.setText("网络连接失败");
			} else {
				activity.checkAppVersion();
			}
			break;
		// 客服中心
		case R.id.activity_usercenter_service_lay:
			AnalyticsHelper.reportEvent(activity.context, "2505", null);
			activity.openActivity(CustomerServiceActivity.class);
			activity.applyTransition();
			break;

		// 关于
		case R.id.usercenter_imageview_aboutus:
            // Unlike the other rows, this case reports no analytics event; it shares the service
            // number through SmsShareUtil.
            SmsShareUtil.share(activity.context, DeviceInfoUtil.getServiceNumber(activity.context));
			activity.applyTransition();
			break;

		// 团旅管理员
		case R.id.activity_usercenter_manage_emplayee_lay:
			AnalyticsHelper.reportEvent(activity.context, "3218", null);
			activity.openActivity(ManageEmployeeActivity.class);
			activity.applyTransition();
			break;
		case R.id.activity_usercente_out:
			AnalyticsHelper.reportEvent(activity.context, "2506", null);
			DialogUtils.showTwoButtonDialog(activity.context, R.string.hint,
					R.string.ifLoginout, R.string.dialog_ok,
					new LogoutConfirmListener(this), R.string.dialog_cancel,
					new LogoutCancelListener(this));
			break;
		}

	}
}
