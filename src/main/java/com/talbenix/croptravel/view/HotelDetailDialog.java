/*
 * Presents one room offer in a title-less dialog built from a room description and a bed and price
 * record. onCreate sets the layout, looks up the views in initView and fills them once in
 * initData. Later changes to the two records are not shown. The close icon cancels the dialog. The
 * order button hands the bed record to the listener from setOnBookClickListener, which must be set
 * before that button is tapped because onClick calls it without a null check.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.HotelRoomBaseInfo;
import com.talbenix.croptravel.model.response.HotelBedInfo;
import com.talbenix.croptravel.util.adapter.OnBookClickListener;
import com.talbenix.croptravel.util.StringUtils;
import com.squareup.picasso.Picasso;

public class HotelDetailDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private HotelBedInfo mBedInfo;
	private HotelRoomBaseInfo mRoomBaseInfo;
	private OnBookClickListener mBookClickListener;

	private TextView mTvHotelTitie;
	private TextView mTvHotelArea;
	private TextView mTvHotelAddPrice;
	private TextView mTvFloor;
	private TextView mTvBedType;
	private TextView mTvNetwork;
	private TextView mTvPrice;
	
	private ImageView mIvHotelPic;
	private ImageView mIvCancle;
	
	private Button mBtnOrder;
	
	/**
	 * Only stores the two records. Both must be non-null by the time the dialog is first shown,
	 * because initData reads their fields without checks.
	 */
	public HotelDetailDialog(Context context,HotelRoomBaseInfo roomBaseInfo, HotelBedInfo info) {
		super(context);
		mContext = context;
		mRoomBaseInfo = roomBaseInfo;
		mBedInfo = info;
	}
	
	private void initData() {
		String bedPrice = "";
		
		// An extra-bed price of zero is shown as a fixed notice rather than as a free price.
		if(mBedInfo.addBedPrice == 0){
			bedPrice = "不允许加床";
		}else{
			bedPrice = "¥" + mBedInfo.addBedPrice;
		}
		
		mTvHotelTitie.setText(mRoomBaseInfo.roomName);
		// An empty area leaves the view blank; otherwise the square-metre unit is appended, e.g.
		// "25" becomes "25m²". The floor line below works the same way with its own suffix.
		mTvHotelArea.setText(StringUtils.isEmpty(mRoomBaseInfo.bedArea) ? "" : mRoomBaseInfo.bedArea+"m²");
		mTvHotelAddPrice.setText(bedPrice);
		mTvFloor.setText(StringUtils.isEmpty(mRoomBaseInfo.floor) ? "" : mRoomBaseInfo.floor+"楼");
		mTvBedType.setText(mBedInfo.bedTypeName);
		mTvNetwork.setText(mBedInfo.broadNetChargeName);
		SpannableString spannableString = new SpannableString("¥"+mBedInfo.price);  
		// The span runs from index 1 to the end, so the currency sign keeps the view's size and
		// only the digits grow by 20 px. For example, price 388 gives "¥388" with indices 1 to 4
		// enlarged.
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) mTvPrice.getTextSize()+20);
		spannableString.setSpan(sizeSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvPrice.setText(spannableString);
		
		// Without a URL the local drawable is set directly. With one, Picasso shows that same
		// drawable while loading and if the load fails.
		if(StringUtils.isEmpty(mBedInfo.pictureUrl)) {
			mIvHotelPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.login_bg));
		}else {
			Picasso.with(mContext).load(mBedInfo.pictureUrl).placeholder(R.drawable.login_bg).error(R.drawable.login_bg).into(mIvHotelPic);
		}
		
	}
	
	private void initView() {
		mTvHotelTitie = (TextView) findViewById(R.id.tv_hotel_name);
		mTvHotelArea = (TextView) findViewById(R.id.tv_hotel_area);
		mTvHotelAddPrice = (TextView) findViewById(R.id.tv_hotel_add_bed_price);
		mTvFloor = (TextView) findViewById(R.id.tv_hotel_floor);
		mTvBedType = (TextView) findViewById(R.id.tv_hotel_bed_type);
		mTvNetwork = (TextView) findViewById(R.id.tv_hotel_broad);
		mTvPrice = (TextView) findViewById(R.id.tv_hotel_price);
		
		mIvCancle = (ImageView) findViewById(R.id.iv_hotel_dialog_cancel);
		mIvHotelPic = (ImageView) findViewById(R.id.iv_hotel_pic);
		
		mBtnOrder = (Button) findViewById(R.id.btn_hotel_order);
		
		mIvCancle.setOnClickListener(this);
		mBtnOrder.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_hotel_dialog_cancel:
			cancel();
			break;
		case R.id.btn_hotel_order:
			mBookClickListener.onBookClick(null,mBedInfo);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView. initView must run before
		// initData, because initData writes into the views that initView finds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_hotel_detail);
		initView();
		initData();
	}
	
	public void setOnBookClickListener(OnBookClickListener bookClickListener) {
		mBookClickListener = bookClickListener;
	}
}
