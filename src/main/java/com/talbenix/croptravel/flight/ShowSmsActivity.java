/*
 * Lists the SMS entries held in the app-wide Na517CropTravelApp.smsList, twenty at a time, and
 * opens an entry's detail screen on tap. initList works out the number of full pages and the
 * leftover count, adds a footer row, and attaches an adapter over smsInfos. loadPage copies the
 * next slice of the shared list into smsInfos, and each footer click advances pageIndex and loads
 * again. onCreate first checks the app's smsSyncing flag and either finishes with a toast or
 * starts the shared load task on a new thread.
 */
package com.talbenix.croptravel.flight;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.adapter.SmsAdapter;

import java.util.ArrayList;

/**
 * 显示短信界面
 * 
 * 
 */
public class ShowSmsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView smsList;
	private SmsAdapter smsAdapter;
	private ArrayList<SmsInfo> smsInfos;
	private LinearLayout footerItem;
	private TextView footerText;
	/**
	 * With 45 messages, pageCount is 2 and remainder is 5. Pages 0 and 1 load 20 each, and page 2
	 * loads the last 5 and removes the footer.
	 */
	private int pageSize = 20; // 分页大小
	private int remainder = 0; // 余数
	/**
	 * Zero-based; compared with pageCount to detect the last page.
	 */
	private int pageIndex = 0; // 当前页
	private int pageCount = 0; // 总页数

	/**
	 * 显示无数据提示对话框
	 */
	private void showNoDataDialog() {
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.sms_alert_title)).setPositiveButton("确认", new ShowSmsDismissListener(this)).setMessage(getResources().getString(R.string.sms_alert_content)).setCancelable(false).create().show();
	}

	/**
	 * 初始化List
	 */
	private void initList() {
		pageCount = Na517CropTravelApp.smsList.size() / pageSize;
		remainder = Na517CropTravelApp.smsList.size() % pageSize;
		smsInfos = new ArrayList<SmsInfo>();

		View view = LayoutInflater.from(this).inflate(R.layout.flight_footer_item, null);
		// The inner layout, not the inflated root, is used as the footer. It stays in place until
		// the last page loads.
		footerItem = (LinearLayout) view.findViewById(R.id.footer_item_tv);
		footerText = (TextView) view.findViewById(R.id.footer_tv);
		footerItem.setOnClickListener(this);
		footerItem.setVisibility(View.VISIBLE);
		footerText.setText("查询更多");
		smsList.addFooterView(footerItem);

		smsAdapter = new SmsAdapter(this, smsInfos);
		smsList.setAdapter(smsAdapter);
		smsAdapter.notifyDataSetChanged();
		smsList.setOnItemClickListener(this);
	}

	/**
	 * 加载分页
	 */
	private void loadPage() {
		int count = pageSize;
		// On the last page only the leftover items are copied and the footer is removed, so no
		// further click can advance pageIndex.
		if (pageIndex == pageCount) {
			count = remainder;
			smsList.removeFooterView(footerItem);
		}

		// Copies indices from pageIndex*20 up to the end of the page; for pageIndex 1 and a full
		// page that is 20 through 39.
		for (int i = pageIndex * pageSize; i < pageIndex * pageSize + count; i++) {
			smsInfos.add(Na517CropTravelApp.smsList.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		pageIndex++;
		loadPage();
		// The refresh follows the copy, so the new rows appear below the ones already shown.
		smsAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_sms);
		if (!Na517CropTravelApp.smsSyncing) {
			DialogUtils.showToastMessage(this, "数据正在加载，请稍候");
			// finish only schedules the close, so the rest of onCreate still runs.
			finish();
		} else {
			new Thread(Na517CropTravelApp.smsLoadTask).start();
		}
		titleBar.setTitle("选择联系人");
		smsList = (ListView) findViewById(R.id.show_sms_list);
		// An empty shared list shows a dialog instead of the list, and initList and loadPage are
		// not called.
		if (Na517CropTravelApp.smsList.size() == 0) {
			// 显示没数据提示对话框
			showNoDataDialog();
		} else {
			initList();
			loadPage();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击某个短信列表，进入短信详情
		AnalyticsHelper.reportEvent(activity, "1201", null);
		Intent intent = new Intent();
		intent.setClass(activity, SmsInfoActivity.class);
		// position indexes the shared list, which lines up with the rows because smsInfos is
		// filled from its start in order.
		intent.putExtra("sms", Na517CropTravelApp.smsList.get(position));
		intent.putExtra("passengerLists", getIntent().getSerializableExtra("passengerLists"));
		startActivity(intent);
	}
}
