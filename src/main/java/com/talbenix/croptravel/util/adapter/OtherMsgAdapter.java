/*
 * Renders message rows from the items of BaseListAdapter, one OtherMsg per row. getView inflates
 * other_msg_list_item only when no recycled view is passed, caches its four child views in an
 * OtherMsgViewHolder stored as the view's tag, then fills title, time and description. The icon is
 * shown only for unread messages.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.OtherMsg;
import com.talbenix.croptravel.R;

/**
 * @Description: 消息适配器
 */
public class OtherMsgAdapter extends BaseListAdapter<OtherMsg> {

	/**
	 * Kept for LayoutInflater.from when rows are inflated.
	 */
	private   Context context;

	public OtherMsgAdapter(Activity c) {
		super(c);
		context = c;
	}

	@Override
	public View getView(int arg0, View anView, ViewGroup arg2) {
		OtherMsgViewHolder holder;

		// Recycled rows reuse the cached holder, so findViewById runs once per inflated view.
		if (anView == null) {
			anView = LayoutInflater.from(context).inflate(R.layout.other_msg_list_item, null);
			holder = new OtherMsgViewHolder(this);
			holder.icon  = (ImageView)    anView.findViewById(R.id.iv_icon_circle);
			holder.title = (TextView)     anView.findViewById(R.id.tv_title);
			holder.time  = (TextView)     anView.findViewById(R.id.tv_time);
			holder.desc  = (TextView)     anView.findViewById(R.id.tv_desc);

			anView.setTag(holder);
		} else {
			holder = (OtherMsgViewHolder) anView.getTag();
		}

		OtherMsg msg = items.get(arg0);
		// Both branches set visibility, so a recycled row never keeps the previous message's icon
		// state.
		if (msg.isRead) {
			// INVISIBLE keeps the icon's space, so read and unread rows stay aligned.
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
		}

		holder.title.setText(msg.title);
		holder.time.setText(msg.time);
		holder.desc.setText(msg.msgDesc);

		return anView;
	}


}
