/*
 * Feeds an expandable list in which each group is a HotelRoomInfo and its children are that room's
 * roomBedList entries. getGroupView draws the room name, an expand/collapse arrow and a "from"
 * price. getChildView draws each bed offer with its price, pay type, rebate, flags and a book
 * button. Each bind gives the button a new BookClickListener, which forwards to the package-level
 * bookListener field when clicked. Group and child ids are plain positions.
 */
package com.talbenix.croptravel.util.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.response.HotelBedInfo;
import com.talbenix.croptravel.model.response.HotelRoomInfo;
import com.talbenix.croptravel.R;

import java.util.List;

/**
 * 酒店房型和价格列表adapter
 */
public class HotelRoomListAdapter extends BaseExpandableListAdapter{

    /**
     * Kept by reference, so the caller's changes appear after notifyDataSetChanged; getGroupCount
     * counts a null list as zero groups.
     */
    private List<HotelRoomInfo> roomList;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Every BookClickListener reads this at click time, not at bind time, so a value set after
     * rows are bound still takes effect.
     */
    OnBookClickListener bookListener;

    public HotelRoomListAdapter(Context context, List<HotelRoomInfo> roomList) {
        this.context = context;
        this.roomList = roomList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return roomList.get(groupPosition).roomBedList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a group, so child 0 of every group gets id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.hotel_ex_span_list_item, null);
            holder = new ChildViewHolder(this);

            holder.breakfastNetworkText = (TextView) convertView.findViewById(R.id.tv_breakfast_network);
            holder.bedSizeText = (TextView) convertView.findViewById(R.id.tv_bed_size);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.broadbandText = (TextView) convertView.findViewById(R.id.tv_broadband);
            holder.privilegeText = (TextView) convertView.findViewById(R.id.tv_price_privilege);
            holder.payTypeText = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.bookButton = (Button) convertView.findViewById(R.id.btn_book);
            holder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else{
            holder = (ChildViewHolder) convertView.getTag();
        }

        HotelRoomInfo roomInfo = roomList.get(groupPosition);
        final HotelBedInfo bedInfo = roomInfo.roomBedList.get(childPosition);

        holder.breakfastNetworkText.setText(bedInfo.breakfastName + " " + bedInfo.broadNetChargeName);
        holder.bedSizeText.setText(bedInfo.bedTypeName);
        // The text is cleared first because append adds to whatever a recycled row still holds.
        // The price then follows "¥".
        holder.priceText.setText("");
        holder.priceText.append("¥");
        SpannableString priceString = new SpannableString(bedInfo.price);
        // The span size comes from privilegeText's current text size, not priceText's, plus 15 px;
        // e.g. a 30 px privilege size gives a 45 px price.
        priceString.setSpan(new AbsoluteSizeSpan(Math.round(holder.privilegeText.getTextSize()) + 15), 0, bedInfo.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.append(priceString);
        // payType 1 shows "预付" with the "立减" label. Otherwise isGuarantee 1 shows "担保", and any
        // other value shows "到付"; both of these use the "返" label.
        if (bedInfo.payType == 1){
            holder.payTypeText.setText("预付");
            holder.payTypeText.setTextColor(context.getResources().getColor(R.color.font_underliner_color));
            holder.payTypeText.setBackgroundResource(R.drawable.hotel_book_background_pre_pay);
            holder.privilegeText.setText("立减  ");
        } else{
            if (bedInfo.isGuarantee == 1){
                holder.payTypeText.setText("担保");
                holder.payTypeText.setTextColor(context.getResources().getColor(R.color.green));
                holder.payTypeText.setBackgroundResource(R.drawable.hotel_book_background_guarantee);
            } else{
                holder.payTypeText.setText("到付");
                holder.payTypeText.setTextColor(context.getResources().getColor(R.color.light_blue));
                holder.payTypeText.setBackgroundResource(R.drawable.hotel_book_background_arrive_pay);
            }
            holder.privilegeText.setText("返  ");
        }

        // The rebate amount is appended after the label set above, at 6 px above privilegeText's
        // size; e.g. label "返  " and privilegePrice "20" give "返  ¥20".
        AbsoluteSizeSpan smallPrivilege = new AbsoluteSizeSpan(Math.round(holder.privilegeText.getTextSize())
                + 6);
        SpannableString privilegeText = new SpannableString("¥"
                + bedInfo.privilegePrice);
        privilegeText.setSpan(smallPrivilege, 0, privilegeText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.privilegeText.append(privilegeText);

        // Only the exact string "0" hides the rebate text; any other value, such as "0.00", leaves
        // it visible.
        if ("0".equals(bedInfo.privilegePrice)){
            holder.privilegeText.setVisibility(View.GONE);
        } else{
            holder.privilegeText.setVisibility(View.VISIBLE);
        }

        // The last child of a group gets no divider.
        if (childPosition == roomList.get(groupPosition).roomBedList.size() - 1){
            holder.divider.setVisibility(View.GONE);
        } else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        // broadbandText is shown only when confirmIntime is the string "1".
        if ("1".equals(bedInfo.confirmIntime)){
            holder.broadbandText.setVisibility(View.VISIBLE);
        } else{
            holder.broadbandText.setVisibility(View.GONE);
        }

        // With fewer than one saleable room, the button is disabled and the pay-type text is
        // overwritten with "满房". The colour and background chosen above are kept.
        if (bedInfo.saleableRooms < 1){
            holder.bookButton.setBackgroundResource(R.drawable.btn_hotel_book_disable);
            holder.bookButton.setEnabled(false);
            holder.payTypeText.setText("满房");
        } else{
            holder.bookButton.setBackgroundResource(R.drawable.btn_hotel_book_selector);
            holder.bookButton.setEnabled(true);
        }

        // A new listener on each bind means a recycled button always books the offer it currently
        // shows.
        holder.bookButton.setOnClickListener(new BookClickListener(this, roomInfo, bedInfo));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return roomList.get(groupPosition).roomBedList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return roomList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return roomList == null ? 0 : roomList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.hotel_ex_list_item, null);
            holder = new GroupViewHolder(this);

            holder.productNameText = (TextView) convertView
                    .findViewById(R.id.tv_product_name);
            holder.productPriceText = (TextView) convertView
                    .findViewById(R.id.tv_product_price);
            holder.productIcon = (ImageView) convertView.findViewById(R.id.tv_product_icon);
            convertView.setTag(holder);
        } else{
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded){
            holder.productIcon.setImageResource(R.drawable.hotel_detail_down);
        } else{
            holder.productIcon.setImageResource(R.drawable.hotel_detail_right);
        }

        holder.productNameText
                .setText(roomList.get(groupPosition).hotelRoomBaseInfo.roomName);

        // Builds "¥" + minPrice + "起"; e.g. minPrice "300" gives "¥300起". The span from index 1 to
        // length-1 enlarges "300" by 20 px, and the last character "起" is grey.
        SpannableString productPriceText = new SpannableString("¥"
                + roomList.get(groupPosition).minPrice + "起");

        AbsoluteSizeSpan bigPrice = new AbsoluteSizeSpan((int) holder.productPriceText
                .getTextSize() + 20);
        int length = productPriceText.length();
        productPriceText.setSpan(bigPrice, 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        productPriceText.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(R.color.gray)), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.productPriceText.setText(productPriceText);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
