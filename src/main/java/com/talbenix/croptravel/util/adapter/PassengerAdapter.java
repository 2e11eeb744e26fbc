/*
 * Fills passenger detail rows from the items of BaseListAdapter, reusing rows through a TextHolder
 * kept in each view's tag. Each row shows the name, a ticket-type label joined with insurance
 * text, an ID-type label and the ID number.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.R;

/**
 *
 * @Description: 乘客明细列表的适配器
 */
public class PassengerAdapter extends BaseListAdapter<Passenger> {
	private LayoutInflater inflater;

	public PassengerAdapter(Activity context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Passenger passenger = items.get(position);
		// A new holder is made only with a new view; a recycled view brings back the holder set as
		// its tag.
		TextHolder holder = null;
		if (convertView == null) {
			holder = new TextHolder();
			convertView = inflater.inflate(R.layout.detail_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.detail_passenger_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.detail_id);
			holder.valueView = (TextView)convertView.findViewById(R.id.detail_id_type);
			holder.extraView = (TextView) convertView.findViewById(R.id.detail_passenger_insuance);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}

		holder.titleView.setText(passenger.name);

		// pType "0" gives the adult label and "1" the child label; any other value, null included,
		// leaves the label empty.
		String ptypeStr = "";
		if("0".equalsIgnoreCase(passenger.pType)){
			ptypeStr = "成人票";
		}else if("1".equalsIgnoreCase(passenger.pType)){
			ptypeStr = "儿童票";
		}

		// A missing insurance and a KeyID of "0" both show zero insurance copies; any other KeyID
		// shows RealPrice after ValueUtils.trimTrailingZeros as an amount.
		if(null == passenger.Insurance ){
			holder.extraView.setText(ptypeStr +"(保险0份)");
		}else if(passenger.Insurance.KeyID.equals("0") ){
			holder.extraView.setText(ptypeStr +"(保险0份)");
		}else{
			holder.extraView.setText(ptypeStr +"(保险" + com.talbenix.croptravel.util.ValueUtils.trimTrailingZeros(passenger.Insurance.RealPrice+"") + "元)");
		}

		String idTypeStr = "";
		// Only idType 1 to 6 have labels; any other value leaves the ID-type field empty.
		switch (passenger.idType) {
		case 1:
			idTypeStr = "身份证";
			break;
		case 2:
			idTypeStr = "护照";
			break;
		case 3:
			idTypeStr = "军官证";
			break;
		case 4:
			idTypeStr = "士兵证";
			break;
		case 5:
			idTypeStr = "台胞证";
			break;
		case 6:
			idTypeStr = "其他";
			break;
		}
		holder.valueView.setText(idTypeStr);
		// subtitleView holds the ID number, while valueView above holds the ID-type label.
		holder.subtitleView.setText(passenger.idNumber);
		return convertView;
	}
}
