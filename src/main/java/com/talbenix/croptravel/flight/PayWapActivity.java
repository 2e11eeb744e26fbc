/*
 * Shows payment page HTML, passed as the "payInfo" extra, in a WebView with JavaScript enabled and
 * caching off. The "actionType" extra picks the title, with 1 giving the train-ticket title. The
 * back key first dismisses loadingDialog if it is showing, then steps back through web history,
 * and finally asks whether to abandon payment. Page handling is given to PayWapWebViewClient, and
 * the cache is cleared on destroy.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.view.LoadingDialog;

public class PayWapActivity extends BaseActivity {

	private WebView wapWebView;
	LoadingDialog loadingDialog;
	private String payInfo = "";

	private void showBackConfirmDialog() {
		DialogUtils.showYesNoDialog(activity, R.string.hint, R.string.pay_comfirm_back_tips,
				new PayWapExitListener(this),
				new PayWapDismissListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_wap);
		setRightButtonVisible(true);
		payInfo = getIntent().getExtras().getString("payInfo");
		if (getIntent().getExtras().getInt("actionType", 0) == 1) {
			titleBar.setTitle("火车票支付");
		} else {
			titleBar.setTitle(getResources().getString(R.string.pay_order_title));
		}
		// The client is set before loading so that the first page already goes through it; payInfo
		// is then loaded as inline HTML, not as a URL.
		wapWebView = (WebView) findViewById(R.id.pay_web_wap);
		// 设置WebView属性，能够执行Javascript脚本
		WebSettings webSettings = wapWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wapWebView.setWebViewClient(new PayWapWebViewClient(this));

		// 加载需要显示的网页
		wapWebView.loadData(payInfo, "text/html", "utf-8");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wapWebView.clearCache(true);
	}

	@Override
	public void leftBtnClick() {
		// The title's left button closes the page without the confirmation the back key shows.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 拦截返回事件
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			} else {
				// 页面可以返回，则返回上一级，否则提示是否放弃支付
				if (wapWebView.canGoBack()) {
					wapWebView.goBack();
				} else {
					showBackConfirmDialog();
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// The back key is always consumed here; other keys go to the superclass.
		return true;
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
	}
}
