/*
 * Opens AddUpdatePassengerActivity to edit one passenger of the railway order form; each listener
 * is bound to its passenger at construction.
 */
package com.talbenix.croptravel.railway;

import android.content.Intent;
import android.view.View;

import com.talbenix.croptravel.flight.AddUpdatePassengerActivity;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.AppConfig;

/**
 * 创建订单修改乘客事件
 */
class RailwayEditPassengerClickListener implements View.OnClickListener {
    private final Passenger passenger;
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayEditPassengerClickListener(RailwayCreateOrderActivity createOrderActivity,
                                      Passenger passenger) {
        this.createOrderActivity = createOrderActivity;
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(createOrderActivity.context, AddUpdatePassengerActivity.class);
        // The whole passenger list goes under "passengerLists", the edited passenger under
        // "index", and EntrTye is set to 1.
        intent.putExtra("passengerLists", createOrderActivity.passengers);
        intent.putExtra("EntrTye", 1);
        // The railway-passenger setting of 2 is written to AppConfig before startActivity, so it
        // is already stored when the next screen opens.
        AppConfig.setRailwayPassenger(createOrderActivity.context, 2);
        intent.putExtra("index", passenger);
        // startActivity is used rather than startActivityForResult, so no result comes back
        // through this listener.
        createOrderActivity.startActivity(intent);
    }
}
