/*
 * Item click listener for the bank card list that hands the clicked row's position to
 * showRegisterDialog; the view and row id are not used.
 */
package com.talbenix.croptravel.flight;

import android.view.View;
import android.widget.AdapterView;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final BankCardListActivity activity;

    BankCardItemClickListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showRegisterDialog(position);
    }
}
