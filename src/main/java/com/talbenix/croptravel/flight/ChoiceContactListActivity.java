/*
 * Lists the saved contacts and lets the user add one by hand or pick one from the device contacts.
 * Saved contacts come from AppConfig into ContactsAdapter, and taps on the list go to
 * ContactItemClickListener. A manual add (request 1) returns a Contacts object that is put at the
 * top of the list. A device pick (request 2) reads the name and a phone number and opens an order
 * screen chosen by the stored railway passenger count. It also saves the contact and closes this
 * screen.
 */
package com.talbenix.croptravel.flight;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.railway.RailwayCreateOrderActivity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.ContactsAdapter;

import java.util.ArrayList;

public class ChoiceContactListActivity extends BaseActivity implements OnClickListener {

    private LinearLayout addContactsLayout;
    private LinearLayout mailListLayout;
    private ListView contactListView;
    ContactsAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_contacts);
        initView();
    };

    private void initView() {
        setTitleRes(R.string.book_choice_contants);
        addContactsLayout = (LinearLayout)findViewById(R.id.chocie_contacts_add);
        addContactsLayout.setOnClickListener(this);
        contactListView = (ListView)findViewById(R.id.list_view);

        mailListLayout = (LinearLayout)findViewById(R.id.chocie_Maillist_add);
        mailListLayout.setOnClickListener(this);

        // A missing stored list becomes an empty one, so onActivityResult can always insert into
        // the adapter's items.
        ArrayList<Contacts> items = AppConfig.getContactList(activity);
        if (items == null) {
            items = new ArrayList<Contacts>();
        }

        contactAdapter = new ContactsAdapter(this);
        contactAdapter.setItems(items);
        contactListView.setAdapter(contactAdapter);

        contactListView.setOnItemClickListener(new ContactItemClickListener(this));

    }

    /**
     * Uses request code 2. Any exception while starting the picker, such as no app handling
     * ACTION_PICK, shows a toast instead of crashing.
     */
    protected void pickContact() {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 2);

        } catch (Exception e) {
            ToastUtils.show(activity, "请设置通讯录读取权限或选择其他方式添加");
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AddContactsActivity returns the contact under the "contancts" key; inserting at index 0
        // shows the newest contact first.
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_OK) {
                Contacts contacts = (Contacts)data.getSerializableExtra("contancts");
                if (contacts != null) {
                    contactAdapter.getItems().add(0, contacts);
                    contactAdapter.notifyDataSetChanged();
                    contactListView.invalidate();

                }
            }
        }

        try {
            if (requestCode == 2 && resultCode == RESULT_OK) {// (最终读取)通讯录

                AppLog.logDebugTagged("xb", "123456 :");

                ContentResolver reContentResolverol = getContentResolver();
                // managedQuery ties this cursor to the activity lifecycle; it points at the single
                // contact row the picker returned.
                Cursor cursor = managedQuery(data.getData(), null, null, null,
                    null);
                cursor.moveToFirst();
                String name = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                String phoneId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                // Fetches every phone row for the contact id. The loop keeps the last number, so a
                // contact with several numbers gives the last one and a contact with none gives
                // null.
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                        + phoneId,
                    null, null);

                String number = null;
                while (phone.moveToNext()) {
                    number = phone.getString(phone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                phone.close();
                cursor.close();

                Intent intent = new Intent();
                // A stored passenger count of 2 opens the railway order screen; any other value
                // opens the flight order screen.
                if (AppConfig.getRailwayPassengerCount(activity) == 2) {
                    intent = new Intent(ChoiceContactListActivity.this, RailwayCreateOrderActivity.class);
                } else {
                    intent = new Intent(ChoiceContactListActivity.this, CreateOrderActivity.class);
                }

                AppLog.logDebugTagged("xb", "dinhua :" + name);
                AppLog.logDebugTagged("xb", "xiangming :" + number);

                Contacts per = new Contacts();
                per.setName(name);
                per.setTel(number);
                // The target screen receives entry type 2 and the picked contact under "contacts".
                intent.putExtra("EntrTye", 2);
                intent.putExtra("contacts", per);

                activity.startActivity(intent);
                ChoiceContactListActivity.this.finish();
                // finish() does not stop this method, so the contact is still saved after the next
                // screen starts.
                AppConfig.addContact(activity, per);

            }
        } catch (Exception e) {
            // Any failure here, such as null data, an empty cursor or missing contacts permission,
            // shows the same toast.
            ToastUtils.show(activity, "请设置通讯录读取权限或选择其他方式添加");
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.chocie_contacts_add: // 手动添加通讯录

                AnalyticsHelper.reportEvent(activity, "1602", null);
                intent = new Intent(this, AddContactsActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.chocie_Maillist_add: // 读取通讯录

                AnalyticsHelper.reportEvent(activity, "1601", null);
                pickContact();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the adapter's list and drops the adapter and activity references when the screen
        // is destroyed.
        if (contactAdapter.getItems() != null) {
            contactAdapter.getItems().clear();
        }
        contactAdapter = null;
        activity = null;
    }

}
