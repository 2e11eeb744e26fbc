/*
 * Builds the row that SqliteOrderDao.insertOrder writes into t_railway_order, putting each
 * RailwayOrder field under a column key of the same name, except orderID and ArriveDate.
 */
package com.talbenix.croptravel.util.database;

import android.content.ContentValues;

import com.talbenix.croptravel.model.RailwayOrder;

public class RailwayOrderValues {

	/**
	 * Maps an order to t_railway_order columns. orderID goes to orderNumber, the column that
	 * updateOrderStatus and getAllOrderNumbers match on.
	 */
	public ContentValues toContentValues(RailwayOrder order) {
		ContentValues values = new ContentValues();
		values.put("orderNumber", order.orderID);
		values.put("orderStatus", order.orderStatus);
		values.put("startStation", order.startStation);
		values.put("stopStation", order.stopStation);
		values.put("depTime", order.depTime);
		values.put("arrTime", order.arrTime);
		values.put("tripNumber", order.tripNumber);
		values.put("trainType", order.trainType);
		values.put("passengers", order.passengers);
		values.put("orderCreatTime", order.orderCreatTime);
		values.put("depDate", order.depDate);
		// The key is the column name, so ArriveDate is stored under ArrDate.
		values.put("ArrDate", order.ArriveDate);
		return values;
	}
}
