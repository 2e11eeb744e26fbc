/*
 * Holds the views of one passenger row shown by CreateOrderActivity: a delete icon, four text
 * fields and the owning activity.
 */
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
	ImageView deleteImage;
	/** 乘机人姓名 **/
	TextView nameText;
	/** 乘机人类型（成人、儿童）、证件类型 */
	TextView idTypeText;
	/** 乘机人证件号码 **/
	TextView idNumText;
	/** 乘机人价格 **/
	TextView insuranceText;
	
	final CreateOrderActivity activity;
	
	PassengerViewHolder(CreateOrderActivity activity){
		this.activity = activity;
	}

}
