/*
 * Handles a tap on a city row. The chosen city is stored in the activity's selectedCity, then it
 * is either refused with a toast or returned to the caller through finishWithResult under the key
 * "city".
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.util.ToastUtils;

/**
 * 火车城市列表城市选择事件
 */
class RailwayCityListItemClickListener implements AdapterView.OnItemClickListener {
    final RailwayCityListActivity cityListActivity;

    RailwayCityListItemClickListener(RailwayCityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // selectedCity is set before the check, so it holds the tapped city even when that city is
        // refused below.
        cityListActivity.selectedCity = cityListActivity.cityAdapter.getItem(position);
        // With cityType 2 the pick must differ from otherStationName. An equal name shows a toast
        // and leaves the activity open for another choice.
        if (cityListActivity.cityType == 2
                && cityListActivity.selectedCity.cityName.equals(cityListActivity.otherStationName)) {
            ToastUtils.showToastMessage(cityListActivity.context, "出发车站和到达车站不能一样，请重新选择");
        } else {
            bundle.putSerializable("city",
                    cityListActivity.cityAdapter.getItem(position));
            cityListActivity.finishWithResult(bundle);
        }
    }
}
