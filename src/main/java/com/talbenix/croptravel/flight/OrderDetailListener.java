/*
 * Dialog button listener that dismisses the dialog and opens OrderDetailActivity for the order in
 * repeatOrderId. It passes a TicketMsg under notifyResult that carries the booking contact's phone
 * and order status 0.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.content.Intent;

import com.talbenix.croptravel.model.response.TicketMsg;

class OrderDetailListener implements DialogInterface.OnClickListener {

	final CreateOrderActivity activity;

	OrderDetailListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TicketMsg ticketMsg = new TicketMsg();
		ticketMsg.orderId = activity.repeatOrderId;
		ticketMsg.tel = activity.bookTicketParam.baseContact.getTel();
		ticketMsg.orderStatus = 0;

		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("notifyResult", ticketMsg);
		activity.startActivity(intent);
	}
}
