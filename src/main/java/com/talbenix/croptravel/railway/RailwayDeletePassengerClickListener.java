/*
 * Asks for confirmation before a passenger is removed from the order page. Each instance is bound
 * to one passenger and its row view when it is built, and passes both to the confirm listener so
 * that the matching row is removed on OK.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

/**
 * 创建订单删除乘客，并显示确认框
 */
class RailwayDeletePassengerClickListener implements View.OnClickListener {
    /**
     * The data entry and the row view of the same passenger; both are removed together, so they
     * must belong to each other.
     */
    private final Passenger passenger;
    private final View passengerView;
    final RailwayCreateOrderActivity createOrderActivity;

    /**
     * A separate listener is needed per row, since the passenger and the view are fixed here.
     */
    RailwayDeletePassengerClickListener(RailwayCreateOrderActivity createOrderActivity,
                                        View passengerView,
                                        Passenger passenger) {
        this.createOrderActivity = createOrderActivity;
        this.passengerView = passengerView;
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        // Nothing is removed here. The view and passenger go to the confirm listener, which
        // removes them only on OK. Cancel just closes the dialog.
        DialogUtils.showMessageDialog(
                createOrderActivity.context,
                createOrderActivity.getResources().getString(R.string.hint),
                createOrderActivity.getResources().getString(R.string.create_order_del_passgener),
                createOrderActivity.getResources().getString(R.string.dialog_ok),
                createOrderActivity.getResources().getString(R.string.dialog_cancel),
                new RailwayDeletePassengerConfirmListener(this, passengerView, passenger),
                new RailwayDeletePassengerCancelListener(this));
    }
}
