/*
 * Lists Mail options as radio rows. Each row's holder is cached in the view tag, the radio image
 * follows mail.isSelected, and the label is an HTML string with the price in red between black
 * text.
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

import com.talbenix.croptravel.model.Mail;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class MailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Mail> mails;

	public MailAdapter(Context context, ArrayList<Mail> mails) {
		this.context = context;
		this.mails = mails;
	}

	@Override
	public int getCount() {
		return mails.size();
	}

	@Override
	public Object getItem(int position) {
		return mails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MailViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mail_item, null);
			holder = new MailViewHolder(this);
			holder.mailText = (TextView) convertView.findViewById(R.id.mail_tv);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.mail_img);
			convertView.setTag(holder);
		} else {
			holder = (MailViewHolder) convertView.getTag();
		}
		
		Mail mail = mails.get(position);
		if (mail.isSelected) {
			holder.selectImage.setImageResource(R.drawable.radiobutton_on);
		} else {
			holder.selectImage.setImageResource(R.drawable.radiobutton_off);
		}

		// Three font runs: black mailType plus "(", red "￥" plus price, black ")". E.g. type "快递"
		// and price 10 render "快递(￥10)", with only "￥10" in red.
		holder.mailText.setText(Html
				.fromHtml(String
						.format("<font color=\"#000000\">%s</font><font color=\"#FF0005\">%s</font><font color=\"#000000\">%s</font>",
								mail.mailType + "(", "￥" + mail.price, ")")));

		return convertView;
	}
}
