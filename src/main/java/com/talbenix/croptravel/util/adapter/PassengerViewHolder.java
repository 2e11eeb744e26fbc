/*
 * Caches the views of one passenger list row so that the adapter can refill them without looking
 * each one up again. The view fields are package-private and are only filled in by code outside
 * this class.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

class PassengerViewHolder {
	final PassengerListAdapter adapter;

	/**
	 * Leaves adapter null for holders that need no link back to it.
	 */
	PassengerViewHolder() {
		this(null);
	}

	PassengerViewHolder(PassengerListAdapter adapter){
		this.adapter = adapter;
	}

	View        	itemBackground;												// 背景
	TextView		groupTitle;													// 组标题
	TextView 		nameText;													// 姓名
	TextView 		passengerTypeText;											// 乘机人类型
	TextView 		idTypeText;													// 乘机人证件类型
	TextView 		idNumberText;												// 乘机人证件号码
	TextView 		phoneTitleText;												// 乘机人联系电话
	TextView 		phoneNumberText;											// 乘机人联系电话
	View         	itemLine;													// item下方的横线
	CheckedTextView checkedView;												// 选中状态

	CheckedTextView checkedTextView;
	TextView name;
	TextView phone;
	TextView idNum;
	TextView idType;

}
