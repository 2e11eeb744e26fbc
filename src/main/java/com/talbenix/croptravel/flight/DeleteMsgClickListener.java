/*
 * Deletes one message once the user confirms in the delete dialog. The message is removed from the
 * DAO store, then from the fragment's in-memory list at the captured index. The adapter is then
 * refreshed and the dialog closed.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.view.DeleteMsgDialog;

/**
 * 删除消息监听
 */
class DeleteMsgClickListener implements View.OnClickListener
{

	final OtherMsgFragment fragment;
	private final int position;
	private final DeleteMsgDialog dialog;

	DeleteMsgClickListener(OtherMsgFragment host, int pos, DeleteMsgDialog dia)
	{
		this.fragment = host;
		this.position = pos;
		this.dialog = dia;
	}

	@Override
	public void onClick(View v)
	{
		// The position was captured at long-press time, so the stored row and the list entry must
		// still match that index when this runs.
		fragment.msgDao.deleteMsg(fragment.msgs.get(position));
		fragment.msgs.remove(position);
		fragment.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
