/*
 * Dispatches clicks on the add or edit passenger form of AddUpdatePassengerActivity. Most views
 * open a picker or dialog; the save button validates the form, copies its values into
 * currentPassenger, rejects duplicates, then acts by the activity's actionType: 0 and 1 submit and
 * open the next booking screen, 4 to 6 return the passenger as an activity result, and the
 * activity finishes. Any exception during a click is reported through AnalyticsHelper instead of
 * reaching the framework.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.railway.RailwayCreateOrderActivity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

class AddUpdatePassengerClickListener implements View.OnClickListener {
    final AddUpdatePassengerActivity activity;

    AddUpdatePassengerClickListener(AddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wrapping the whole switch means a failure in any branch ends the click quietly after
        // reporting.
        try {
            switch (v.getId()) {
                case R.id.book_add_passenger_layout_usertype:
                    activity.showUserTypeDialog();
                    break;
                case R.id.add_passenger_layout_passengertype:
                    activity.showPassengerTypeDialog();
                    break;
                case R.id.addpass_edit_id_num:
                    // Only for idType 7 does tapping the ID field launch DatePickerActivity for a
                    // result, with request code 1000; for other types the tap does nothing here.
                    if (activity.idType == 7) {
                        Intent intent = new Intent();
                        intent.setClass(activity, DatePickerActivity.class);
                        activity.startActivityForResult(intent, 1000);
                    }
                    break;
                case R.id.addpass_layout_insurance:
                    // Insurance is refused with a toast when the railway passenger count setting
                    // is 2, and next for any idType other than 1; the return skips the dialog.
                    if (AppConfig.getRailwayPassengerCount(activity.context) == 2) {
                        DialogUtils.showToastMessage(activity.context, "火车票暂不支持购买保险");
                        return;
                    }
                    if (activity.idType != 1) {
                        DialogUtils.showToastMessage(activity.context, "购买保险现只支持身份证");
                        return;
                    }
                    activity.showInsuranceDialog();
                    break;
                case R.id.addpass_btn_save:
                    if (activity.checkInput()) {
                        // A chosen insurance whose KeyID is not "0" also requires idType 1; break
                        // leaves the switch, so the form stays open unsaved.
                        if (activity.currentPassenger.Insurance != null && activity.idType != 1 && !activity.currentPassenger.Insurance.KeyID.equals("0")) {
                            DialogUtils.showToastMessage(activity.context, "购买保险现只支持身份证");
                            break;
                        }
                        // Form values are copied onto currentPassenger only after validation has
                        // passed.
                        activity.currentPassenger.pType = activity.passengerType;
                        activity.currentPassenger.idType = activity.idType;
                        activity.currentPassenger.selected = true;
                        activity.currentPassenger.phoneNo = activity.views.phoneEdit.getText()
                                .toString();
                        // With a non-empty insurance list and none chosen, the first list entry is
                        // assigned.
                        if (Na517CropTravelApp.insuranceList.size() != 0) {
                            if (activity.currentPassenger.Insurance == null) {
                                activity.currentPassenger.Insurance = Na517CropTravelApp.insuranceList.get(0);
                            }
                        }
                        // The DAO is created lazily on first save and kept on the activity for
                        // later clicks.
                        if (null == activity.passengerDao) {
                            activity.passengerDao = new PassengerDaoImpl(activity.context);
                        }

                        // The repeat check is skipped only when actionType is 1 and the passenger
                        // equals originalPassenger, so an unchanged edit cannot collide with
                        // itself; actionType 0 with a repeat, for example, stops here.
                        if ((activity.actionType != 1 || !activity.currentPassenger.equals(activity.originalPassenger))
                                && activity.isPassengerRepeated()) {
                            ToastUtils.showToast(activity.context,
                                    R.string.book_passenger_error_repeat);
                            break;
                        }

                        if (activity.passengerList == null) {
                            activity.passengerList = new ArrayList<>();
                        }
                        // Types 4 and 6 return the passenger through setResult instead, so it is
                        // not appended to passengerList.
                        if (activity.actionType != 4 && activity.actionType != 6) {
                            activity.passengerList.add(activity.currentPassenger);
                        }
                        Intent intent = new Intent();
                        if (activity.actionType == 0) {
                            // A passenger already known to the DAO is not submitted again; a new
                            // one is marked dataType 2 first.
                            if (!activity.passengerDao.exists(activity.currentPassenger)) {
                                activity.currentPassenger.dataType = 2;
                                activity.submitPassenger(activity.currentPassenger);
                            }
                            intent.putExtra("passengerLists", activity.passengerList);
                            intent.setClass(activity.context, ChoicePassengersActivity.class);
                            activity.startActivity(intent);
                        } else if (activity.actionType == 1) {
                            // Read once here to choose between the railway and flight order
                            // screens after submitting.
                            int flag = AppConfig.getRailwayPassengerCount(activity.context);
                            // Type 1 always submits, with dataType 3, and passes both
                            // originalPassenger and the edited copy with EntrTye 1.
                            activity.currentPassenger.dataType = 3;
                            activity.submitPassenger(activity.currentPassenger);
                            if (flag == 2) {
                                intent.setClass(activity.context, RailwayCreateOrderActivity.class);
                                intent.putExtra("index", activity.originalPassenger);
                                intent.putExtra("passengers", activity.currentPassenger);
                                intent.putExtra("EntrTye", 1);
                                activity.startActivity(intent);
                            } else {
                                intent.setClass(activity.context, CreateOrderActivity.class);
                                intent.putExtra("index", activity.originalPassenger);
                                intent.putExtra("passengers", activity.currentPassenger);
                                intent.putExtra("EntrTye", 1);
                                activity.startActivity(intent);
                            }

                        } else if (activity.actionType == 4) {
                            // Types 4 and 6 reject any passenger already in the DAO; type 5
                            // rejects one only if it was changed, so saving an unchanged edit
                            // succeeds.
                            if (activity.passengerDao.exists(activity.currentPassenger)) {
                                ToastUtils.showToast(activity.context, "常旅客已经存在，不能添加");
                                break;
                            }
                            intent.putExtra("passengers", activity.currentPassenger);
                            activity.setResult(Activity.RESULT_OK, intent);
                        } else if (activity.actionType == 5) {
                            if (!activity.currentPassenger.equals(activity.originalPassenger)
                                    && activity.passengerDao.exists(activity.currentPassenger)) {
                                ToastUtils.showToast(activity.context, "常旅客已经存在，请重新修改");
                                break;
                            }
                            intent.putExtra("passengers", activity.currentPassenger);
                            activity.setResult(Activity.RESULT_OK, intent);
                        } else if (activity.actionType == 6) {
                            if (activity.passengerDao.exists(activity.currentPassenger)) {
                                ToastUtils.showToast(activity.context, "常旅客已经存在，不能添加");
                                break;
                            }
                            intent.putExtra("passengers", activity.currentPassenger);
                            activity.setResult(Activity.RESULT_OK, intent);
                        }

                        // Reached by every path that did not break out, including action types
                        // without a branch, which finish without setting a result.
                        activity.finish();
                    }
                    break;
                case R.id.address_book_iv:
                    pickContact();

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity.context, e);
        }
    }

    /**
     * Request code 0 marks the contact pick; if starting the picker throws, the user is told to
     * grant contacts access or type the details.
     */
    private void pickContact() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(i, 0);
        } catch (Exception e) {
            ToastUtils.showToast(activity.context, "请设置通讯录读取权限或者手动输入");
            e.printStackTrace();
        }
    }
}
