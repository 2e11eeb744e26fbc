/*
 * Filters the adapter's full passenger list by an upper-cased key, keeping each passenger for whom
 * matchesPrefix holds on jpy, qpy or name. The result then becomes the adapter's shown list and
 * its count text is updated. Filter runs performFiltering on a worker thread and publishResults on
 * the main thread, which is why the views are touched only in publishResults.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.Filter;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.AppLog;

import java.util.ArrayList;
import java.util.Locale;

class PassengerFilter extends Filter {
    final PassengerSearchAdapter adapter;

    PassengerFilter(PassengerSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // The key is upper-cased with the default locale, and a null constraint throws
        // NullPointerException here.
        String key = constraint.toString().toUpperCase(Locale.getDefault());

        FilterResults results = new FilterResults();
        ArrayList<Passenger> passengers = new ArrayList<>();
        // A null or empty full list gives an empty result with a count of 0.
        if (adapter.allPassengers != null && adapter.allPassengers.size() != 0) {
            for (Passenger p : adapter.allPassengers) {
                // The checks short-circuit, so a passenger that matches on several fields is still
                // added once.
                if (adapter.matchesPrefix(p.jpy, key) || adapter.matchesPrefix(p.qpy, key) || adapter.matchesPrefix(p.name, key)) {
                    passengers.add(p);
                    AppLog.logInfoTagged("TAG", "jpy:"+p.jpy);
                }
            }
        }

        results.values = passengers;
        results.count = passengers.size();

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only the shown list is replaced, and allPassengers stays whole for the next filtering
        // pass.
        adapter.passengers = ((ArrayList<Passenger>) results.values);
        AppLog.logInfoTagged("TAG","mResultTravellers"+ adapter.passengers.size());
        if (results.count >= 0) {
            adapter.countView.setText("共" + adapter.passengers.size() + "条");
            adapter.notifyDataSetChanged();
        } else {
            adapter.countView.setVisibility(View.GONE);
        }
    }
}
