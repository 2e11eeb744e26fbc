/*
 * Contract for storing railway orders, listing their numbers as one string and changing an order's
 * status.
 */
package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.RailwayOrder;

public interface OrderDao {  
	
	void insertOrder(RailwayOrder order);
	
	String getAllOrderNumbers();
	
	void updateOrderStatus(RailwayOrder order,int status);
}
