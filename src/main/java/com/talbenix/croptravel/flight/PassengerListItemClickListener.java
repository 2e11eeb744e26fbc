/*
 * Handles taps on the main passenger list. With actionType 4 it opens the passenger editor for the
 * tapped passenger. Otherwise it flips that passenger's selected flag and redraws the list.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;

class PassengerListItemClickListener implements AdapterView.OnItemClickListener {
    final NewPassengerListActivity activity;

    PassengerListItemClickListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The railway entry opens the passenger editor instead of toggling selection. The extra
        // key stays spelled EntrTye. Request code 1 marks a return from this list.
        if (activity.actionType == 4) {// 火车版
            AnalyticsHelper.reportEvent(activity.context,
                    "1503", null);
            // The item is read from the adapter attached to the clicked list and kept in the
            // activity's currentPassenger before the editor starts.
            activity.currentPassenger = (Passenger) ((Adapter) parent
                    .getAdapter()).getItem(position);
            Intent i = new Intent(activity.context,
                    NewAddUpdatePassengerActivity.class);
            i.putExtra("EntrTye", 5);
            // Stored before startActivityForResult, so the flag is already in AppConfig when the
            // editor opens.
            AppConfig.setRailwayPassenger(activity.context, 1);
            // The passenger object itself goes in the extra, so Passenger must be Serializable or
            // Parcelable for this putExtra call.
            i.putExtra("index", activity.currentPassenger);
            activity.startActivityForResult(i, 1);
        } else {
            ((Passenger) ((Adapter) parent
                    .getAdapter()).getItem(position)).selected = !((Passenger) ((Adapter) parent
                    .getAdapter()).getItem(position)).selected;
            // Only a redraw is needed because the flag lives on the Passenger returned by getItem.
            // A second tap returns it to its first state.
            activity.travellersAdapter.notifyDataSetChanged();
        }
    }
}
