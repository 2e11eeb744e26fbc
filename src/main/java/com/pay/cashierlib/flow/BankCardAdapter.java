/*
 * Binds a list of PayResult card entries to list rows, showing the first and last four characters
 * of each entry's description, a name label with a card-kind suffix, and a bank icon. Each row
 * layout is inflated once, and its child views are cached in a CardViewHolder stored as the row's
 * tag, so recycled rows skip the view lookups. Layout and view ids are resolved by name at runtime
 * through ResourceHelper. The icon table comes from BankCardStore when the adapter is built.
 */
package com.pay.cashierlib.flow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pay.cashierlib.model.PayResult;

import java.util.ArrayList;
import java.util.HashMap;

public class BankCardAdapter extends BaseAdapter {

	// 上下文
	private Context context;

	// 卡列表
	private ArrayList<PayResult> cards;

	// 图标表
	private HashMap<String, Integer> bankIcons;

	public BankCardAdapter(Context context, ArrayList<PayResult> cards) {
		this.context = context;
		this.cards = cards;
		// The icon map is fetched once here; getView only reads it, keyed by each entry's value
		// field.
		bankIcons = BankCardStore.getBankIconMap(context);
	}

	@Override
	public int getCount() {
		return this.cards.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once; otherwise the holder saved as the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceHelper.getResId(
					this.context, "layout", "ca_bank_card_item"), null);
			holder = new CardViewHolder(this);
			holder.bankName = (TextView) convertView.findViewById(ResourceHelper.getResId(
					this.context, "id", "ca_bank_type_tv"));
			holder.cardNumStart = (TextView) convertView.findViewById(
					ResourceHelper.getResId(this.context, "id", "ca_bank_card_num_start"));
			holder.cardNumEnd = (TextView) convertView.findViewById(ResourceHelper.getResId(
					this.context, "id", "ca_bank_card_num_end"));
			holder.bankIcon = (ImageView) convertView.findViewById(ResourceHelper.getResId(
					this.context, "id", "ca_bank_type_img"));
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		PayResult item = this.cards.get(position);
		// Both substrings assume description holds at least four characters; for 1234567890123456
		// the row shows 1234 and 3456.
		holder.cardNumStart.setText(item.description.substring(0, 4));
		holder.cardNumEnd.setText(item.description.substring(
				item.description.length() - 4, item.description.length()));

		String cardType = "";
		// Status 2 labels the card 信用卡 (credit) and 1 labels it 借记卡 (debit); any other value
		// leaves the parentheses empty, giving for example Bank().
		if (item.status == 2) {
			cardType = "信用卡";
		} else if (item.status == 1) {
			cardType = "借记卡";
		}
		holder.bankName.setText(item.name + "(" + cardType + ")");

		if (this.bankIcons.containsKey(item.value)) {
			int index = this.bankIcons.get(item.value);
			Drawable icon = context.getResources().getDrawable(index);
			holder.bankIcon.setImageDrawable(icon);
		} else {
			// Clearing the image matters for recycled rows, which would otherwise keep the
			// previous card's icon.
			holder.bankIcon.setImageDrawable(null);
		}
		return convertView;
	}

}
