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
	LinearLayout passengerContainer;
	TextView nameLabel;
	TextView cardLabel;
	TextView priceLabel;
	TextView taxLabel;
	TextView feeLabel;
	TextView totalLabel;
	
	//乘机人view
	Button addButton;
	Button chooseButton;
	TextView typeLabel;
	TextView birthLabel;
	
	//提交订单
	EditText contactPhoneInput;
	EditText contactNameInput;
	Button submitButton;
	
	CheckBox agreeCheckBox;
	TextView contactLabel;
	EditText remarkInput;
	TextView totalPriceText;
	
	
	CreateOrderViews(CreateOrderActivity activity){
		this.activity = activity;
	}

	
}
