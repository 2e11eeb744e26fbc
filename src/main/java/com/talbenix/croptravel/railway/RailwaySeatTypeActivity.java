/*
 * Lets the user pick one seat type from the list passed in. The pick is marked on the list itself,
 * and the whole list is returned rather than just the choice. Without the extra, an empty list is
 * shown and no pick is possible.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.util.adapter.SeatTypeSelectAdapter;

import java.util.ArrayList;

/**
 * 选座位类型：列出填写订单页带来的座位类型（seatTypeList），点中一个后把它标为唯一选中，
 * 以 seatTypeList 带回。关闭按钮（SeatTypeCloseListener）不带结果返回。
 */
public class RailwaySeatTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Defaults to an empty list so the adapter always gets one, even when the extra is absent.
	 */
	ArrayList<RailwaySeatTypeInfo> seatTypeList = new ArrayList<RailwaySeatTypeInfo>();
	SeatTypeSelectAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_seat_type);
		setTitleRes(R.string.railway_seat_type_title);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getSerializable("seatTypeList") != null) {
			// The cast is unchecked; the extra must be an ArrayList of RailwaySeatTypeInfo, or
			// reading its items fails later.
			seatTypeList = (ArrayList<RailwaySeatTypeInfo>) extras.getSerializable("seatTypeList");
		}
		ListView listView = (ListView) findViewById(R.id.railway_seat_type_lv);
		adapter = new SeatTypeSelectAdapter(this);
		adapter.setItems(seatTypeList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.railway_seat_type_close).setOnClickListener(new SeatTypeCloseListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every other flag is cleared, so exactly one entry is selected afterwards. Example:
		// tapping position 2 of 4 leaves the flags false, false, true, false.
		for (int i = 0; i < seatTypeList.size(); i++) {
			seatTypeList.get(i).isSelected = (i == position);
		}
		adapter.notifyDataSetChanged();
		Bundle bundle = new Bundle();
		bundle.putSerializable("seatTypeList", seatTypeList);
		// Uses the same key as the input, so the caller reads the updated list back the way it
		// sent it.
		finishWithResult(bundle);
	}
}
