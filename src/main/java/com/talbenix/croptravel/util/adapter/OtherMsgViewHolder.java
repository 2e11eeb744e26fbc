/*
 * Caches the four child views of one message row so OtherMsgAdapter can refill recycled rows.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OtherMsgViewHolder{
	final OtherMsgAdapter adapter ;

    ImageView  icon;
	TextView   title;
	TextView   time;
	TextView   desc;

	OtherMsgViewHolder(OtherMsgAdapter a) {
		adapter = a;	
	}

}
