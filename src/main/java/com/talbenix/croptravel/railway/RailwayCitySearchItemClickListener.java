/*
 * Handles a tap on a row of the city search results, reading the item from searchAdapter. It
 * either refuses the city with a toast or returns it through finishWithResult, and it leaves
 * selectedCity untouched.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.util.ToastUtils;

/**
 * 火车城市搜索列表点击事件
 */
class RailwayCitySearchItemClickListener implements AdapterView.OnItemClickListener {
    final RailwayCityListActivity cityListActivity;

    RailwayCitySearchItemClickListener(RailwayCityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // When cityType is 2, a result whose cityName equals otherStationName is refused, so
        // departure and arrival stations cannot be the same.
        if (cityListActivity.cityType == 2
                && cityListActivity.searchAdapter.getItem(position).cityName
                .equals(cityListActivity.otherStationName)) {
            ToastUtils.showToastMessage(cityListActivity.context, "出发车站和到达车站不能一样，请重新选择");
        } else {
            // The search item is stored as a Serializable under "city", the same key the city-list
            // tap uses. finishWithResult then hands it back.
            bundle.putSerializable("city",
                    cityListActivity.searchAdapter.getItem(position));
            cityListActivity.finishWithResult(bundle);
        }

    }
}
