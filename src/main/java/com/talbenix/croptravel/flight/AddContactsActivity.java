/*
 * Screen for adding a contact person with a name and a telephone number. On save, the name is
 * checked first and then the phone number, with a toast for the first problem. On success the
 * Contacts object is stored via AppConfig.addContact, an analytics event is reported, and the
 * contact is returned to the caller under the extra key "contancts" before the screen closes. Any
 * exception during the click is reported through AnalyticsHelper and printed instead of ending the
 * screen.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;

public class AddContactsActivity extends BaseActivity implements
		View.OnClickListener {
	private AddContactsViewHolder views = null;
	/**
	 * One Contacts instance lives for the whole screen; it is filled and returned once, since the
	 * activity finishes after a successful save.
	 */
	private Contacts contacts = new Contacts();

	/**
	 * 验证姓名
	 */
	private boolean validateName(String name) {
		if (StringUtils.isEmpty(name)) {
			ToastUtils.show(activity, R.string.book_add_contacts_name_null);
			return false;
		} else {
			String nameProcessed = name.trim();
			// The trimmed name is checked, and only a result of 0 from checkName counts as valid.
			int nameFlag = StringUtils.checkName(activity, nameProcessed);
			if (nameFlag == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	private void initViews() {
		views = new AddContactsViewHolder(this);
		setTitleRes(R.string.book_choice_contances_add);
		views.saveButton = (Button) findViewById(R.id.addcontacts_btn_save);
		views.nameEdit = (EditText) findViewById(R.id.addcontacts_edit_name);
		views.telEdit = (EditText) findViewById(R.id.addcontacts_edit_tel);

		views.saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// 设置保存
			case R.id.addcontacts_btn_save:
				String name = views.nameEdit.getText().toString();
				if (validateName(name)) {
					String tel = views.telEdit.getText().toString();
					boolean phoneValid = false;

					if (StringUtils.isEmpty(tel)) {
						ToastUtils.show(activity,
								R.string.book_add_contacts_tel_null);
					} else if (!DeviceInfoUtil.isMobileNumber(tel.trim())) {
						ToastUtils.show(activity,
								R.string.book_add_contacts_tel_error);
					} else {
						phoneValid = true;
					}
					if (phoneValid) {
						contacts.setTel(tel);
						contacts.setName(name);

						AppConfig.addContact(activity, contacts);
						AnalyticsHelper.reportEvent(activity, "1701", null);

						Intent intent = new Intent();
						// Callers must read the result with this exact key spelling.
						intent.putExtra("contancts", contacts);
						setResult(RESULT_OK, intent);
						finish();

					}
				}
				break;
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity, e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contacts);
		initViews();
	}
}
