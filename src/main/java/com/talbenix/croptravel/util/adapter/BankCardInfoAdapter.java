/*
 * Binds a list of bank cards to bank_card_item rows. Each row shows the bank name with the card
 * type, the first and last four characters of the card number, and a bank icon. Views are found
 * once per inflated row and kept in a BankCardInfoViewHolder set as the row's tag, so recycled
 * rows skip findViewById. The icon lookup table comes from BankIconMap when the adapter is built.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.util.BankIconMap;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 银行卡适配器
 */
public class BankCardInfoAdapter extends BaseAdapter {

	/**
	 * The caller's list itself is kept, so changes to it show after notifyDataSetChanged.
	 */
	private ArrayList<BankCardInfo> cards;
	private Context context;
	private HashMap<String, Integer> bankIconMap;
	
	/**
	 * The icon map is fetched once and kept for every bind.
	 */
	public BankCardInfoAdapter(Context context, ArrayList<BankCardInfo> cards) {
		this.context = context;
		this.cards = cards;
		bankIconMap = BankIconMap.getIconMap();
	}
	@Override
	public int getCount() {
		// Needs a non-null list from the constructor.
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not card identities.
		return position;
	}	

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        BankCardInfoViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout_ attributes on the item's root have nothing to apply
			// to and are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_item, null);
			holder = new BankCardInfoViewHolder(this);

			holder.bankNameView = (TextView) convertView.findViewById(R.id.bank_type_tv);
			holder.cardStartView = (TextView) convertView.findViewById(R.id.bank_card_num_start);
			holder.cardEndView = (TextView) convertView.findViewById(R.id.bank_card_num_end);
			holder.bankIconView = (ImageView) convertView.findViewById(R.id.bank_type_img);

			// The tag is how the else branch finds the holder again.
			convertView.setTag(holder);
		} else {
			holder = (BankCardInfoViewHolder) convertView.getTag();
		}
		BankCardInfo info = cards.get(position);
		// cardNum must be at least 4 characters, or substring throws. For example,
		// "1234567890123456" shows 1234 and 3456. With 4 to 7 characters the two parts overlap.
		holder.cardStartView.setText(info.cardNum.substring(0, 4));
		holder.cardEndView.setText(info.cardNum.substring(info.cardNum.length() - 4));
		String type = "";
		// Type 2 is labelled 信用卡 and type 1 借记卡. Any other value leaves the brackets empty, as in
		// "name()".
		if(info.cardType == 2) {
			type = "信用卡";
		} else if(info.cardType == 1) {
			type = "借记卡";
		}
		holder.bankNameView.setText(info.bankName + "(" + type + ")");
            // Banks missing from the map get no icon, which also clears the icon a recycled row
            // may still hold.
            if (bankIconMap.containsKey(info.bankCode)) {
                // containsKey was checked first, so get does not return null here before unboxing.
                int resId = bankIconMap.get(info.bankCode);
                // The drawable for the mapped id is loaded again on every bind.
                Drawable drawable = context.getResources().getDrawable(resId);
                holder.bankIconView.setImageDrawable(drawable);
            } else {
                holder.bankIconView.setImageDrawable(null);
            }

		return convertView;
	}

}
