/*
 * Shows passenger search results as search_passenger_list_item rows, whose check mark follows each
 * passenger's selected flag. getFilter hands out a PassengerFilter built with this adapter.
 * allPassengers and countView are package-private, so classes in this package such as
 * PassengerFilter can reach them. matchesPrefix gives a case-insensitive prefix test against a key
 * that is already upper case. Rows are recycled through a PassengerSearchViewHolder kept in each
 * row's tag, and every bind resets the parts whose state depends on the passenger or must stay
 * hidden.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for the passenger search list. passengers holds the rows on screen and is replaced by
 * each filter result. allPassengers is the full list that the filter searches.
 */
public class PassengerSearchAdapter extends BaseAdapter implements Filterable {


    private LayoutInflater inflater;
    /**
     * Public, so other code can read or swap it. A caller holding an earlier reference keeps
     * seeing that older list after it is replaced.
     */
    public ArrayList<Passenger> passengers;
    ArrayList<Passenger> allPassengers;

    /**
     * Fixed at construction; the value 4 switches on the alternate row styling in getView.
     */
    private int mode;
    TextView countView;

    /**
     * passengers starts empty, so no rows show until a filter result is published. allPassengers
     * is kept as given, so later changes to that list are seen by the next filter run.
     */
    public PassengerSearchAdapter(Activity activity, TextView countView, int mode, ArrayList<Passenger> allPassengers) {
        super();
        this.mode = mode;
        this.countView = countView;
        // Taken once from the activity and reused for every row.
        inflater = LayoutInflater.from(activity);
        passengers = new ArrayList<Passenger>();
        this.allPassengers = allPassengers;
    }


    /**
     * Only content is upper-cased here, so key must already be upper case. For example, content
     * "zhang" matches key "ZH" but not key "zh". A null or empty content or key never matches.
     */
    final boolean matchesPrefix(String content, String key) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) return false;
        // The default locale decides the mapping, so the same content can upper-case differently
        // on other devices, as with the letter i under a Turkish locale.
        final String s = content.toUpperCase(Locale.getDefault());
        return s.startsWith(key);
    }

    public Passenger getPassenger(int position) {
        // Reads the current list, so a position is only valid for the latest filter result. An
        // out-of-range position throws IndexOutOfBoundsException.
        return passengers.get(position);
    }



    public ArrayList<Passenger> getPassengers() {
        // Returns the live list, not a copy.
        return passengers;
    }

    @Override
    public int getCount() {
        // passengers is reassigned by the filter's publishResults, so a null list counts as zero
        // rows.
        return (passengers == null) ? 0 : passengers.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new PassengerFilter(this);
    }

    @Override
    public Object getItem(int position) {
        // Same lookup as getPassenger.
        return this.getPassenger(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever a filter result replaces the list.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PassengerSearchViewHolder holder;
        if (convertView == null) {
            // With no parent, the layout_ attributes on the item's root are ignored.
            convertView = inflater.inflate(R.layout.search_passenger_list_item, null);
            holder = new PassengerSearchViewHolder();
            holder.itemBackground = convertView.findViewById(R.id.item_bg);
            holder.groupTitleView = (TextView) convertView.findViewById(R.id.group_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.passengerTypeView = (TextView) convertView.findViewById(R.id.tv_p_type);
            holder.idTypeView = (TextView) convertView.findViewById(R.id.tv_id_type);
            holder.idNumberView = (TextView) convertView.findViewById(R.id.tv_id_num);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone_num);
            holder.phoneTitleView = (TextView) convertView.findViewById(R.id.tv_phone_title);
            holder.topLine = convertView.findViewById(R.id.item_line);
            holder.bottomLine = convertView.findViewById(R.id.item_line_bottom);
            holder.checkedView = (CheckedTextView) convertView.findViewById(R.id.checked_text_view);
            // The holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (PassengerSearchViewHolder) convertView.getTag();
        }

        // mode is set only in the constructor, so this styling applies to every row or to none.
        if (mode == 4) {
            // Sets the check mark drawable and row background used by mode 4, and drops the bottom
            // divider.
            holder.checkedView.setCheckMarkDrawable(R.drawable.ic_menu_more_clicked);
            holder.itemBackground.setBackgroundResource(R.drawable.passenger_list_selector);
            holder.bottomLine.setVisibility(View.GONE);
        }

        // These are hidden on every bind, so recycled rows can never show them.
        holder.groupTitleView.setVisibility(View.GONE);
        holder.topLine.setVisibility(View.GONE);

        // Read from whatever list is current at bind time.
        Passenger passenger = passengers.get(position);

        // Both branches set visibility because a recycled row may still hold the previous
        // passenger's phone state.
        if (passenger.phoneNo == null || passenger.phoneNo.length() == 0) {
            holder.phoneTitleView.setVisibility(View.GONE);
            holder.phoneView.setVisibility(View.GONE);
        } else {
            holder.phoneTitleView.setVisibility(View.VISIBLE);
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText(passenger.phoneNo);
        }

        holder.nameView.setText(passenger.name);
        // TextView.setText(int) looks up a string resource, so getPTypeResId and getIdTypeResId
        // must return string resource ids.
        holder.passengerTypeView.setText(Passenger.getPTypeResId(passenger.pType));
        holder.idTypeView.setText(Passenger.getIdTypeResId(passenger.idType));
        holder.idNumberView.setText(passenger.idNumber);
        // The check mark mirrors passenger.selected on every bind.
        holder.checkedView.setChecked(passenger.selected);
        // The same view is returned, whether newly inflated or recycled.
        return convertView;
    }

}
