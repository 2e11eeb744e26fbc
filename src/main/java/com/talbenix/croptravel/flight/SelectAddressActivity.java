/*
 * Walks the user through a three-level address picker (province, then city, then district) in a
 * single list. level tracks the depth. Each item tap loads the next level's list from
 * AddressManager, records the chosen name and raises level. Back or the left title button lowers
 * it, restoring the previous list or finishing at the top. After a district is tapped, the joined
 * names are returned as the "area" result.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Address;

import java.util.ArrayList;

import com.talbenix.croptravel.util.AddressManager;
import com.talbenix.croptravel.util.adapter.AddressAdapter;

public class SelectAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener { 
	private ListView listView;
	private RadioButton provinceRadio;
	private RadioButton cityRadio;
	private RadioButton areaRadio;

	private ArrayList<Address> provinceList;
	private ArrayList<Address> cityList;
	private ArrayList<Address> areaList;
	private AddressAdapter adapter;
	/**
	 * 属于哪个级别  省、市、区
	 */
	private int level = 0;
	private String provinceName,cityName,areaName;
	 
	private void goBack() { 
		// The name of the level being left is cleared so the joined result carries no stale
		// choice. For example, going back from districts clears areaName, shows the cities and
		// sets level to 1.
		if(level == 2) {
			areaName = "";
			adapter = new AddressAdapter(this, cityList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else if(level==1){
			cityName = "";
			adapter = new AddressAdapter(this, provinceList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			// At the province level the screen closes with no result set; level then drops to -1,
			// but the activity is already finishing.
			finish();
		}
		level--;
	}
	@Override
	public void leftBtnClick() {
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		titleBar.setTitle("配送地址");

		provinceRadio = (RadioButton) findViewById(R.id.radio_province);
		cityRadio = (RadioButton) findViewById(R.id.radio_city);
		areaRadio = (RadioButton) findViewById(R.id.radio_area);

		listView = (ListView) findViewById(R.id.city_list);
		provinceList = AddressManager.getInstance(this).getProvinces();
		adapter = new AddressAdapter(this, provinceList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (level == 0) {
			Address address = provinceList.get(position); 
			provinceRadio.setText(address.name); 
			// The radio for the finished level loses its marker and the next level's radio gets
			// the selected drawable. setBounds is needed because setCompoundDrawables draws with
			// the drawable's own bounds.
			provinceRadio.setCompoundDrawables(null, null, null, null);

			Drawable selectResId = activity.getResources().getDrawable(R.drawable.address_selected); 
			selectResId.setBounds(0, 0, selectResId.getMinimumWidth(), selectResId.getMinimumHeight());
 
			cityRadio.setCompoundDrawables(selectResId, null, null, null);
			// Every stored name ends with a space, which separates the parts of the joined result.
			provinceName = address.name+" ";
			cityList = AddressManager.getInstance(activity).getCities(address.code);
			adapter = new AddressAdapter(this, cityList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else if (level == 1) {
			Address address = cityList.get(position); 
			cityName = address.name+" ";
			cityRadio.setText(address.name); 
			cityRadio.setCompoundDrawables(null, null, null, null);

			Drawable selectResId = activity.getResources().getDrawable(R.drawable.address_selected); 
			selectResId.setBounds(0, 0, selectResId.getMinimumWidth(), selectResId.getMinimumHeight());
 
			areaRadio.setCompoundDrawables(selectResId, null, null, null);

			areaList = AddressManager.getInstance(activity).getDistricts(address.code,
					address.name);
			// An extra "其它区" entry with a name but no code is appended to the districts from
			// AddressManager.
			Address area = new Address();
			area.name = "其它区";
			areaList.add(area);
			adapter = new AddressAdapter(this, areaList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else if (level == 2) {
			areaName = areaList.get(position).name+" ";
			Intent intent = new Intent();
			// For example, province "P ", city "C " and district "D " give "P C D ", trailing
			// space included.
			intent.putExtra("area", new StringBuffer(provinceName).append(cityName).append(areaName).toString());
			setResult(RESULT_OK, intent);
			finish();
		}
		level++;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed so it steps up one level instead of closing the screen, except at the
		// top, where goBack finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
