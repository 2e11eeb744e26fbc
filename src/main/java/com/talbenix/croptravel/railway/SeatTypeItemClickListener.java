/*
 * Handles a tap on a seat type row of RailwayTripsDetailActivity. It marks that seat type as
 * selected and, when it still has tickets, opens RailwayCreateOrderActivity with the trip detail
 * and the seat types that have tickets. It reads and writes the activity's fields directly:
 * seatTypeList, tripDetail, departTime, availableSeatTypes and the needFillSeatTypes flag.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DateUtil;

class SeatTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RailwayTripsDetailActivity activity;

    SeatTypeItemClickListener(RailwayTripsDetailActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Every selection is cleared before the tapped item is marked, so earlier selections
            // are dropped.
            for (int i = 0; i < activity.seatTypeList.size(); i++) {
                    RailwaySeatTypeInfo info = activity.seatTypeList
                                    .get(i);
                    info.isSelected = false;
            }
            RailwaySeatTypeInfo info = (RailwaySeatTypeInfo) parent
                            .getItemAtPosition(pos);
            info.isSelected = true;

            // 跳转到预定界面
            Bundle bundle = new Bundle();
            // The arrival date is derived by DateUtil.getArrivalDate from the departure time and
            // RailwayLastDay, and is stored on the trip detail before it is bundled.
            activity.tripDetail.ArrDate = DateUtil.getArrivalDate(
                            activity.departTime, activity.tripDetail.RailwayLastDay);
            // The available list is filled only on the first tap; the flag is then cleared so
            // later taps do not append the same seat types again.
            if (activity.needFillSeatTypes) {
                    for (int i = 0; i < activity.seatTypeList.size(); i++) {
                            RailwaySeatTypeInfo _info = activity.seatTypeList
                                            .get(i);
                            if (_info.leftTickets > 0)
                                    activity.availableSeatTypes.add(_info);

                    }
                    activity.needFillSeatTypes = false;
            }
            bundle.putSerializable("seatTypeList", activity.availableSeatTypes);
            bundle.putSerializable("TripInfo", activity.tripDetail);
            // A seat type with no tickets left still becomes selected, but nothing is opened.
            if (info.leftTickets > 0) {
                    activity.openActivity(
                            RailwayCreateOrderActivity.class,
                                            bundle);
                    AnalyticsHelper.reportEvent(
                                    activity.context, "295", null);
            }
    }
}
