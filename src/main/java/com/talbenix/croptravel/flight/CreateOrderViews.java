/*
 * Plain holder for the order form's widgets. Nothing here binds them, so every field stays null
 * until assigned elsewhere. Listeners such as ConfirmDeleteListener reach them through
 * activity.views.
 */
package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 创建订单界面View
 */
class CreateOrderViews {
	
	final CreateOrderActivity activity;
	
	//行程view
	LinearLayout passengerLayout;
	TextView favorableText;
	TextView oilPriceText;
	TextView airBuildPriceText;
	TextView dayPlaceText;
	TextView takeoffPlaceText;
	TextView takeoffTimeText;
	
	//乘机人view
	Button addPassengerButton;
	Button choiceContactButton;
	TextView arrPlaceText;
	TextView arrTimeText;
	
	//提交订单
	EditText telEdit;
	EditText nameEdit;
	Button submitButton;
	
	CheckBox autoSaveCheckBox;
	TextView priceTipsText;
	EditText remarkEdit;
	TextView sumPriceText;
	
	
	CreateOrderViews(CreateOrderActivity activity){
		this.activity = activity;
	}

	
}
