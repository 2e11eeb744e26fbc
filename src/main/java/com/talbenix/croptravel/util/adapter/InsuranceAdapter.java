/*
 * Radio-style list of Insurance entries. getView inflates a row once and caches its views in an
 * InsuranceViewHolder tag. It then shows the on or off radio image from isselect and writes a
 * price and an HTML-coloured tip. An entry whose KeyID is "0" is shown as a zero-count option
 * instead of a priced one.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

/**
 * 保险adapter
 */
public class InsuranceAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Insurance> insurances;

	public InsuranceAdapter(Context context, ArrayList<Insurance> insurances) {
		this.context = context;
		this.insurances = insurances;
	}

	@Override
	public int getCount() {
		return insurances.size();
	}

	@Override
	public Object getItem(int position) {
		return insurances.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InsuranceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.insurance_item, null);
			holder = new InsuranceViewHolder(this);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.insurance_price);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.insurance_select_img);
			holder.tipText = (TextView) convertView
					.findViewById(R.id.insurance_tip);
			convertView.setTag(holder);
		} else {
			holder = (InsuranceViewHolder) convertView.getTag();
		}

		Insurance insurance = insurances.get(position);
		// The adapter keeps no selection of its own; only an item whose isselect is 1 gets the
		// "on" image.
		if (insurance.isselect == 1) {
			holder.selectImage.setImageResource(R.drawable.radiobutton_on);
		} else {
			holder.selectImage.setImageResource(R.drawable.radiobutton_off);
		}

		// The "0" entry shows "0份" and a black "无优惠" tip in place of any price.
		if ("0".equals(insurance.KeyID)) {
			holder.priceText.setText("0份");
			holder.tipText.setText(Html
					.fromHtml("<font color=\"#000000\">无优惠</font>"));
		} else {
			// RealPrice is turned into a string and passed to ValueUtils.trimTrailingZeros before
			// it is shown after "￥".
			String Amountend = com.talbenix.croptravel.util.ValueUtils
					.trimTrailingZeros(insurance.RealPrice + "");
			holder.priceText.setText("￥" + Amountend);

			// The subtraction runs before the + "" concatenation, because both operators group
			// left to right. The tip shows the difference in red between a black "多赚" and "元";
			// e.g. RealPrice 30 and BuyerPrice 25 give 5.
			String Amountbegin = com.talbenix.croptravel.util.ValueUtils
					.trimTrailingZeros(insurance.RealPrice
							- insurance.BuyerPrice + "");
			holder.tipText.setText(Html
					.fromHtml("<font color=\"#000000\">多赚</font>"
							+ "<font color=\"#FF0000\">"
							+ Amountbegin
							+ "</font>"
							+ "<font color=\"#000000\">元</font>"));
		}

		return convertView;
	}
}
