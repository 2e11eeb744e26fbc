/*
 * Screen for setting a new pay password. Two fields open the custom keyboard on touch. The confirm
 * button validates the pair locally, then sends new_pwd with update_type 1 to the update-password
 * action. Success opens the password-set success screen and finishes; a failed result toasts its
 * error message.
 */
package com.pay.balance.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pay.CaBaseActivity;
import com.pay.balance.component.NaKeyBoardView;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.PayCallback;
import com.pay.balance.net.PayResult;
import com.pay.balance.net.RequestController;
import com.pay.balance.ui.ToastHelper;
import com.pay.cashierlib.flow.ResourceHelper;

/**
 * 设置新密码
 */
public class NaSetNewPwdActivity extends CaBaseActivity{
	EditText newPwdEdit,retryPwdEdit;
	private Button confirmButton;
	View maskView;
	NaKeyBoardView keyBoard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_set_new_pwd_activity"));
		titleBar.setTitle("设置支付密码");
		newPwdEdit= (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_set_new_pwd_et"));
		retryPwdEdit= (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_set_retry_new_pwd_et"));
		// keyBoard and maskView are assigned at the end of onCreate; the touch listeners read them
		// only when touched, which is after that. Returning false leaves the touch to the field's
		// own handling.
		newPwdEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.show(NaSetNewPwdActivity.this, newPwdEdit, newPwdEdit.getText().toString(), maskView);
				return false;
			}
		});
		retryPwdEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.show(NaSetNewPwdActivity.this, retryPwdEdit, retryPwdEdit.getText().toString(), maskView);
				return false;
			}
		});
		confirmButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_set_new_pwd_btn"));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitNewPwd();
			}
		});
		maskView = findViewById(ResourceHelper.getResId(this, "id", "na_set_new_pwd_mask_view"));
		keyBoard = (NaKeyBoardView) findViewById(ResourceHelper.getResId(this, "id", "na_set_new_pwd_key_board"));
	}
	
	/**
	 * 提交新密码
	 */
	final void submitNewPwd(){
		String newPwd = newPwdEdit.getText().toString();
		String reinputNewPwd = retryPwdEdit.getText().toString();// 重复输入新密码
		// Checks run in order: mismatch, then length under 6, then all digits or all letters.
		// "abc12" twice fails on length, "123456" twice fails the mix check, and "abc123" twice
		// passes all three.
		if(!newPwd.equals(reinputNewPwd)){
			ToastHelper.showToast(activity, "两次密码必须一致！");
		}else if(newPwd.length()<6){
			ToastHelper.showToast(activity, "密码必须6位到16位！");
		}
		else if(newPwd.matches("[0-9]{6,}")||newPwd.matches("[a-zA-Z]{6,}")){
			ToastHelper.showToast(activity, "密码必须由数字和字母组成！");
		}else{
			JSONObject params = new JSONObject();
			params.put("new_pwd", newPwd);
			params.put("update_type",1);
			// Each outcome cancels all requests first; success replaces this screen with the
			// success screen.
			RequestController.startRequest(activity, params.toJSONString(), ApiConfig.updatePayPwdAction, new PayCallback() {
				@Override
				public void onSuccess(String result) {
					RequestController.cancelAll();
					openActivity(NaSetPwdSuccessActivity.class);
					finish();
				}
				
				@Override
				public void onResult(PayResult result) {
					RequestController.cancelAll();
					ToastHelper.showToast(activity, result.errMsg);
				}
				
				@Override
				public void onDialog(Dialog dialog) {
					RequestController.showLoading("");
				}
			});
		}
	}
}
