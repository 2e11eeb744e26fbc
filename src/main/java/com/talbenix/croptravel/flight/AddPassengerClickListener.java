/*
 * Routes taps on the add/update passenger screen to NewAddUpdatePassengerActivity. Each handled
 * view id reports an analytics event code where one is given, then opens a picker, dialog or date
 * screen, or saves. Contact picking and the date screen are started with startActivityForResult
 * using request codes 0 and 1000, so the activity's result handling must recognise those codes.
 * Any exception thrown while handling a tap is passed to AnalyticsHelper.reportException instead
 * of escaping the listener.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class AddPassengerClickListener implements View.OnClickListener {
    final NewAddUpdatePassengerActivity activity;

    AddPassengerClickListener(NewAddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            Intent intent;
            // Ids not listed here fall through with no action, and intent is only assigned in the
            // date case.
            switch (v.getId()) {
                // 从通讯录中选取
                case R.id.address_book_iv:
                    AnalyticsHelper.reportEvent(activity.context, "901", null);
                    pickContact();
                    break;
                // 证件类型
                case R.id.add_passenger_layout_passengertype:
                    AnalyticsHelper.reportEvent(activity.context, "902", null);
                    activity.showCertificateTypeDialog();
                    break;
                // 用户类型
                case R.id.book_add_passenger_layout_usertype:
                    AnalyticsHelper.reportEvent(activity.context, "903", null);
                    activity.showUserTypeDialog();
                    break;
                // 选择出生日期
                case R.id.addpass_edit_id_num:
                    // The date picker opens only when idType is 7; for any other certificate type,
                    // tapping this field does nothing here.
                    if (activity.idType == 7) {
                        intent = new Intent();
                        intent.setClass(activity, DatePickerActivity.class);
                        activity.startActivityForResult(intent, 1000);
                    }
                    break;
                // 选择保险
                case R.id.addpass_layout_insurance:
                    // When the railway passenger count setting equals 2, insurance is refused with
                    // a toast. Otherwise only idType 1 may open the insurance dialog, and every
                    // other type gets a toast.
                    if (AppConfig.getRailwayPassengerCount(activity.context) == 2) {
                        DialogUtils.showToastMessage(activity.context, "火车票暂不支持购买保险");
                    } else {
                        if (activity.idType == 1)
                            activity.showInsuranceDialog();
                        else
                            DialogUtils
                                    .showToastMessage(activity.context, "购买保险现只支持身份证");
                    }
                    break;

                // 点击保存
                case R.id.addpass_btn_save:
                    activity.savePassenger();
                    break;
            }
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity.context, e);
        }
    }

    /***
     * 从通讯录中添加
     */
    private void pickContact() {
        try {
            // ACTION_PICK on the contacts content URI lets the user choose one contact, and the
            // result comes back to the activity under request code 0.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            // If starting the picker throws, the user is told to grant contact-read permission or
            // type the details by hand.
            com.talbenix.croptravel.util.ToastUtils.showToast(activity.context, "请设置通讯录读取权限或者手动输入");
            e.printStackTrace();
        }
    }
}
