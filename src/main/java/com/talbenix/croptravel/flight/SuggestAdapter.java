/*
 * List adapter for the feedback conversation: it reads replies straight from the activity's
 * conversation field on every call, so replacing that field and calling notifyDataSetChanged
 * refreshes the list. Each row is inflated once and reused through an ItemViewHolder kept in the
 * view tag. DevReply items get the developer label and icon, and all other replies get the user
 * ones.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * 在线反馈的会话列表：按顺序显示反馈会话中的每条回复（用户的反馈与客服的回复）。
 */
class SuggestAdapter extends BaseAdapter {

	private final Context context;
	private final SuggestActivity activity;

	SuggestAdapter(Context context, SuggestActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	/** 每次取当前会话的回复列表，会话在 SuggestActivity 中随同步而更换。 */
	private List<Reply> getReplies() {
		return activity.conversation.getReplyList();
	}

	@Override
	public int getCount() {
		// A null conversation reports zero rows, so the list stays empty until the activity sets
		// one.
		return activity.conversation == null ? 0 : getReplies().size();
	}

	@Override
	public Object getItem(int position) {
		return getReplies().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow a reply when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			// Inflating without a parent means the item layout's root attributes are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.suggest_reply_item, null);
			holder = new ItemViewHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.suggest_reply_container);
			holder.icon = (ImageView) convertView.findViewById(R.id.suggest_reply_icon);
			holder.title = (TextView) convertView.findViewById(R.id.suggest_reply_content);
			holder.subtitle = (TextView) convertView.findViewById(R.id.suggest_reply_from);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		Reply reply = getReplies().get(position);
		// The reply type alone decides the label and icon; content text is shown the same way for
		// both.
		boolean fromDev = reply instanceof DevReply;
		holder.title.setText(reply.getContent());
		holder.subtitle.setText(fromDev ? R.string.suggest_reply_dev : R.string.suggest_reply_user);
		holder.icon.setImageResource(fromDev ? R.drawable.suggest_reply_dev : R.drawable.suggest_reply_user);
		return convertView;
	}
}
