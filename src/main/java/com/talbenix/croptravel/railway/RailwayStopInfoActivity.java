/*
 * Read-only list of stops. onCreate hands the stopInfoList extra straight to a StopInfoAdapter on
 * the list view and gives this activity to the StopInfoCloseListener on the close button.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.RailwayStopInfo;
import com.talbenix.croptravel.util.adapter.StopInfoAdapter;

import java.util.ArrayList;

/**
 * 经停站：按顺序列出车次详情页带来的经停站（stopInfoList），出发站和到达站由 StopInfoAdapter 标出。
 * 关闭按钮（StopInfoCloseListener）返回详情页。
 */
public class RailwayStopInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_stop_info);
		setTitleRes(R.string.railway_stop_info);
		StopInfoAdapter adapter = new StopInfoAdapter(this);
		// The cast is unchecked; the extra must be an ArrayList of RailwayStopInfo under the key
		// stopInfoList.
		adapter.setItems((ArrayList<RailwayStopInfo>) getIntent().getSerializableExtra("stopInfoList"));
		((ListView) findViewById(R.id.railway_stop_info_lv)).setAdapter(adapter);
		findViewById(R.id.railway_stop_info_close).setOnClickListener(new StopInfoCloseListener(this));
	}
}
