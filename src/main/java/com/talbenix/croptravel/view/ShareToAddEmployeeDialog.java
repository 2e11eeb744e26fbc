/*
 * Shows four share targets for inviting colleagues to register. After onCreate inflates the
 * layout, initView binds the rows, and onClick turns a tap into a numeric share type for the
 * OnShareListener, then dismisses the dialog and reports an analytics event. Targets that depend
 * on another app first check that its package is installed, and show a toast instead when it is
 * missing. setOnShareListener must be called before any share row is tapped, because onClick calls
 * the listener without a null check.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.ShareUtil;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/*********************************************描述************************************************
 * 功能模块：分享，邀请员工使用
 *************************************************************************************************/
public class ShareToAddEmployeeDialog extends Dialog implements View.OnClickListener {

	private TextView mShareNoteTv;
	private ImageView mCloseDialogIv;
	private RelativeLayout mShareSmsLay, mShareWechatLay, mShareWCLay, mShareQQlay;

	private OnShareListener mOnShareListener;

	public ShareToAddEmployeeDialog(Context context) {
		super(context);
	}

	public ShareToAddEmployeeDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Runs from onCreate after setContentView so findViewById can resolve the views; the note text
	 * embeds the company name that AppConfig returns for this context.
	 */
	private void initView() {
		mShareNoteTv = (TextView) findViewById(R.id.share_note_tv);
		mCloseDialogIv = (ImageView) findViewById(R.id.dialog_close_mv);
		mShareWechatLay = (RelativeLayout) findViewById(R.id.share_to_weichat_lay);
		mShareWCLay = (RelativeLayout) findViewById(R.id.share_to_weichat_circle_lay);
		mShareSmsLay = (RelativeLayout) findViewById(R.id.share_to_sms_lay);
		mShareQQlay = (RelativeLayout) findViewById(R.id.share_to_qq_lay);
		
		mShareNoteTv.setText("您可以通过如下方式将"+AppConfig.getUserCompany(getContext())+"商旅分享给你的同事注册。当您的用户注册后，您可以在员工管理中进行审核");
		mCloseDialogIv.setOnClickListener(this);
		mShareWechatLay.setOnClickListener(this);
		mShareWCLay.setOnClickListener(this);
		mShareSmsLay.setOnClickListener(this);
		mShareQQlay.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Share types passed to the listener are 1 for share_to_weichat_lay, 2 for
		// share_to_weichat_circle_lay, 3 for SMS and 4 for share_to_qq_lay; the close icon only
		// dismisses.
		switch (v.getId()) {
		case R.id.dialog_close_mv:
			dismiss();
			AnalyticsHelper.reportEvent(getContext(), "3224", null);
			break;
		case R.id.share_to_weichat_lay:
			// A missing package leaves the dialog open with just a toast, so the user can pick
			// another target.
			if(ShareUtil.isAppInstalled(getContext(), "com.tencent.mm")){
				mOnShareListener.share(1);
				AnalyticsHelper.reportEvent(getContext(), "3225", null);
				dismiss();
			}else{
				ToastUtils.showToast(getContext(), R.string.order_details_notify_no_have_wx);
			}
			break;
		case R.id.share_to_weichat_circle_lay:
			if(ShareUtil.isAppInstalled(getContext(), "com.tencent.mm")){
				mOnShareListener.share(2);
				dismiss();
				AnalyticsHelper.reportEvent(getContext(), "3226", null);
			}else{
				ToastUtils.showToast(getContext(), R.string.order_details_notify_no_have_wx);
			}
			break;
		// SMS needs no installed-app check, so this row always reaches the listener.
		case R.id.share_to_sms_lay:
			mOnShareListener.share(3);
			dismiss();
			AnalyticsHelper.reportEvent(getContext(), "3227", null);
			break;
		case R.id.share_to_qq_lay:
			if(ShareUtil.isAppInstalled(getContext(), "com.tencent.mobileqq")){
				mOnShareListener.share(4);
				dismiss();
				AnalyticsHelper.reportEvent(getContext(), "3228", null);
			}else{
				ToastUtils.showToast(getContext(), R.string.order_details_notify_no_have_qq);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_add_employee);
		initView();

	}

	public interface OnShareListener {
		/**
		 * shareType is one of the values 1 to 4 chosen in onClick; the implementer performs the
		 * actual share.
		 */
		void share(final int shareType);
	}

	public void setOnShareListener(OnShareListener listener) {
		mOnShareListener = listener;
	}

}
