/*
 * Lists stored messages from OtherMsgDaoImpl in a ListView built in code. A tap marks a message
 * read and opens OtherMsgActivity when it has content. A long press opens DeleteMsgDialog, whose
 * confirm button is handled by DeleteMsgClickListener through the package-visible msgs, msgDao and
 * adapter fields. With no messages, onCreateView returns the no-more-data layout, so the list is
 * built but never shown.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talbenix.croptravel.model.OtherMsg;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.adapter.OtherMsgAdapter;
import com.talbenix.croptravel.util.database.OtherMsgDao;
import com.talbenix.croptravel.util.database.OtherMsgDaoImpl;
import com.talbenix.croptravel.view.DeleteMsgDialog;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class OtherMsgFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener
{

	@Override
	public void onClick(View v)
	{
		
	}
	/**
	 * The adapter shows this same instance and DeleteMsgClickListener removes from it, so it must
	 * stay in step with the stored messages.
	 */
	ArrayList<OtherMsg> msgs;
	OtherMsgAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		AppLog.logWarn("TAG", "MyMsgOtherFragment onCreateView...");
		listView = new ListView(getActivity());
		listView.setVisibility(View.VISIBLE);
		listView.setDivider(null);
		
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		
		adapter = new OtherMsgAdapter(getActivity());
		// 加载历史数据
		msgDao =  new OtherMsgDaoImpl(getActivity());
		// The DAO is created before the list is read, and both are needed later by the click and
		// delete handlers.
		msgs = msgDao.getAllMsgs();
		adapter.setItems(msgs);
		listView.setAdapter(adapter);
		
		if (msgs == null || msgs.size() == 0)
		{
			LinearLayout inflate = (LinearLayout) inflater.inflate(
					R.layout.item_no_more_data, null);
			inflate.setVisibility(View.VISIBLE);
			return inflate;
		}
		else
		{
			return listView;
		}
		
	
	}
	
	private ListView listView;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The raw position is used because this code-built list has no header row. The item comes
		// from the adapter's items, which is msgs.
		OtherMsg otherMsg = adapter.getItems().get(position);
		otherMsg.isRead = true;
		// The read flag is written to storage first, so it survives a reload, and the adapter is
		// then redrawn to show it.
		msgDao.updateMsg(otherMsg);
		adapter.notifyDataSetChanged();
		
		if (!StringUtils.isEmpty(otherMsg.msgContent))
		{
			Intent intent = new Intent(getActivity(),OtherMsgActivity.class);
			intent.putExtra("notifyResult", otherMsg);
			startActivity(intent);
		}
		
	
	}
	OtherMsgDao msgDao;
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		
		DeleteMsgDialog dialog = new DeleteMsgDialog(getActivity());
		dialog.show();
		// The listener captures position at long-press time, so confirming deletes whatever
		// message sits at that index.
		dialog.setOnClickListener(new DeleteMsgClickListener(this, position, dialog));
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}
	

}
