/*
 * Turns taps in the flight city list into a two-step choice driven by the activity's shared
 * selectType field. While selectType is 1, a tap stores the departure city and switches the screen
 * to choosing the arrival city. While it is 2, a tap checks the arrival city against the departure
 * city and ends the activity with the result. Any other selectType value makes a tap do nothing.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class CityItemClickListener implements AdapterView.OnItemClickListener{
    final FlightCityListActivity activity;
    CityItemClickListener(FlightCityListActivity flightCityListActivity) {
        this.activity = flightCityListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Bundle bundle = new Bundle();
        // Step 1 records the departure city and moves the highlight and icons from the start box
        // to the end box.
        if (activity.selectType == 1) {
            activity.departureCity = activity.cityAdapter.getCity(position);
            ToastUtils.showToastWithDuration(activity.context, "请您选择到达城市", 2500);
            activity.setTitleText(R.string.flight_end_city_string);
            activity.startCityText.setText(activity.departureCity.cname);
            activity.startCityLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
            activity.endCityLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
            activity.startCityText.setTextColor(activity.getResources().getColor(R.color.font_minor_color));
            activity.endCityText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.startCityIcon.setImageResource(R.drawable.city_start_sel);
            activity.endCityIcon.setImageResource(R.drawable.city_end);
            // Puts the full cityList back in the adapter before the second step, so arrival is
            // picked from the whole list.
            activity.cityAdapter.setCityList(activity.cityList);
            activity.cityAdapter.notifyDataSetChanged();
            // The next tap runs the arrival branch; nothing here sets it back to 1.
            activity.selectType = 2;
        } else if (activity.selectType == 2) {
            // The end box shows the tapped name before the duplicate check, so a rejected city
            // stays displayed.
            activity.endCityText.setText(activity.cityAdapter.getCity(position).cname);
            if (activity.departureCity != null) {
                City city = activity.cityAdapter.getCity(position);
                // Cities are compared by cname only; an equal name shows a toast and returns,
                // leaving selectType at 2.
                if (city.cname.equals(activity.departureCity.cname)) {
                    ToastUtils.showToastWithDuration(activity.context, "出发城市不能和到达城市一致", 2500);
                    return;
                }
                bundle.putSerializable("city", activity.departureCity);
                bundle.putSerializable("cityEnd", city);
            }
            else 
            {
                // With no departureCity, the departure is known only as activity.startCityName,
                // and the tapped city is checked against that name.
                if (activity.startCityName.equals(activity.cityAdapter.getCity(position).cname)) {
                    ToastUtils.showToastWithDuration(activity.context, "出发城市不能和到达城市一致", 2500);
                    return;
                }
                // In this branch "city" carries the tapped arrival city, whereas the branch above
                // puts the departure city under "city" and the arrival city under "cityEnd".
                bundle.putSerializable("city", activity.cityAdapter.getCity(position));
            }
            activity.finishWithResult(bundle);
        }
    }
}
