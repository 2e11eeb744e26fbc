/*
 * Withholding setup form for the pay type given in the "payType" extra. onCreate labels the
 * account field and button for 5 or 6 and links the bind-phone switch to OnChanged. On "next",
 * onClick checks the inputs, then submitWithholding fills a DkSetParam and sends it as
 * "MaintainAgentAcount". That DkSetParam holds the pay type, the account, an MD5 of the password,
 * the phone identifiers and the bind choice. WithholdingSignCallback, built with this activity,
 * handles the reply.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.param.DkSetParam;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.view.ClearableEditText;
import com.talbenix.croptravel.view.SwichSlideView;
import com.alibaba.fastjson.JSON;

/**
 * 代扣详细信息。
 */
public class WithholdingSettingActivity extends BaseActivity implements View.OnClickListener,
		SwichSlideView.OnChangedListener {
	
	ClearableEditText accountEdit; // 支付宝账号
	private ClearableEditText pwdEdit; // 该支付方式密码
	private ClearableEditText confirmPwdEdit; // 确认支付方式密码
	
	private Button nextStepButton; // 「下一步，前去签约」按钮
	
	/**
	 * Created once in onCreate and reused; each submit overwrites its fields.
	 */
	private DkSetParam dkSetParam; 
	
	private TextView payTypeText; // 该支付方式
	private TextView bindReasonText; // 绑定原因
	
	private SwichSlideView bindPhoneSwitch; // 是否绑定手机
	
	int payType; // 代扣设置支付类型
	
	/**
	 * Also sets the switch's starting state in onCreate; OnChanged keeps the two in step
	 * afterwards.
	 */
	private boolean isBindPhone = true;// 默认是：绑定手机
	
	/**
	 * 服务器提交。
	 */
	private void submitWithholding(String accountValue, String pwdValue){
		
		dkSetParam.PayType = payType;// 支付宝是5，财付通是6
		dkSetParam.IsSign = false; // 是否已经签约，写死为false
		
		String account = accountValue;
		// 如果是财付通且输入了qq邮箱为账户时，需要去掉@qq.com
		if ( dkSetParam.PayType == 6 &&  accountValue.indexOf("@qq.com") != -1) {
			account = accountValue.replace("@qq.com", "");
		}
		dkSetParam.Acount = account; 
		
		// Only the MD5 digest of the password goes into the request.
		dkSetParam.Password = Md5Util.md5(pwdValue);  // 密码加密
		
		// 设置手机信息：IMEI IMSI 和SIM卡号
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String lineNumber = tm.getLine1Number(); // sim卡手机号码
		// Each identifier falls back to "", so the empty checks below compare strings and never
		// hit null.
		dkSetParam.TelNo = lineNumber==null ? "" : lineNumber;
		
		String subscriberId = tm.getSubscriberId();
		dkSetParam.IMSINo = subscriberId==null ? "" : subscriberId;
		
		String deviceId = DeviceInfoUtil.getUniqueId().substring(1); // 手机 IMEI可能是NULL；
		dkSetParam.IMEINo = deviceId==null ? "" : deviceId;
		dkSetParam.IsBindPhone = isBindPhone;
		
		// Binding needs at least one of phone number, IMEI or IMSI. When all three are empty a
		// toast is shown and no request goes out. With binding off the request is sent regardless.
		if (isBindPhone) {
			if ( dkSetParam.TelNo.equals("")&&dkSetParam.IMEINo.equals("")&&dkSetParam.IMSINo.equals("") ) {
				DialogUtils.showToastMessage(activity, "此手机不可绑定，请插入手机卡");
				return;
			}
		}
		
		NetRequestManager.sendRequest(activity, JSON.toJSONString(dkSetParam), "MaintainAgentAcount", new WithholdingSignCallback(this));
		
	}
	
	
	@Override
	public void OnChanged(boolean checkState) {
		// 当SwichSlideView的状态发生改变时，记录是否绑定手机
		isBindPhone = checkState;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bind_reson: // 绑定原因
			DialogUtils.showAlertDialog(activity, R.string.withholding_tip, R.string.withholding_tip_content);
			break;
		case R.id.next_step_sign_btn: // 「下一步」按钮
			
			// Spaces are stripped from the account only; the password is compared and sent exactly
			// as typed.
			String accuntValue = accountEdit.getText().toString().replace(" ","");
			String pwdValue = pwdEdit.getText().toString();
			String confirmPwdValue = confirmPwdEdit.getText().toString(); 
			
			// The checks run in order: empty, then mismatch, then length. For example, "abc12"
			// typed twice passes the first two checks and fails the third, because 5 < 6.
			if ( accuntValue.equals("") || pwdValue.equals("") ) {
				DialogUtils.showToastMessage(activity, "账户或密码不可为空");
				return;
			}
			
			// 密码正确性验证
			if ( !pwdValue.equals(confirmPwdValue) ) {
				DialogUtils.showToastMessage(this, "密码不一致！");
				return;
			}
			if (pwdValue.length() < 6) {
				DialogUtils.showToastMessage(activity, "密码6位以上");
				return;
			}
			// 服务器提交
			submitWithholding(accuntValue, pwdValue);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withholding);
		Bundle extras = getIntent().getExtras();// 获取上个界面传来的值
		// Extras must exist. A missing payType reads as 0, matches neither branch below, and
		// leaves the layout's default labels.
		payType = extras.getInt("payType");
		titleBar.setTitle("代扣安全设置");
		dkSetParam = new DkSetParam();
		
		payTypeText = (TextView) findViewById(R.id.pay_type_tv);
		nextStepButton = (Button) findViewById(R.id.next_step_sign_btn);
		
		//根据支付方式 payType 动态设置
		if (payType == 5) {
			payTypeText.setText("支付宝账号");
			nextStepButton.setText(getResources().getString(R.string.withholding_next_step_tv));
		} else if (payType ==6) {
			payTypeText.setText("财付通账号");
			nextStepButton.setText(getResources().getString(R.string.withholding_next_tencent_tv));
		}
		
		accountEdit = (ClearableEditText) findViewById(R.id.withholding_alipy_account_et);
		pwdEdit = (ClearableEditText) findViewById(R.id.withholding_pwd_et);
		confirmPwdEdit = (ClearableEditText) findViewById(R.id.withholding_resure_pwd_et);
		bindPhoneSwitch = (SwichSlideView) findViewById(R.id.is_bind_phone_tv);
		
		// 绑定原因
		bindReasonText = (TextView) findViewById(R.id.bind_reson);
		bindReasonText.setOnClickListener(this);
		
		bindPhoneSwitch.setChoice(isBindPhone);
		// Registered after setChoice, so later toggles update isBindPhone through OnChanged.
		bindPhoneSwitch.SetOnChangedListener(this);
		
		nextStepButton.setOnClickListener(this);
		

	}
}
