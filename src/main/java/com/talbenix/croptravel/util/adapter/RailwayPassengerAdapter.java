/*
 * Binds each passenger in the inherited items list to an item_raiway_pass row. getView inflates a
 * row once and caches its five text views in a RailwayPassengerViewHolder kept in the row tag. It
 * then maps the passenger type and ID type codes to Chinese labels and builds the coach and seat
 * text from two separate fields.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.R;

/**
 * Shows one row per passenger: name, ID type and number, passenger type, and coach and seat.
 */
public class RailwayPassengerAdapter extends BaseListAdapter<Passenger>{
    
    private LayoutInflater inflater;
    
    public RailwayPassengerAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must lie within items, the list kept by BaseListAdapter.
        Passenger passenger = super.items.get(position);
        
        RailwayPassengerViewHolder viewHolder;
        // A new row is inflated once and its child views are cached in the holder. Recycled rows
        // get the holder back from the tag.
        if(convertView==null){
            viewHolder = new RailwayPassengerViewHolder(this);
            convertView = inflater.inflate(R.layout.item_raiway_pass, null);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.detail_passenger_name);
            viewHolder.idView = (TextView)convertView.findViewById(R.id.detail_id);
            viewHolder.idTypeView = (TextView)convertView.findViewById(R.id.detail_id_type);
            viewHolder.insuranceView = (TextView)convertView.findViewById(R.id.detail_passenger_insuance);
            viewHolder.seatView = (TextView)convertView.findViewById(R.id.seat_no_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RailwayPassengerViewHolder) convertView.getTag();
        }
        
        // The name and ID number are copied straight from the passenger, with no formatting.
        viewHolder.nameView.setText(passenger.name);
        // pType "0" shows adult and "1" shows child. Any other value sets no text here.
        if("0".equalsIgnoreCase(passenger.pType)) {
            // The passenger type goes into insuranceView. A null pType matches neither branch,
            // because equalsIgnoreCase returns false for null.
            viewHolder.insuranceView.setText("成人");
        } else if("1".equalsIgnoreCase(passenger.pType)) {
            viewHolder.insuranceView.setText("儿童");
        }
        String idTypeName = "";
        // Codes 1 to 6 map to a document name. Any other code leaves the type blank.
        switch (passenger.idType) {
        case 1:
            idTypeName = "身份证";
            break;
        case 2:
            idTypeName = "护照";
            break;
        case 3:
            idTypeName = "军官证";
            break;
        case 4:
            idTypeName = "士兵证";
            break;
        case 5:
            idTypeName = "台胞证";
            break;
        case 6:
                // Case 6 continues into default, which only breaks, so idTypeName keeps 其他.
                idTypeName = "其他"; 
    
        default:
            break;
        }
        
        // The type text is set on every bind, blank for unknown codes, so a recycled row never
        // keeps an earlier passenger's label.
        viewHolder.idTypeView.setText(idTypeName);
        viewHolder.idView.setText(passenger.idNumber);
        
        String seatInfo = "";
        
        String seatNo = "";
        // A suffix is added only when it is missing. Box "5" and seat "12" give "5车12号", and "5车"
        // stays as it is. An empty part adds nothing.
        if (!StringUtils.isEmpty(passenger.trainBoxNo)) {
            seatNo = passenger.trainBoxNo.contains("车") ? passenger.trainBoxNo : passenger.trainBoxNo + "车"; 
        }
        
        String seatId = "";
        if (!StringUtils.isEmpty(passenger.seatNo)) {
            seatId = passenger.seatNo.contains("号") ? passenger.seatNo : passenger.seatNo + "号";
        }
        // When both parts are empty, seatInfo is an empty string and the seat view is cleared.
        // With only seat "12" the text is "12号".
        seatInfo = seatNo + seatId;
        viewHolder.seatView.setText(seatInfo);
        return convertView;
    }

}
