/*
 * Lets the user pick a delivery address saved for the current user and returns it to the caller as
 * the "address" extra with RESULT_OK. Addresses are loaded only when AppConfig reports an address
 * book. Otherwise, or when none are saved, a tip is shown instead of the list. The right title
 * button opens AddAddressActivity for a result, and an OK result from it is passed straight back
 * to this screen's caller.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.util.AddressManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.ContactInfoAdapter;

import java.util.ArrayList;

/**
 * 显示邮寄地址界面
 * 
 * 
 */
public class ShowAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView addressList;
	private ArrayList<ContactInfo> contacts;
	private ContactInfoAdapter addressAdapter;
	private TextView tipView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, whatever the request code, is forwarded unchanged and this screen closes.
		// Any other result leaves the list open.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_address);
		titleBar.setTitle("选择配送地址");
		// Starts as an empty list so the size check below works when no address book is stored.
		contacts = new ArrayList<ContactInfo>();
		setRightButtonVisible(true);
		setRightButtonDrawable(R.drawable.add_contact);
		addressList = (ListView) findViewById(R.id.show_address_list);
		if (AppConfig.hasAddressBook(this)) {
			contacts = AddressManager.getInstance(this).getAddresses(AppConfig.getUserName(activity));
		}

		tipView = (TextView) findViewById(R.id.address_tip);
		// The adapter and item listener are attached only when there is something to show.
		if (contacts.size() == 0) {
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.GONE);
			addressAdapter = new ContactInfoAdapter(this, contacts);
			addressList.setAdapter(addressAdapter);
			addressList.setOnItemClickListener(this);
			addressAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes straight into contacts, because no header views are added to the list.
		intent.putExtra("address", contacts.get(position));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void rightBtnClick() {
		// Request code 2 is passed here, but onActivityResult does not check it.
		openActivityForResult(AddAddressActivity.class, null, 2);
	}
}
