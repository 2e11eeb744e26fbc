/*
 * Shows a title-less insurance tip whose HTML comes from `InsuranceConfig`, or from a built-in
 * default when none is stored. Touching the detail text opens `InsuranceInfoActivity` and closes
 * this screen, and a touch-down that no child view handles just closes it.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.InsuranceConfig;
import com.talbenix.croptravel.util.DeviceInfoUtil;

public class InsuranceTipActivity extends Activity implements View.OnTouchListener{

	private TextView tipText;
	
	private TextView detailText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_insurance_tip);
		
		tipText = (TextView) findViewById(R.id.insurance_detail_tip);
		detailText = (TextView) findViewById(R.id.insurance_detail);
		
		String tip = InsuranceConfig.getInsuranceTip(this);
		// 没有保存的提示时使用默认内容
		if(tip == null | "".equals(tip)){
			tip = "<div>1、买保险享受机票套餐优惠价:</div>" +
        			"<div>&nbsp;&nbsp;&nbsp;每买1份5元保险，机票多赚<font color='#FF0000'>"+2+"</font>元</div>" +
        			"<div>&nbsp;&nbsp;&nbsp;每买1份20元保险，机票多赚<font color='#FF0000'>"+16+"</font>元</div>" +
        			"2、提供正规定额发票，有保险公司与税务局红章，保证可作为报销凭证</div><br>" +
        			"<div>3、保险发票可申请批量配送，支持与行程单一起邮寄，平台自取</div>" +
        			"<div>详情咨询：10000000000," +
        			DeviceInfoUtil.getServiceNumber(Na517CropTravelApp.getInstance())+"</div>"
        			+"<div>4、同一订单只支持同一保险</div>";
		}
		
		// The tip is rendered as HTML, so its div, br and font tags become formatted text.
		tipText.setText(Html.fromHtml(tip));
		
		detailText.setOnTouchListener(this);
		
	}
	
	
	
	@Override
	public boolean onTouch(View view, MotionEvent ev) {

		switch(view.getId()){
		
		case R.id.insurance_detail:
			
			// The screen acts only on finger release, so a press that starts on the text does not
			// trigger twice.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				startActivity(new Intent(this,InsuranceInfoActivity.class));
				finish();
			}
			break;
		}
		
		// Returning true consumes every touch on the detail text, which ensures the ACTION_UP
		// event reaches this listener.
		return true;
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Any touch-down that reaches the activity itself, for example on an area no child view
		// consumes, dismisses the tip.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			finish();
		}
		
		return super.onTouchEvent(event);
		
	}
	
	
	
}
