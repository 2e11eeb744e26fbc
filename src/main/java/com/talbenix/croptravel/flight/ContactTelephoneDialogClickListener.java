/*
 * Handles a dialog button press by reading the telephone number typed into the given edit field. A
 * valid number is passed, together with the order it belongs to, to
 * FlightOrderListActivity.addContactTelephone; anything else shows an error dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.R;

class ContactTelephoneDialogClickListener implements DialogInterface.OnClickListener {
    final FlightOrderListActivity activity_;
    private final EditText telephoneEdit_;
    private final OrderBaseInfoParam orderParam_;

    ContactTelephoneDialogClickListener(FlightOrderListActivity activity, EditText editText, OrderBaseInfoParam item) {
        this.activity_ = activity;
        this.telephoneEdit_ = editText;
        this.orderParam_ = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String telephone = this.telephoneEdit_.getText().toString();
        // Accepts only non-empty text that DeviceInfoUtil treats as a phone number and that has at
        // least 11 characters, so a 10-digit entry falls to the error branch.
        if (!StringUtils.isEmpty(telephone) && DeviceInfoUtil.isPhoneNumber(telephone) && telephone.length() >= 11) {
            FlightOrderListActivity.addContactTelephone(this.activity_, telephone, this.orderParam_);
        } else {
            DialogUtils.showDismissDialog(this.activity_.context, R.string.hint, R.string.book_add_contacts_tel_error);
        }
    }
}
