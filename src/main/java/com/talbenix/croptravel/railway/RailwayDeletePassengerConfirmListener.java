/*
 * Handles the confirm button of the delete-passenger dialog. It removes one passenger and its row
 * from the order form and then refreshes the price, count and summary text. The passenger and its
 * view are fixed when the listener is built, and the activity is reached through deleteListener.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.uas.AnalyticsHelper;

/**
 * 创建订单删除乘客确认
 */
class RailwayDeletePassengerConfirmListener implements DialogInterface.OnClickListener {
    final RailwayDeletePassengerClickListener deleteListener;
    private final Passenger passenger;
    private final View passengerView;

    RailwayDeletePassengerConfirmListener(RailwayDeletePassengerClickListener deleteListener,
                                          View passengerView, Passenger passenger) {
        this.deleteListener = deleteListener;
        this.passengerView = passengerView;
        this.passenger = passenger;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsHelper.reportEvent(deleteListener.createOrderActivity.context, "266", null);
        // The view, the data entry and the layout row are all removed, so passengerViews,
        // passengers and the screen stay in step.
        deleteListener.createOrderActivity.passengerViews.remove(passengerView);
        deleteListener.createOrderActivity.passengers.remove(passenger);
        deleteListener.createOrderActivity.orderViews.passengersLay.removeView(passengerView);
        // The new total is the old total minus one seatPrice, and the count is the passenger list
        // size after removal. For example, 3 passengers at 100 with a total of 300 become 200 and
        // 2.
        deleteListener.createOrderActivity.updatePriceAndCount(
                deleteListener.createOrderActivity.totalPrice - deleteListener.createOrderActivity.seatPrice,
                deleteListener.createOrderActivity.passengers.size());
        // The count sits inside a font tag, so Html.fromHtml renders it in colour, e.g. 共（2）人 with
        // only the 2 coloured.
        String str = "共（<font color=\"#F48221\">"
                + deleteListener.createOrderActivity.passengers.size() + "</font>）人";
        deleteListener.createOrderActivity.orderViews.passengerSumTv.setText(Html.fromHtml(str));
    }
}
