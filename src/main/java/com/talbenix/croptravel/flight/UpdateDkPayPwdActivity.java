/*
 * Changes the withholding payment password. A click on submit trims the three fields and runs the
 * checks in order: none empty, both new fields at least six characters, new equal to repeat, and
 * new different from old. Only when all pass does it send the user name, the MD5-hashed old and
 * new passwords and UseScene 1 as "UpdateDkPayPwd" to UpdateDkPayPwdCallback.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.view.ClearableEditText;
import com.talbenix.croptravel.R;

public class UpdateDkPayPwdActivity extends BaseActivity implements View.OnClickListener{
	private ClearableEditText oldPwdEdit, newPwdEdit, repeatPwdEdit;
	private Button submitButton;

	/**
	 * 修改支付密码
	 * @param oldPwd 旧支付密码
	 * @param newPwd 新支付密码
	 */
	private void updatePayPwd(String oldPwd, String newPwd){
		JSONObject requestParams = new JSONObject();
		requestParams.put("UserName", AppConfig.getUserName(context));
		// Both passwords are hashed before they are put into the request, so the typed text is not
		// sent as entered.
		requestParams.put("OldPwd", Md5Util.encrypt(oldPwd));
		requestParams.put("NewPwd", Md5Util.encrypt(newPwd));
		requestParams.put("UseScene", 1);
		NetRequestManager.sendRequest(context, requestParams.toJSONString(), 
				"UpdateDkPayPwd", new UpdateDkPayPwdCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_pwd_submit:
			String oldPwd = oldPwdEdit.getText().toString().trim();
			String newPwd = newPwdEdit.getText().toString().trim();
			String repeatPwd = repeatPwdEdit.getText().toString().trim();
	
			// The first check that fails shows its message and returns. For example, old "abc123"
			// with new "abc12" stops at the length check before any match is tested.
			if(oldPwd.equals("") || newPwd.equals("") || repeatPwd.equals("")){
				DialogUtils.showToastMessage(context, "密码不可为空");
				return;
			}
			
			// Only lengths under six are rejected, so "123456" passes this check.
			if(newPwd.length() < 6 || repeatPwd.length() < 6){
				DialogUtils.showToastMessage(context, "密码必须大于6位");
				return;
			}
			
			// A mismatch shows an alert dialog, while the other failures show a toast.
			if(!newPwd.equals(repeatPwd)){
				DialogUtils.showAlertDialog(context, R.string.hint, R.string.pwd_unsame);
				return;
			}
			
			// The comparison uses the trimmed plain text before hashing, so " abc123" and "abc123"
			// count as the same password.
			if(newPwd.equals(oldPwd)){
				DialogUtils.showToastMessage(context, "新旧密码不可一样");
				return;
			}
			
			updatePayPwd(oldPwd, newPwd);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_dk_pwd);
		titleBar.setTitle("修改支付密码");
		
		oldPwdEdit = (ClearableEditText) findViewById(R.id.update_old_pwd);
		newPwdEdit = (ClearableEditText) findViewById(R.id.update_new_pwd);
		repeatPwdEdit = (ClearableEditText) findViewById(R.id.update_resure_pwd);
		submitButton = (Button) findViewById(R.id.update_pwd_submit);
		
		submitButton.setOnClickListener(this);
	}
}
