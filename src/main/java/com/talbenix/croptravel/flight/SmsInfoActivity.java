/*
 * Shows the individual messages of one SMS thread, passed in as the "sms" extra, and forwards a
 * tapped message to ParseSmsActivity. The title is the contact name, or the phone when the name is
 * null or empty. The message texts come from SmsUtils by thread id, and that list backs the
 * adapter set up in setupList.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.SmsUtils;
import com.talbenix.croptravel.util.adapter.SmsDetailAdapter;

import java.util.ArrayList;

/**
 * 显示短信内容界面
 * 
 * 
 */
public class SmsInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView infoList;
	private SmsDetailAdapter infoAdapter;
	private ArrayList<String> contents;
	private SmsInfo sms;

	/**
	 * 设置List
	 */
	private void setupList() {
		infoAdapter = new SmsDetailAdapter(this, contents);
		infoList.setAdapter(infoAdapter);
		infoAdapter.notifyDataSetChanged();
		infoList.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_info_sms);
		sms = (SmsInfo) getIntent().getExtras().getSerializable("sms");
		if (sms.name != null) {
			if (!sms.name.equals("")) {
				titleBar.setTitle(sms.name);
			} else {
				titleBar.setTitle(sms.phone);
			}
		} else {
			titleBar.setTitle(sms.phone);
		}
		infoList = (ListView) findViewById(R.id.show_sms_info_list);
		contents = SmsUtils.getSmsContents(this, sms.threadId);
		setupList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击某项短信内容，跳到短信解析界面
		AnalyticsHelper.reportEvent(activity, "1301", null);
		// Reuses the incoming extras, so "sms" and any other original extras travel along with the
		// new entries.
		Bundle bundle = getIntent().getExtras();
		// The tapped text is written into the shared sms object, so each tap overwrites its
		// content before it is sent as "content".
		sms.content = contents.get(position);
		bundle.putSerializable("content", sms);
		bundle.putSerializable("passengerLists", getIntent().getSerializableExtra("passengerLists"));
		openActivityWithBundle(ParseSmsActivity.class, bundle);
	}
}
