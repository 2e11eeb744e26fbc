/*
 * Modal dialog for a mandatory update that allows only two outcomes. Cancel clears the app session
 * and ends the process, while OK only closes the dialog so the caller can go on with the update.
 * Back-key presses and touches outside are ignored, so there is no other way to dismiss it.
 */
package com.talbenix.croptravel.util.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;

public class ForceUpdateDialog extends Dialog implements android.view.View.OnClickListener{
	
	private Button cancelButton;
	private Button okButton;
	Context context;
	
	public ForceUpdateDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	private void initViews(){
		setContentView(R.layout.activity_forseupdate);
		cancelButton = (Button)findViewById(R.id.dialog_button_cancel);
		okButton = (Button)findViewById(R.id.dialog_button_ok);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Layout and listeners are set up from onCreate, so the buttons exist only once the dialog
		// has been shown.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.dialog_button_cancel:
			this.dismiss();
			
			AppLog.logInfo("点击取消按钮");
			// The session is cleared first, then the process is ended with System.exit followed by
			// killProcess.
			Na517CropTravelApp.getInstance().clearSession();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
			
			break;
		case R.id.dialog_button_ok:
			this.dismiss();
			
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// 屏蔽返回键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
