/*
 * Scrolls the passenger list to a section when an entry on the BladeView index bar is tapped,
 * using the activity's sectionIndexMap from section key to list position.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.view.BladeView;

class BladeItemClickListener implements BladeView.OnItemClickListener {
    final NewPassengerListActivity activity;

    BladeItemClickListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String s) {
        // Keys with no entry in the map are ignored, so no event is reported and the list stays
        // where it is.
        if (activity.sectionIndexMap.get(s) != null) {
            AnalyticsHelper.reportEvent(activity.context,
                    "1502", null);
            activity.travellersList.setSelection(activity.sectionIndexMap.get(s));// 设置索引
        }
    }
}
