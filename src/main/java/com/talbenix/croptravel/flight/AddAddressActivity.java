/*
 * Screen for entering a delivery address: the user picks a city on SelectAddressActivity and types
 * a name, phone, street and an optional postcode. onActivityResult stores the chosen city. The
 * save click checks the fields in a fixed order and shows a toast only for the first failure. On
 * success it builds a ContactInfo, saves it through AddressManager and hands it back to the caller
 * under the extra key "address" with RESULT_OK.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.util.AddressManager;
import com.talbenix.croptravel.util.DialogUtils;

public class AddAddressActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Starts empty, so the required-field check fails until a city has come back from the picker.
	 */
	private String cityName = "";
	private TextView cityText;
	private RelativeLayout city_layout;
	private Button saveBtn;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText streetEdit;
	private EditText zipCodeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		titleBar.setTitle("添加配送地址");

		city_layout = (RelativeLayout) findViewById(R.id.add_city_layout);
		city_layout.setOnClickListener(this);
		saveBtn = (Button) findViewById(R.id.address_btn_save);
		saveBtn.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.add_address_name);
		phoneEdit = (EditText) findViewById(R.id.add_address_phone);
		streetEdit = (EditText) findViewById(R.id.add_address_street);
		zipCodeEdit = (EditText) findViewById(R.id.add_address_zip_code);
		cityText = (TextView) findViewById(R.id.add_address_select_city);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Any RESULT_OK reply is taken as the city pick, and the value is read from the "area"
			// extra.
			cityName = data.getStringExtra("area");
			cityText.setTextColor(Color.BLACK);
			cityText.setText(cityName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_city_layout:
			// Opens the city picker for a result; the chosen city comes back through
			// onActivityResult.
			openActivityForResult(SelectAddressActivity.class, null, 3);
			break;
		case R.id.address_btn_save:
			// The zip code is not part of this check, so it may be left empty.
			if (nameEdit.getText().toString().equals("")
					|| phoneEdit.getText().toString().equals("")
					|| streetEdit.getText().toString().equals("")
					|| cityName.equals("")) {
				DialogUtils.showToastMessage(activity, "必填信息不可为空");
			} else if (nameEdit.getText().toString().length() < 2) {
				DialogUtils.showToastMessage(activity, "姓名过短");
			} else if (!phoneEdit.getText().toString()
					.matches("[0-9]{11}")) {
				DialogUtils.showToastMessage(activity, "请输入正确的电话号码");
			} else if (streetEdit.getText().toString().length() < 5) {
				DialogUtils.showToastMessage(activity, "街道名称必须超过4位");
			} else {
				ContactInfo addressInfo = new ContactInfo();
				addressInfo.name = nameEdit.getText().toString();
				addressInfo.phone = phoneEdit.getText().toString();
				addressInfo.city = cityName;
				addressInfo.street = streetEdit.getText().toString();
				addressInfo.zipcode = zipCodeEdit.getText().toString();
				// Saved before the result is set, so the address is stored even though the caller
				// also gets it back.
				AddressManager.getInstance(this).saveAddress(addressInfo,
						activity);
				Intent intent = new Intent();
				intent.putExtra("address", addressInfo);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
