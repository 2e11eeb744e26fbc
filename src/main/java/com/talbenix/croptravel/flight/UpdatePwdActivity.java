/*
 * Changes the login password. A text watcher on all three fields keeps submit enabled only while
 * every field is non-empty. On submit, checkInput re-reads the fields and validates the new and
 * repeated passwords. submitUpdate then RSA-encrypts the stored phone number, the old password and
 * the new password into UpdatePwdParam and sends "UpdateUPwd" to UpdatePwdCallback. The cached
 * password strings are shared by the watcher and checkInput, and each of them refreshes the
 * strings before use.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.param.UpdatePwdParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.ClearableEditText;
import com.talbenix.croptravel.R;

public class UpdatePwdActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * 修改密码请求参数
     */
    private UpdatePwdParam param;

    private ClearableEditText oldPwdEdit, newPwdEdit, repeatPwdEdit;
    private String newPwd, repeatPwd, oldPwd;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        setRightButtonVisible(false);
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setTitleRes(R.string.title_update_pwd);
        param = new UpdatePwdParam();
        oldPwdEdit = (ClearableEditText) findViewById(R.id.modify_edit_oldpwd);
        newPwdEdit = (ClearableEditText) findViewById(R.id.modify_edit_newpwd);
        repeatPwdEdit = (ClearableEditText) findViewById(R.id.modify_edit_repeatepwd);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // Starts disabled and is enabled only through onTextChanged once all three fields have
        // text.
        submitButton.setEnabled(false);
        oldPwdEdit.addTextChangedListener(this);
        newPwdEdit.addTextChangedListener(this);
        repeatPwdEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 检查密码输入框是否合法
     *
     * @return boolean
     */
    private boolean checkInput() {
        boolean result = false;
        oldPwd = oldPwdEdit.getText().toString();
        newPwd = newPwdEdit.getText().toString();
        repeatPwd = repeatPwdEdit.getText().toString();
        // Only the new and repeated passwords go through isValidPassword; the old one only has to
        // be non-empty for the button to be enabled.
        if (!StringUtils.isValidPassword(newPwd) || !StringUtils.isValidPassword(repeatPwd)) {
            ToastUtils.show(context, R.string.phone_password_error);
        } else if (!repeatPwd.equals(newPwd)) {
            ToastUtils.show(context, R.string.phone_password_equel_error);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 用户更新密码的提交，检查密码框
     */
    private void submitUpdate() {
        if (checkInput()) {
            // The request's user name field holds the encrypted phone number from AppConfig rather
            // than a typed name.
            param.uName = RsaCrypto.encryptString(AppConfig.getUserPhoneNum(context));
            param.oldUPwd = RsaCrypto.encryptString(oldPwd);
            param.newUPwd = RsaCrypto.encryptString(newPwd);
            String jsonReq = JSON.toJSONString(param);
            NetRequestManager.sendRequest(context, jsonReq, "UpdateUPwd", new UpdatePwdCallback(this));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // One watcher serves all three fields and does not know which one changed, so it re-reads
        // all of them.
        oldPwd = oldPwdEdit.getText().toString();
        newPwd = newPwdEdit.getText().toString();
        repeatPwd = repeatPwdEdit.getText().toString();
        // For example, old and new filled with repeat empty leaves the button disabled.
        if ((!TextUtils.isEmpty(oldPwd)) && (!TextUtils.isEmpty(newPwd)) && (!TextUtils.isEmpty(repeatPwd))) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitUpdate();
                break;
        }
    }
}
