/*
 * Builds the security-management screen by inflating rows into a root LinearLayout. When intent
 * extras exist, onCreate reads the account id and an existence flag and requests account info;
 * with no extras it only adds the unbound row. addUnbindItem and addBindItem depend on inflater
 * and rootLayout, which onCreate sets first, and each call appends one more row, so calling one
 * twice shows that row twice. queryBindStatus sends the same account id to the bind-status action.
 */
package com.pay.balance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.pay.CaBaseActivity;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.RequestController;
import com.pay.cashierlib.flow.ResourceHelper;

public class NaAccountSecurityActivity extends CaBaseActivity {
	
    private LayoutInflater inflater;
    private LinearLayout rootLayout;
    /**
     * Set only in onCreate when extras exist: false only for the exact string "F", true for any
     * other value, including a missing key.
     */
    boolean accountExists = false;
    /**
     * Defaults to empty; bundle.getString replaces it with whatever the extras hold under
     * Key_Account, which is null when that key is absent.
     */
    String accountId = "";
    
    private void loadAccountInfo() {
        JSONObject params = new JSONObject();
        params.put("account_id", this.accountId);
        RequestController.startRequest(this.context, params.toJSONString(),
                ApiConfig.getAccountInfoAction, new AccountInfoCallback(this));
    }
    
    /**
     * 添加未绑定的项
     */
    private View unbindItem;
    private Button unbindButton;
    
    final void addUnbindItem() {
        // Inflating with a null parent means the XML root's layout attributes are not applied;
        // addView below gives the row the LinearLayout's default layout parameters instead.
        unbindItem = inflater.inflate(ResourceHelper.getResId(
                this, "layout", "na_security_man_un_bind_item"), null);
        unbindButton = (Button)unbindItem.findViewById(ResourceHelper.getResId(
                this, "id", "na_security_man_un_bind_btn"));
        unbindButton.setOnClickListener(new UnbindClickListener(this));
        rootLayout.addView(unbindItem);
    }
    
    /**
     * 添加绑定完成的项
     */
    private View bindItem;
    private RelativeLayout updatePwdLayout;
    private RelativeLayout findPwdLayout;
    
    final void addBindItem() {
        bindItem = inflater.inflate(ResourceHelper.getResId(
                this, "layout", "na_security_man_bind_item"), null);
        updatePwdLayout = (RelativeLayout)bindItem.findViewById(
                ResourceHelper.getResId(this, "id", "na_security_man_bind_update_pwd_layout"));
        findPwdLayout = (RelativeLayout)bindItem.findViewById(ResourceHelper.getResId(
                this, "id", "na_security_man_bind_find_pwd_layout"));
        updatePwdLayout.setOnClickListener(new UpdatePwdClickListener(this));
        findPwdLayout.setOnClickListener(new FindPwdClickListener(this));
        rootLayout.addView(bindItem);
    }
    
    final void queryBindStatus() {
        JSONObject params = new JSONObject();
        params.put("account_id", this.accountId);
        // fastjson's toString yields the same JSON text as toJSONString, so both requests in this
        // class send the same body shape.
        RequestController.startRequest(context, params.toString(),
                ApiConfig.queryBindStatusAction, new QueryBindStatusCallback(this));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getResId(this, "layout", "na_security_man_activity"));
		titleBar.setTitle("安全管理");
        rootLayout = (LinearLayout) findViewById(ResourceHelper.getResId(
                this, "id", "na_security_root_layout"));
        inflater = LayoutInflater.from(this.context);
        
        // Extras present means an account id was passed; without extras no request is made at all.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.accountId = bundle.getString("Key_Account");
            loadAccountInfo();
            // "F" marks an account that does not exist yet
            String status = bundle.getString("is_exist");
            if("F".equals(status)){
            	accountExists = false;
            }else{
            	accountExists = true;
            }
        } else {
            addUnbindItem();
        }
	}
}
