package com.talbenix.croptravel.flight;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 乘机人holder类
 * 
 */
class PassengerViewHolder {

	/** 删除乘机人的图标按钮 **/
	ImageView photoImage;
	/** 乘机人姓名 **/
	TextView nameText;
	/** 乘机人类型（成人、儿童）、证件类型 */
	TextView typeText;
	/** 乘机人证件号码 **/
	TextView numberText;
	/** 乘机人价格 **/
	TextView priceText;
	
	final CreateOrderActivity activity;
	
	PassengerViewHolder(CreateOrderActivity activity){
		this.activity = activity;
	}

}
