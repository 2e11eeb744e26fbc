/*
 * Balance-payment dialog screen that binds its views, reads the launch extras and asks the server
 * for pay info keyed by pay_id, sign and pid, with the root layout invisible at first. A typed
 * password is format-checked, then sent for verification with the merchant's user name. Recharge
 * asks RechargeHelper for a URL using the order's merchant credentials, and the RechargeListener
 * methods open it in a web view. The back key and back layout both end in
 * PayLauncher.dismissAndCancel and finish, except that the back key first only closes the keyboard
 * panel when it is shown.
 */
package com.pay.balance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.pay.CaBaseActivity;
import com.pay.balance.component.NaKeyBoardView;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.RequestController;
import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.flow.StringUtils;
import com.pay.cashierlib.flow.RechargeHelper;
import com.pay.cashierlib.flow.RechargeListener;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;
import com.pay.cashierlib.model.Credential;
import com.pay.cashierlib.model.OrderResult;

import org.json.JSONObject;

public class NaPayDialogActivity extends CaBaseActivity implements RechargeListener{
	/**
	 * Same object as this, set in onCreate so listeners and callbacks can pass it where a Context
	 * is needed.
	 */
	Context context;
	TextView	pricesText;
	private String payId;
	private TextView chargeText;
	private TextView collectButton,chargeButton;
	private Button payButton;
	private LinearLayout backLayout;
	LinearLayout topLayout,tipsLayout;
	EditText pwdEdit;
	NaKeyBoardView keyBoard;
	View maskView;
	RelativeLayout rootLayout;
	Bundle extras;
	/**
	 * True while the custom keyboard panel is up; hideKeyBoardPanel and the back key read it, and
	 * hideKeyBoardPanel sets it back to false after hiding.
	 */
	boolean keyBoardVisible = false;
	double amount;
	double discount;
	/**
	 * Taken from the CaOrderAndPayModel extra; queryChargeInfo and submitPassword dereference its
	 * merchantInfo, so both need it non-null.
	 */
	private OrderResult orderModel;
	String  sign;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by resource type and name through ResourceHelper.
		setContentView(ResourceHelper.getResId(this, "layout", "na_pay_dialog_activity"));
		context = this;
		initViews();
		// Extras must be read before requestPayInfo, which validates them and builds the request
		// from them.
		extras = getIntent().getExtras();
		requestPayInfo();
	}
	
	private void initViews(){
		backLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_layout_back"));
		chargeText = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_text_charge"));
		pricesText = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_text_prices"));
		collectButton = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_tips_btn_shoukuan"));
		chargeButton = (TextView) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_tips_btn_charge"));
		pwdEdit = (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_edit_pwd"));
		payButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_btn_pay"));
		topLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_top"));
		keyBoard = (NaKeyBoardView) findViewById(ResourceHelper.getResId(this, "id", "na_pay_key_board"));
		tipsLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this, "id", "na_pay_dialog_layout_tips"));
		// Tips start hidden; the collect and charge buttons hide them again when tapped.
		tipsLayout.setVisibility(View.GONE);
		maskView = findViewById(ResourceHelper.getResId(this, "id", "na_pay_mask_view"));
		// Giving the mask a click listener makes it consume taps, so tapping it does nothing
		// instead of reaching the views beneath.
		maskView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doNothing();
			}
		});
		collectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsLayout.setVisibility(View.GONE);
			}
		});
		chargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsLayout.setVisibility(View.GONE);
				queryChargeInfo();
			}
		});
		pwdEdit.setOnTouchListener(new PayDialogPwdTouchListener(this));
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPassword();
			}
		});
		// Hides tips and root, tells PayLauncher to dismiss and cancel, then finishes; this
		// matches the back-key path when the keyboard is down.
		backLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipsLayout.setVisibility(View.GONE);
				rootLayout.setVisibility(View.GONE);
				PayLauncher.dismissAndCancel();
				finish();
			}
		});
		chargeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryChargeInfo();
			}
		});
		// Assigned after the back listener that uses it is created; that listener reads it only on
		// click, by which time it is set.
		rootLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(this, "id", "na_pay_layout"));
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyBoardPanel();
			}
		});
		// INVISIBLE keeps the layout's space while it is hidden, unlike GONE.
		rootLayout.setVisibility(View.INVISIBLE);
		// setFlags replaces the paint's flags with the underline flag alone.
		collectButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		chargeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	
	/**
	 * 请求订单信息
	 */
	private void requestPayInfo(){
		// With no extras the screen toasts and finishes; finish does not return from this method,
		// so the else branch is what keeps the request from being built.
		if(extras==null){
			ToastUtils.showShortToast(context, "必须传入支付参数");
			finish();
		}else{
			// Read before validation and not checked here; it stays null if the extra is absent.
			orderModel = (OrderResult)extras.getSerializable("CaOrderAndPayModel");
			payId = extras.getString("payId");
			String sign = extras.getString("sign");
			String pid = extras.getString("pid");
			// payId and pid must both be non-empty, checked in that order; sign is passed through
			// unchecked. For example, an empty payId toasts the pay_id error even when pid is also
			// empty.
			if(StringUtils.isEmpty(payId)){
				ToastUtils.showShortToast(context, "pay_id错误");
				finish();
			}else if(StringUtils.isEmpty(pid)){
				ToastUtils.showShortToast(context, "pid错误");
				finish();
			}else{
				com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
				params.put("pay_id", payId);
				params.put("sign", sign);
				params.put("pid", pid);
				// PayInfoCallback gets this activity so it can act on the pay-info reply.
				RequestController.startRequest(context, params.toJSONString(), ApiConfig.getOrderIdPayInfoAction, new PayInfoCallback(this));
			}
		}
	}
	
	/**
	 * 充值
	 */
	final void queryChargeInfo(){
		// The recharge reply comes back through onSuccess or onError below, and both cancel all
		// requests first.
		RequestController.showLoading(context.getString(ResourceHelper.getResId(context, "string", "loading")));
		Credential credential= new Credential();
		// The merchant's businessId and securityCode become the credential key and secret for the
		// recharge request.
		credential.key  = orderModel.merchantInfo.businessId;
		credential.secret= orderModel.merchantInfo.securityCode;
		RechargeHelper mRechargeHepler=new RechargeHelper(context,this);
		mRechargeHepler.requestRechargeUrl(credential);
	}
	/**
	 * 啥事不做
	 */
	final void doNothing(){
	}
	/**
	 * 提交支付
	 */
	final void submitPassword(){
		String password = pwdEdit.getText().toString();
		// The whole string must be 6 to 16 ASCII letters or digits: "abc12" fails on length,
		// "abc-123" fails on the hyphen, and "abc123" passes.
		if(!password.matches("[0-9a-zA-Z]{6,16}")){
			ToastUtils.showShortToast(context, "密码格式错误");
		}else{
			// 校验密码
			com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
			params.put("pay_code", password);
			params.put("user_name", orderModel.merchantInfo.userName);
			// PayCodeVerifyCallback also receives the typed password for use after verification.
			RequestController.startRequest(context, params.toJSONString(), ApiConfig.paycodeVerifyKey, new PayCodeVerifyCallback(this, password));
		}
	}
	
	/**
	 * 隐藏keyboard
	 */
	final void hideKeyBoardPanel(){
		// Acts only when the panel is shown: it hides the keyboard, pins topLayout to its current
		// measured size with a CENTER_IN_PARENT rule, hides the mask and plays slide_out_bottom on
		// topLayout.
		if(keyBoardVisible){
				keyBoard.hide();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(topLayout.getMeasuredWidth(), topLayout.getMeasuredHeight());
				topLayout.setLayoutParams(params);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				Animation animation = AnimationUtils.loadAnimation(context, ResourceHelper.getResId(this, "anim", "slide_out_bottom"));
				maskView.setVisibility(View.GONE);
				topLayout.startAnimation(animation);
			// Since this branch runs only when the flag was true, the toggle always leaves it
			// false.
			keyBoardVisible = !keyBoardVisible;
		}
	}
	@Override
	public void onSuccess(String data) {
		RequestController.cancelAll();
		if(StringUtils.isEmpty(data)){
			ToastUtils.showShortToast(context, "发起充值失败,请稍后重试.");
		}else{
			try {
				JSONObject result = new JSONObject(data);
				if(result!=null && !StringUtils.isEmpty(result.getString("recharge_url"))){
					Intent i = new Intent(this, NaWebViewDisplayInfoActivity.class);
					// Open type 3 selects the web view's recharge branch, with its zoom and layout
					// settings.
					i.putExtra("open_type", 3);
					i.putExtra("url", result.getString("recharge_url"));
					startActivity(i);
					finish();
				}else{
					ToastUtils.showShortToast(context, "服务器处理失败,请稍后重试.");
				}
			} catch (Exception e) {
				ToastUtils.showShortToast(context, "服务器处理失败,请稍后重试.");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(String error) {
		RequestController.cancelAll();
		// An empty error string falls back to the generic start-failed message.
		if(!StringUtils.isEmpty(error)){
			ToastUtils.showShortToast(context, error);
		}else{
			ToastUtils.showShortToast(context, "发起充值失败,请稍后重试.");
		}
	}
	@Override
	public void finish() {
		// Removes the decor view's children before finishing; any exception is printed and
		// super.finish still runs.
		try {
			((ViewGroup) getWindow().getDecorView()).removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		// Back is always consumed: with the keyboard up it only hides the panel, otherwise it
		// cancels requests, dismisses through PayLauncher and finishes. Other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(keyBoardVisible){
				hideKeyBoardPanel();
			}else{
				RequestController.cancelRequest();
				RequestController.cancelRequest();
				PayLauncher.dismissAndCancel();
				finish();
			}
			processed=true;
		}
		if(!processed){
			processed=super.onKeyDown(keyCode, event);
		}
		return processed;
	}
}
