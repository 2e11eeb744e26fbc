/*
 * Jumps the city list to the first row of a tapped index letter by looking up that letter's row
 * position in the activity's letterIndexMap and passing it to setSelection.
 */
package com.talbenix.croptravel.railway;

import com.talbenix.croptravel.view.BladeView;

/**
 * 火车城市列表注册字母点击监听接口
 */
class RailwayCityLetterClickListener implements BladeView.OnItemClickListener {
    final RailwayCityListActivity cityListActivity;

    RailwayCityLetterClickListener(RailwayCityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public void onItemClick(String key) {
        // A letter with no entry in the map is ignored, and the list stays where it is.
        if (cityListActivity.letterIndexMap.get(key) != null) {
            cityListActivity.cityListView.setSelection(cityListActivity.letterIndexMap.get(key));
        }
    }
}
