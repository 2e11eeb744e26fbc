/*
 * Binds flight order summaries (OrderBaseInfoParam) to list rows. getView inflates a row once and
 * caches its views in an OrderViewHolder tag. It then fills in the order time, cities, times,
 * passengers, flight number, PNR and a coloured status. setData puts the list in and getData reads
 * it back through BaseListAdapter.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.R;

/**
 * 机票订单列表adapter
 */
public class OrderListAdapter extends BaseListAdapter<OrderBaseInfoParam> {

    /**
     * The activity passed to the constructor, kept as a Context for inflating rows and looking up
     * status colours.
     */
    private Context context = null;

    public OrderListAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    /**
     * The order list screen's name for setItems: keeps the given list by reference.
     */
    public void setData(java.util.List<OrderBaseInfoParam> data) {
        setItems(data);
    }

    public java.util.List<OrderBaseInfoParam> getData() {
        return getItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.norder_item, null);
            holder = new OrderViewHolder(this);

            holder.dateTimeText = (TextView) convertView.findViewById(R.id.order_item_text_datetime);
            holder.offPlaceText = (TextView) convertView.findViewById(R.id.order_item_off_place_tv);
            holder.offTimeText = (TextView) convertView.findViewById(R.id.order_item_off_time_tv);
            holder.passengersText = (TextView) convertView.findViewById(R.id.order_item_passenger_tv);
            holder.flightNumText = (TextView) convertView.findViewById(R.id.order_item_text_flight);
            holder.arrivePlaceText = (TextView) convertView.findViewById(R.id.order_arrive_place_tv);
            holder.arriveTimeText = (TextView) convertView.findViewById(R.id.order_item_arrive_time_tv);
            holder.pnrText = (TextView) convertView.findViewById(R.id.order_item_text_pnr);
            holder.statusText = (TextView) convertView.findViewById(R.id.order_item_status_tv);

            convertView.setTag(holder);
            AppLog.i("HY", "getView............");
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        OrderBaseInfoParam vo = items.get(position);

        // 下单时间

        String createTime = vo.createTime;
        // Every "T" in createTime is replaced by a space before DateUtil.formatDateTime runs; a
        // string without "T" is formatted unchanged.
        if (createTime.indexOf("T") != -1) {
            createTime = createTime.replace("T", " ");
            holder.dateTimeText.setText("下单时间：" + DateUtil.formatDateTime(createTime));
        } else {
            holder.dateTimeText.setText("下单时间：" + DateUtil.formatDateTime(vo.createTime));
        }

        // 出发城市
        holder.offPlaceText.setText(vo.takeofftCity);

        // 出发时间
        String takeoffTime = DateUtil.convertFormat("yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd HH:mm", vo.takeoffTime);
        // Takeoff and arrival times are converted from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd HH:mm"
        // by DateUtil.convertFormat.
        holder.offTimeText.setText(takeoffTime);

        // 乘机人名字
        holder.passengersText.setText("乘机人:");
        // 乘机人有时
        if (!StringUtils.isEmpty(vo.passengerNames)) {
            // The "乘机人:" placeholder stays when passengerNames is empty. Otherwise the names
            // replace it: "A,B,C" shows "A等3人", and a single name shows as given.
            String[] pNames = vo.passengerNames.split(",");
            if (pNames != null) {
                int le = pNames.length;
                String pas = null;
                if (le == 1) {
                    pas = vo.passengerNames;
                } else {
                    pas = pNames[0] + "等" + le + "人";
                }

                holder.passengersText.setText(pas);
            }
        }
        AppLog.i("HY", "乘机人............");
        // 航班号
        holder.flightNumText.setText(vo.flightNum + "(单程)");

        // PNR编码
        if (StringUtils.isEmpty(vo.pnrCode) || vo.orderStatus == 0
                || vo.orderStatus == 6 || vo.orderStatus == 7) {
            // The PNR is blank when pnrCode is empty or orderStatus is 0, 6 or 7; clearing it
            // keeps a recycled row from showing an earlier order's code.
            holder.pnrText.setText("");
        } else {
            holder.pnrText.setText("PNR编码:" + vo.pnrCode);
        }

        // 到达城市
        holder.arrivePlaceText.setText(vo.arrCity);

        // 到达时间
        String arriveTime = DateUtil.convertFormat("yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd HH:mm", vo.arrTime);
        holder.arriveTimeText.setText(arriveTime);

        // 订单状态

        int status = vo.orderStatus;
        // The colour comes from OrderBaseInfoParam.getOrderStatusColor for the numeric status,
        // while the text is the order's own orderStatusString.
        holder.statusText.setTextColor(OrderBaseInfoParam.getOrderStatusColor(context, status));
        holder.statusText.setText(vo.orderStatusString);
        AppLog.i("HY", "............");

        return convertView;
    }

}
