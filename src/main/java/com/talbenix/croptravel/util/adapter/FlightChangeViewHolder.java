/*
 * Caches the seven text views of one flight change row with the adapter that created it.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class FlightChangeViewHolder {
	final FlightChangeAdapter adapter;
	TextView datetime;
	TextView place;
	TextView flight;
	TextView startTime;
	TextView changeTime;
	TextView passengers;
	TextView reason;
	
	FlightChangeViewHolder(FlightChangeAdapter adapter){
		this.adapter = adapter;
	}
	
}
