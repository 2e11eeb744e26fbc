/*
 * Change-password screen with old, new and repeated-new fields, each opening the shared custom
 * keyboard and mask on touch. The complete button checks the new password locally. It then sends
 * old_pwd, new_pwd and update_type 2 to the same update action that the set-new-password screen
 * calls with type 1. Success moves to the success screen and finishes; a failed result toasts its
 * message.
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
 * 修改密码
 */
public class NaUpdatePwdActivity extends CaBaseActivity{
	EditText oldPwdEdit,newPwdEdit,reinputPwdEdit;
	private Button completeButton;
	NaKeyBoardView keyBoard;
	View maskView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_update_pwd_activity"));
		titleBar.setTitle("修改支付密码");
		oldPwdEdit	= (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_update_pwd_set_old_pwd_tv"));
		newPwdEdit	= (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_update_pwd_set_new_pwd_tv"));
		reinputPwdEdit = (EditText) findViewById(ResourceHelper.getResId(this, "id", "na_update_pwd_reinput_new_pwd_tv"));
		// keyBoard and maskView are assigned at the end of onCreate; these listeners read them
		// only on touch, after that.
		oldPwdEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.show(NaUpdatePwdActivity.this, oldPwdEdit, oldPwdEdit.getText().toString(), maskView);
				return false;
			}
		});
		newPwdEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.show(NaUpdatePwdActivity.this, newPwdEdit, newPwdEdit.getText().toString(), maskView);
				return false;
			}
		});
		reinputPwdEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.show(NaUpdatePwdActivity.this, reinputPwdEdit, reinputPwdEdit.getText().toString(), maskView);
				return false;
			}
		});
		completeButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_update_pwd_complete_btn"));
		completeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitUpdate();
			}
		});
		maskView = findViewById(ResourceHelper.getResId(this, "id", "na_update_pwd_mask_view"));
		keyBoard = (NaKeyBoardView) findViewById(ResourceHelper.getResId(this, "id", "na_update_pwd_key_board"));
	}
	
	/**
	 * 提交更新
	 */
	final void submitUpdate(){
		String newPwd 	= newPwdEdit.getText().toString();// 设置的新密码
		String oldPwd 	= oldPwdEdit.getText().toString();// 校验用的旧密码
		String reinputNewPwd = reinputPwdEdit.getText().toString();// 重复输入新密码
		// New-password rules run in order: mismatch, length under 6, then all digits or all
		// letters. "abc123" repeated passes, "123456" fails the mix check, and "abc12" fails on
		// length.
		if(!newPwd.equals(reinputNewPwd)){
			ToastHelper.showToast(activity, "两次密码输入不一致！");
		}else if(newPwd.length()<6){
			ToastHelper.showToast(activity, "密码必须6位到16位！");
		}else if(newPwd.matches("[0-9]{6,}")||newPwd.matches("[a-zA-Z]{6,}")){
			ToastHelper.showToast(activity, "密码必须由数字和字母组成！");
		}
		else{
			// By this point newPwd and its repeat are equal and at least 6 long, so the old
			// password is the field this can catch empty. For example, old "" with new "abc123"
			// twice gets the empty-password toast.
			if("".equals(oldPwd)||"".equals(newPwd)||"".equals(reinputNewPwd)){
				ToastHelper.showToast(activity, "密码不可为空！");
			}else{
				JSONObject params = new JSONObject();
				params.put("old_pwd", oldPwd);
				params.put("new_pwd", newPwd);
				params.put("update_type",2);
				// The request carries the old password for the server to check; each callback
				// cancels all requests first.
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
}
