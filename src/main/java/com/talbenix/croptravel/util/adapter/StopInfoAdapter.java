/*
 * Draws a train's stop list with one row per stop, showing a station marker, name, arrival,
 * departure and stay time. Marker styling comes from each stop's stationTag: 1 gets the orange
 * start badge, 2 the green arrival badge, and any other value a two-digit sequence number.
 * Separately, the first and last positions replace one time column with origin or terminus text.
 * Exceptions during binding are printed, and the current view is returned.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwayStopInfo;
import com.talbenix.croptravel.R;

public class StopInfoAdapter extends BaseListAdapter<RailwayStopInfo>{

    /**
     * Scratch slot for the stop being bound; it is overwritten on each getView call.
     */
    private RailwayStopInfo currentStop;
    
    /**
     * Created once from the activity and reused for every inflation.
     */
    private LayoutInflater inflater;
    
    public StopInfoAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            int passColor = activity.getResources().getColor(R.color.green);
            int minorColor = activity.getResources().getColor(R.color.font_minor_color);
            int bgColor = activity.getResources().getColor(R.color.activity_bg_color);
            int grayStationNoColor = activity.getResources().getColor(R.color.font_light_gray);
            
            currentStop = super.items.get(position);
            // Discarded when a recycled view supplies its own holder through the tag.
            StopInfoViewHolder holder = new StopInfoViewHolder(this);
            
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_stop_info, null);
                holder.stationNoView = (TextView) view.findViewById(R.id.stop_info_station_no_tv);
                holder.stationNameView = (TextView) view.findViewById(R.id.stop_info_station_name_tv);
                holder.arrTimeView = (TextView) view.findViewById(R.id.stop_info_arr_time_tv);
                holder.setOffTimeView = (TextView) view.findViewById(R.id.stop_info_setoff_time_tv);
                holder.stayTimeView = (TextView) view.findViewById(R.id.stop_info_stay_time_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (StopInfoViewHolder) view.getTag();
            }
            
            // stationTag and position are checked separately. A stop tagged 1 in the middle of the
            // list still gets the start badge, and the origin text at position 0 appears whatever
            // its tag is.
            if (currentStop.stationTag == 1) {
                // 出发站
                holder.stationNoView.setBackgroundResource(R.drawable.shap_orange_circle);
                holder.stationNoView.setTextColor(bgColor);
                holder.stationNameView.setTextColor(Color.RED);
                holder.setOffTimeView.setTextColor(Color.RED);
                holder.arrTimeView.setTextColor(minorColor);
                // This overrides the bgColor set above, so the badge text ends up opaque white.
                holder.stationNoView.setTextColor(0xffffffff);
                holder.stationNoView.setText("出");
            } else if (currentStop.stationTag == 2) {
                // 达到站
                holder.stationNoView.setTextColor(bgColor);
                holder.stationNoView.setBackgroundResource(R.drawable.shap_green_circle);
                holder.stationNameView.setTextColor(passColor);
                holder.arrTimeView.setTextColor(passColor);
                // As in the start branch, opaque white replaces the bgColor set at the top of this
                // branch.
                holder.stationNoView.setTextColor(0xffffffff);
                holder.stationNoView.setText("到");
            } else {
                // 经过站
                holder.stationNoView.setTextColor(grayStationNoColor);
                // Resource 0 clears any badge background left on a recycled row.
                holder.stationNoView.setBackgroundResource(0);
                holder.stationNameView.setTextColor(minorColor);
                holder.setOffTimeView.setTextColor(minorColor);
                holder.arrTimeView.setTextColor(minorColor);
                // Numbers are 1-based and padded to two digits: position 0 shows 01, position 8
                // shows 09, and position 9 shows 10.
                if (position < 9) {
                    holder.stationNoView.setText("0" + (position + 1));
                } else {
                    holder.stationNoView.setText(String.valueOf(position + 1));
                }
            }
            holder.stationNameView.setText(currentStop.stationName);
            
            // This test comes before the last-stop test, so a one-item list is treated as the
            // origin.
            if (position == 0) {// 第一站
                holder.arrTimeView.setText("始发站");
                holder.stayTimeView.setText("-");
                holder.setOffTimeView.setText(currentStop.setOffTime);
            } else if (position == super.items.size() - 1) {// 最后一站
                // The last stop's arrival column shows arrTime, and its departure column is
                // labeled as the terminus.
                holder.arrTimeView.setText(currentStop.arrTime);
                holder.setOffTimeView.setText("终点站");
                holder.stayTimeView.setText("-");
            } else {// 其他站
                holder.arrTimeView.setText(currentStop.arrTime);
                holder.setOffTimeView.setText(currentStop.setOffTime);
                // The stay time is appended with the minutes suffix, e.g. 5 becomes 5分.
                holder.stayTimeView.setText( currentStop.stationStayTime + "分");
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
