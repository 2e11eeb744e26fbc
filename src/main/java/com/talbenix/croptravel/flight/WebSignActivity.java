/*
 * Withholding signing screen. onCreate loads the "SignUrl" extra into a WebView with JavaScript on
 * and caching off. It exposes a JsBridgeHandler to page scripts and lets SignWebViewClient handle
 * loading. The button sends a "QueryIsSign" request with the agent account and an unbind flag.
 * SignCallback, built with this activity, handles the reply. The launching intent must carry
 * extras, because both onCreate and onClick read them.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.view.LoadingDialog;
import com.alibaba.fastjson.JSONObject;

/**
 * 代扣签约界面
 */
public class WebSignActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	LoadingDialog loadingDialog;
	Bundle extras;
	Button webButton;
	String signUrl = "";
	int signStatus = 0;
	int failCount = 0;// 页面加载失败次数
	View errorLayout;
	
	@Override
	public void onClick(View v) {
		
		JSONObject params = new JSONObject();
		
		params.put("PayType", 5); //此值写死
		params.put("Acount", extras.getString("AgentAccount"));
		
		// 如果从银行卡中点进来的
		if ( 2 == extras.getInt("callbackNum", 0) ) {
			params.put("IsNeedUnBind", "1");
		} else { // 从代扣设置中点击进入的
			params.put("IsNeedUnBind", "0");
		}
		NetRequestManager.sendRequest(activity, params.toJSONString(), "QueryIsSign", new SignCallback(this));
	}
	
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sing_web);
		// Extras are kept in a field because onClick reads AgentAccount and callbackNum from them
		// later.
		extras = getIntent().getExtras();
		signUrl = extras.getString("SignUrl");
		titleBar.setTitle("用户签约");
		webButton = (Button) findViewById(R.id.web_btn);
		webButton.setOnClickListener(this);
		errorLayout = findViewById(R.id.dk_web_sign_error);

		webView = (WebView) findViewById(R.id.dk_web_sign);
		webView.loadUrl(signUrl);
		webView.getSettings().setJavaScriptEnabled(true);// 设置支持JavaScript,要使用addJavascriptInteface方法,首先要启用JavaScript才可以；
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		JsBridgeHandler js = new JsBridgeHandler(this);
		// The bridge object becomes callable from page scripts under the name "handle".
		webView.addJavascriptInterface(js, "handle");
		// 设置Web视图
		webView.setWebViewClient(new SignWebViewClient(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the loading dialog, if one is set and still showing, when the screen leaves
		// the foreground.
		if(null!=loadingDialog && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

}
