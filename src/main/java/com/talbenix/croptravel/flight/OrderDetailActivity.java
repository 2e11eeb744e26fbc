/*
 * Shows one flight order's details and starts payment for it. The order arrives in one of two
 * ways. A serialized OrderInfoData extra is rendered at once by bindOrderData. A TicketMsg from a
 * notification instead dismisses that notification and requests the detail over the network
 * through OrderDetailCallback. While bindOrderData renders voyages it also copies flight fields
 * into the shared orderInfo, which createPayItemView and the cashier read later, so payment
 * depends on an order having been bound first. The cashier's result comes back as a broadcast
 * whose receiver is registered in onCreate and removed in onDestroy.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.PayResultReceiver;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.model.response.OrderInfoData;
import com.talbenix.croptravel.model.response.TicketMsg;
import com.talbenix.croptravel.model.response.VoyageResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.view.BadgeView;
import com.talbenix.croptravel.view.FlightCaPopupView;
import com.talbenix.croptravel.view.TabLayoutActivity;
import com.pay.cashierlib.model.Account;
import com.pay.cashierlib.model.MerchantInfo;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.model.Product;
import com.pay.cashierlib.flow.CashierConfig;
import com.talbenix.croptravel.util.location.LocationHolder;


import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews; onNewIntent uses it without recreating it, so it relies on onCreate
     * having reached initViews.
     */
    private OrderDetailViews viewHolder;
    /**
     * After loadIntentData, at most one of this and ticketMsg is non-null, because a notification
     * extra clears it; both are null when neither extra is present.
     */
    OrderInfoData orderInfoData = null;
    private RelativeLayout payButton;
private    PayResultReceiver payResultReceiver;
    private TicketMsg ticketMsg = null;
    /**
     * Filled field by field in fillVoyageView; with several voyages each one overwrites the
     * previous, so the last voyage's values are the ones the pay screen shows.
     */
    private OrderInfo orderInfo;
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        try
        {
            setContentView( R.layout.activity_order_details );
            payButton = (RelativeLayout) findViewById( R.id.order_detail_layout_pay_sure );
            payButton.setOnClickListener(this);
            // Passing null makes loadIntentData read getIntent(); the branch below depends on
            // which of the two fields it set.
            loadIntentData( null );

            initViews();
            // Containers are emptied so that they hold only the rows bindOrderData adds.
            viewHolder.voyageLayout.removeAllViews();
            viewHolder.passengersLayout.removeAllViews();

            // Order data alone is rendered directly; a notification alone is cancelled, re-fetched
            // and given its pay-tip state; with neither, nothing is rendered and the views keep
            // the defaults set in initViews.
            if ( orderInfoData != null && ticketMsg == null )
            {
                bindOrderData();
            }
            else if( ticketMsg != null && orderInfoData == null )
            {
                cancelNotify();
                requestOrderDetail();
                showPayTips();
            }
            // Runs on every open, so each visit lowers the unread badge count by one.
            checkNotifyMsg();
            // This action equals the resultAction that buildPayOrder sets, which is how the
            // cashier's result broadcast reaches PayResultReceiver.
            IntentFilter intentFilter = new IntentFilter("com.buiness.pay.result");
            payResultReceiver = new PayResultReceiver();
            registerReceiver(payResultReceiver, intentFilter);
        }
        catch ( Exception e )
        {
            AnalyticsHelper.reportException(activity, e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration is the last step of onCreate's try block, so if an earlier step threw the
        // receiver was never created and must not be unregistered.
        if (payResultReceiver!=null){
            unregisterReceiver(payResultReceiver);
        }

    }
    /**
     * Repeats onCreate's dispatch for a new intent while reusing the existing views and receiver;
     * clearing the containers first keeps rows from an earlier order from piling up.
     */
    @Override
    protected void onNewIntent( Intent intent )
    {
        AppLog.logInfoTagged( "OrderDetailActivity", "onNewIntent start" );
        try
        {
            viewHolder.voyageLayout.removeAllViews();
            viewHolder.passengersLayout.removeAllViews();
            loadIntentData( intent );
            
            if ( orderInfoData != null && ticketMsg == null )
            {
                bindOrderData();
            }
            else if( ticketMsg != null && orderInfoData == null )
            {
                cancelNotify();
                requestOrderDetail();
                showPayTips();
            }
            checkNotifyMsg();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
        AppLog.logInfoTagged( "OrderDetailActivity", "onNewIntent end" );
    }
    
    /**
     * Resets both fields before reading so values from a previous intent never survive. An intent
     * without extras makes getExtras() return null, and the resulting exception lands in the
     * caller's catch block.
     */
    private void loadIntentData( Intent intent )
    {
        if( intent == null )
            intent = getIntent();
        
        orderInfoData = null;
        ticketMsg = null;
        ticketMsg = ( TicketMsg ) intent.getExtras().getSerializable( "notifyResult" );
        orderInfoData = ( OrderInfoData ) intent.getSerializableExtra( "orderinfo" );
        
        // A notification takes precedence: even if an order object also came along, the
        // notification path is used.
        if( ticketMsg != null )
        {
            orderInfoData = null;
        }
    }
    
    /**
     * A non-zero status hides the pay tip and shows the bottom frame; status 0 leaves the frame
     * hidden as initViews set it.
     */
    private void showPayTips()
    {
        if( ticketMsg.orderStatus != 0 )
        {
            viewHolder.payTipsText.setVisibility( View.GONE );
            viewHolder.frameLayout.setVisibility( View.VISIBLE );
        }
    }
    
    /**
     * Builds the request body from the notification's fields, adding Tel only when it is
     * non-empty; the response is handled by OrderDetailCallback, which is given this activity.
     */
    private void requestOrderDetail()
    {
        JSONObject requestParams = new JSONObject();
        requestParams.put( "OrderNo", ticketMsg.orderId );
        requestParams.put( "NotifyType", ticketMsg.notifyMsgType );
        
        if( !StringUtils.isEmpty( ticketMsg.tel ) )
            requestParams.put( "Tel", ticketMsg.tel );
        
        String jsonString = requestParams.toString();
        AppLog.logInfoTagged( "OrderDetailActivity", "getOrderDetailRequest jsonString=" + jsonString );
        NetRequestManager.sendRequest( this, jsonString, "OrderDetailAid", new OrderDetailCallback( this ) );
    }
    
    /**
     * An id of 0 is taken to mean there is no posted notification to cancel.
     */
    private void cancelNotify()
    {
        if( ticketMsg.id != 0 )
        {
            NotificationManager manager = ( NotificationManager ) getSystemService( NOTIFICATION_SERVICE );
            AppLog.logInfoTagged( "OrderDetailActivity", "cancelNotify mNotifyResult.notifyID=" + ticketMsg.notifyID );
            manager.cancel( ticketMsg.id );
        }
    }

    /**
     * Binds every view into viewHolder and hides the refund/change bar, the bottom frame and the
     * notify bar; bindOrderData reveals them later according to the order status.
     */
    @SuppressLint( "CutPasteId" )
    private void initViews()
    {
        viewHolder = new OrderDetailViews( this );
        
        setTitleRes( R.string.order_detail_title );
        setRightButtonVisible( true );
        setRightButtonDrawable( R.drawable.order_details_tel );
        
        viewHolder.priceText = ( TextView ) findViewById( R.id.order_details_text_prices );
        viewHolder.priceShowText = ( TextView ) findViewById( R.id.order_details_text_price_show );
        viewHolder.statusText = ( TextView ) findViewById( R.id.order_details_text_status );
        viewHolder.numberText = ( TextView ) findViewById( R.id.order_details_text_number );
        viewHolder.abolishTicketText = ( TextView ) findViewById( R.id.order_details_text_abolish_ticket );
        viewHolder.abolishTicketLayout = ( LinearLayout ) findViewById( R.id.order_detail_layout_abolish_ticket );
        viewHolder.nameTelText = ( TextView ) findViewById( R.id.order_details_text_name_tel );
        viewHolder.addressText = ( TextView ) findViewById( R.id.order_details_text_address );
        viewHolder.payTipsText = ( TextView ) findViewById( R.id.order_details_text_pay_tips );
        viewHolder.addressLayout = ( LinearLayout ) findViewById( R.id.order_details_layout_address );
        viewHolder.passengersLayout = ( LinearLayout ) findViewById( R.id.order_details_layout_passengers );
        viewHolder.voyageLayout = ( LinearLayout ) findViewById( R.id.order_details_layout_voyage );
        viewHolder.frameLayout = ( LinearLayout ) findViewById( R.id.order_detail_frame );

        viewHolder.backmealLayout = ( RelativeLayout ) findViewById( R.id.order_detail_layout_backmeal );
        viewHolder.btmNotifyLayout = ( RelativeLayout ) findViewById( R.id.order_detail_layout_btm_notify );
        viewHolder.notifyTicketText = ( TextView ) findViewById( R.id.order_details_text_notify_ticket );
        
        viewHolder.backmealLayout.setVisibility( View.GONE );
        viewHolder.frameLayout.setVisibility( View.GONE );
        viewHolder.btmNotifyLayout.setVisibility( View.GONE );
        
        viewHolder.backmealLayout.setOnClickListener( this );
        viewHolder.btmNotifyLayout.setOnClickListener( this );
    }

    /**
     * Renders the whole order and, through addVoyageViews, rebuilds orderInfo, which the pay
     * screen reads. Assumes orderBase, listPassengers and contact are non-null.
     */
    final void bindOrderData()
    {
        orderInfo = new OrderInfo();
        // Both amounts are truncated, not rounded: priceSum 1230.8 plus MailingFee 20.5 gives
        // (int)(1230 + 20.5) = 1250, shown as "￥1250".
        int price = (int)orderInfoData.priceSum;
        if (orderInfoData.delivery != null)
        {
            price = (int)(price + orderInfoData.delivery.MailingFee);
        }
        String str = "￥" + price;
        String s = "￥" + price;
        String priceShowStr = getString( R.string.order_details_price_show );
        int textColor = getResources().getColor( R.color.font_underliner_color );
        // With a discount, a formatted note using printMoney and freeMoney is appended. The spans
        // cover only the leading "￥1250" part: the colour runs from index 0 and the 1.5x size from
        // index 1, so it enlarges the digits but not the currency sign.
        if ( orderInfoData.freeMoney > 0 )
        {
            s += String.format( priceShowStr, (int)orderInfoData.printMoney, (int)orderInfoData.freeMoney );
            SpannableString spannableString = new SpannableString( s );
            spannableString.setSpan( new RelativeSizeSpan( 1.5f ), 1, str.length(), 0 );
            spannableString.setSpan( new ForegroundColorSpan( textColor ), 0, str.length(), 0 );
            viewHolder.priceText.setText( spannableString );
        }
        else
        {
            SpannableString spannableString = new SpannableString( str );
            spannableString.setSpan( new RelativeSizeSpan( 1.5f ), 1, str.length(), 0 );
            spannableString.setSpan( new ForegroundColorSpan( textColor ), 0, str.length(), 0 );
            viewHolder.priceText.setText( spannableString );
        }
        
        viewHolder.statusText.setTextColor( OrderBaseInfoParam.getOrderStatusColor( activity, orderInfoData.orderBase.orderStatus ) );
        viewHolder.statusText.setText( orderInfoData.orderBase.orderStatusString );
        viewHolder.statusText.invalidate();
        viewHolder.numberText.setText( orderInfoData.orderBase.id );
        // The invalid-ticket row is hidden entirely when no time is given.
        if( !StringUtils.isEmpty( orderInfoData.invalidTicketTime ) )
        {
            viewHolder.abolishTicketText.setText( orderInfoData.invalidTicketTime );
        }
        else
        {
            viewHolder.abolishTicketLayout.setVisibility( View.GONE );
        }
        
        // One inflated row per passenger. pType "0" shows adult and "1" shows child; any other
        // value leaves the type text empty.
        for ( Passenger passengers : orderInfoData.listPassengers )
        {
            View v = LayoutInflater.from( activity ).inflate( R.layout.order_details_passengers_item, null );
            OrderDetailSubViews itemViews = new OrderDetailSubViews( this );
            itemViews.idNumText = ( TextView ) v.findViewById( R.id.order_detail_item_text_id_num );
            itemViews.ticketNumText = ( TextView ) v.findViewById( R.id.order_detail_item_text_ticketnum );
            itemViews.nameText = ( TextView ) v.findViewById( R.id.order_detail_item_text_name );
            itemViews.typeText = ( TextView ) v.findViewById( R.id.order_detail_item_text_type );
            itemViews.idTypeText = ( TextView ) v.findViewById( R.id.order_detail_item_text_id_type );
            itemViews.ticketLayout = ( LinearLayout ) v.findViewById( R.id.order_detail_item_layout_ticket );
            
            itemViews.idNumText.setText( passengers.idNumber );
            itemViews.nameText.setText( passengers.name );
            AppLog.logInfoTagged("debug", "initData passengers.pType=" + passengers.pType);
            if ( "0".equals( passengers.pType ) )
            {
                itemViews.typeText.setText( getString( R.string.adult ) );
            }
            else if("1".equals( passengers.pType ))
            {
                itemViews.typeText.setText( getString( R.string.child ) );
            }
            itemViews.idTypeText.setText( Passenger.getIdTypeResId( passengers.idType ) );
            // The ticket number is cleared first and filled only when present.
            itemViews.ticketNumText.setText( "" );
            if ( !StringUtils.isEmpty( passengers.ticketNum ) )
            {
                itemViews.ticketNumText.setText( passengers.ticketNum );
            }
            viewHolder.passengersLayout.addView( v );
        }
        viewHolder.nameTelText.setText( orderInfoData.contact.getName() + "    " + orderInfoData.contact.getTel() );
        
        if ( orderInfoData.delivery != null )
        {
            viewHolder.addressText.setText( orderInfoData.delivery.address );
        }
        addVoyageViews();
        viewHolder.payTipsText.setVisibility( View.GONE );
        
        // Status 0 shows the frame, pay tip and pay button. Status 2 shows the frame, the
        // refund/change bar and the notify-passenger bar. Any other status keeps the hidden
        // defaults from initViews.
        int status = orderInfoData.orderBase.orderStatus;
        if ( status == 0 )
        {
            viewHolder.frameLayout.setVisibility( View.VISIBLE );
            viewHolder.payTipsText.setVisibility( View.VISIBLE );
            payButton.setVisibility(View.VISIBLE);
            viewHolder.btmNotifyLayout.setVisibility( View.GONE );
        }
        if ( status == 2 )
        {
            viewHolder.frameLayout.setVisibility( View.VISIBLE );
            if( orderInfoData.orderBase.orderStatus == 2 )
                viewHolder.backmealLayout.setVisibility( View.VISIBLE );
            viewHolder.btmNotifyLayout.setVisibility( View.VISIBLE );
        }
        
        // Joins ticket numbers with newlines, skipping empty ones. The separator is decided by
        // position, so for tickets A, B and an empty third the text is "A\nB\n".
        int len = orderInfoData.listPassengers.size();
        StringBuilder sb = new StringBuilder();
        
        for ( int i = 0; i < len; i++ )
        {
            if( !StringUtils.isEmpty( orderInfoData.listPassengers.get( i ).ticketNum ) )
            {
                if ( i != len - 1 )
                    sb.append( orderInfoData.listPassengers.get( i ).ticketNum ).append( "\n" );
                else
                    sb.append( orderInfoData.listPassengers.get( i ).ticketNum );
            }
        }
        
        viewHolder.notifyTicketText.setText( sb.toString() );
    }

    /**
     * Returns early when there are no voyages or no passengers; orderInfo then keeps the values
     * new OrderInfo() gave it.
     */
    private void addVoyageViews()
    {
        if( orderInfoData.listVoyage == null )
            return;
        
        if ( orderInfoData.listPassengers.size() <= 0 )
            return;
        
        for ( VoyageResult voyage : orderInfoData.listVoyage )
        {
            OrderDetailViewHolder itemViews = new OrderDetailViewHolder( this );
            View v = LayoutInflater.from( activity ).inflate( R.layout.order_detail_voyage, null );
            itemViews.takeoffPlaceText = ( TextView ) v.findViewById( R.id.order_details_text_takeoff_place );
            itemViews.takeoffTimeText = ( TextView ) v.findViewById( R.id.order_details_text_takeoff_time );
            itemViews.arrPlaceText = ( TextView ) v.findViewById( R.id.order_details_text_arr_place );
            itemViews.arrTimeText = ( TextView ) v.findViewById( R.id.order_details_text_arr_time );
            itemViews.timeText = ( TextView ) v.findViewById( R.id.order_details_text_time );
            itemViews.flightText = ( TextView ) v.findViewById( R.id.order_details_text_flight );
            
            fillVoyageView( v, itemViews, voyage );
        }
    }

    /**
     * Fills one voyage row, mirrors its fields into orderInfo for the pay screen, and appends the
     * row to voyageLayout.
     */
    private void fillVoyageView( View v, OrderDetailViewHolder itemViews, VoyageResult voyage )
    {
        itemViews.takeoffPlaceText.setText( voyage.depCity + " " + voyage.dPort + "机场" + voyage.orgJetQuay );
        itemViews.arrPlaceText.setText( voyage.arrCity + " " + voyage.aPort + "机场" + voyage.desJetQuay );
        orderInfo.depAirport=voyage.dPort;
        orderInfo.arrAirport=voyage.aPort;
        orderInfo.orgJetquay=voyage.orgJetQuay;
        orderInfo.dstJetquay=voyage.desJetQuay;
        orderInfo.orgChCity=voyage.depCity;
        orderInfo.dstChCity=voyage.arrCity;
        itemViews.takeoffTimeText.setText( DateUtil.format( null, "HH:mm", voyage.takeOffTime ) );
        orderInfo.orgTime=DateUtil.format( null, "HH:mm", voyage.takeOffTime );
        itemViews.arrTimeText.setText( DateUtil.format( null, "HH:mm", voyage.arrTime ) );
        orderInfo.dstTime=DateUtil.format( null, "HH:mm", voyage.arrTime );
        itemViews.timeText.setText( DateUtil.formatDate( null, null, voyage.takeOffTime ) );
        orderInfo.orgDate=DateUtil.format( null, "yyyy-MM-dd", voyage.takeOffTime );
        double discount = Double.parseDouble( voyage.discount );
        // The first two characters of the flight number are looked up as the airline code, so
        // "CA1234" looks up "CA"; the discount is parsed and truncated, so "8.5" shows as 8. A
        // non-numeric discount or a flight number shorter than two characters throws here.
        String text = AirLineDao.getInstance( activity ).getAirName( voyage.flightNo.substring( 0, 2 ) ) + voyage.flightNo + " " + voyage.classRemark + " " + ( int ) discount + "折";

        itemViews.flightText.setText( text );
        orderInfo.flightNo=voyage.flightNo;
        orderInfo.airLineName=voyage.flightNo.substring( 0, 2 );
        viewHolder.voyageLayout.addView( v );
    }

    /**
     * Each branch reports an analytics event before acting. The pay branch dereferences
     * orderInfoData, so it needs an order to have been set.
     */
    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
        case R.id.order_detail_layout_backmeal:
            // 退改签
            AnalyticsHelper.reportEvent(activity, "2102", null);
            openActivity( ApplyBackMeal.class );
            break;
        case R.id.order_detail_layout_btm_notify:
            // 通知乘机人
            AnalyticsHelper.reportEvent(activity, "2103", null);
            openNotifyPassenger();
            break;
            case R.id.order_detail_layout_pay_sure:
                //付款
                AnalyticsHelper.reportEvent(activity, "2104", null);
                checkPayParams(orderInfoData.orderBase.id, orderInfoData.oldMoney);
                break;

        default:
            break;
        }
    }
    /**
     * Any exception while preparing or launching the cashier is routed to handlePayError instead
     * of reaching the framework.
     */
    private void checkPayParams(String orderNo , double totalPrice) {
        try {
            String userToken = AppConfig.getToken(activity);
            if (!StringUtils.isEmpty(orderNo) && !(totalPrice <= 0)
                    && !StringUtils.isEmpty(userToken)) {
                showPayCashier();
            } else {
                showPayCashier();
            }
        } catch (Exception e) {
            handlePayError(e);
        }
    }

    /**
     * Reports the error, cancels all pending requests through NetRequestManager, and tells the
     * user to retry.
     */
    private void handlePayError(Exception e) {
        AnalyticsHelper.reportException(activity, e);
        e.printStackTrace();
        NetRequestManager.cancelRequests();
        ToastUtils.show(activity,"支付方式获取错误，请重试");
    }
    /**
     * 跳转通知乘机人页面
     */
    private void openNotifyPassenger(){
        // Passes the whole order plus notify type 2 to NotifyPassengerActivity.
        Intent intent = new Intent( this, NotifyPassengerActivity.class );
        intent.putExtra( "mDetailInfo", orderInfoData);
        intent.putExtra( "mNotifyType", 2 );
        startActivity( intent );
    }

    /**
     * Only delegates; the payment outcome arrives through the broadcast receiver, not here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 更新未读消息角标
     */
    private void checkNotifyMsg()
    {
        // Only acts when TabLayoutActivity's static badge exists; otherwise the stored count is
        // left untouched. A stored count of 3 becomes 2 and is shown; 1 or 0 becomes 0 and the
        // badge is hidden.
        AppLog.logInfoTagged("OrderDetailActivity", "checkNotifyMsg onCreate ");
        int unMsgNum = AppConfig.getNotifyMsgSum(activity);
        BadgeView bv = TabLayoutActivity.badgeView;
        if (bv != null) {
            AppLog.logInfoTagged("OrderDetailActivity", "checkNotifyMsg onCreate msg into");
            if (unMsgNum <= 1) {
                // 未读消息不超过1条时清零并隐藏角标
                AppConfig.setNotifyMsgSum(this, 0);
                bv.hide();
            } else {
                unMsgNum--;
                // 否则未读消息数减1
                AppConfig.setNotifyMsgSum(this, unMsgNum);
                bv.setText(unMsgNum + "");
                bv.show();
            }
        }
    }

    /**
     * The title bar's right button dials the service number from DeviceInfoUtil.
     */
    @Override
    public void rightBtnClick()
    {
        AnalyticsHelper.reportEvent(activity, "2101", null);
        SmsShareUtil.dial( activity, DeviceInfoUtil.getServiceNumber( activity ) );
    }
    /**
     * 打开收银台
     * */
    private void showPayCashier() {

        // Builds a bundle holding the order objects; the cashier itself is launched from
        // CashierConfig below.
        Bundle budle = new Bundle();
        budle.putSerializable("type", 1);
        budle.putSerializable("param", orderInfo);
        budle.putSerializable("orderInfoResult", orderInfoData);
        FlightCaPopupView flightCaPopupView = new FlightCaPopupView(activity);
        // The money fields are copied into orderBase before setViewText, so the popup shows them.
        orderInfoData.orderBase.oldMoney = orderInfoData.oldMoney;
        orderInfoData.orderBase.freeMoney = orderInfoData.freeMoney;
        orderInfoData.orderBase.BuildTax=orderInfoData.BuildTax;
        orderInfoData.orderBase.OilFee=orderInfoData.OilFee;

        int payType ;
        // The popup's pay type is the first inner pay type's poundageRole, or 1 when there are
        // none.
        if (orderInfoData.innerPayTypeList==null || orderInfoData.innerPayTypeList.size()==0){
            payType=1;
        }else {
            payType= orderInfoData.innerPayTypeList.get(0).poundageRole;
        }
        flightCaPopupView.setViewText(orderInfoData.orderBase, payType);
        OrderResult buildPayOrder = buildPayOrder();
        // When pay types are present the cashier opens with CashierPayHandler, the flight summary
        // view and the popup; otherwise the user is told to retry and the screen closes.
        if (buildPayOrder.merchantInfo.payTypes!=null){
            new CashierConfig(activity, CashierPayHandler.class, createPayItemView(), flightCaPopupView, buildPayOrder).startCashierActivity();
        }else {
            ToastUtils.show(activity,"支付方式获取错误，请重试");
            finish();
        }

    }

    /**
     * Reads orderInfo as fillVoyageView left it, so it must run after bindOrderData. Lines show
     * departure and arrival as city, airport and terminal, plus airline name with flight number
     * and the departure date and time.
     */
    public View createPayItemView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_flight, null);
        TextView tv_start_city = (TextView) view.findViewById(R.id.pay_tv_start_city);
        TextView tv_end_city = (TextView) view.findViewById(R.id.pay_tv_end_city);
        tv_start_city.setText(new StringBuffer(orderInfo.orgChCity).append(orderInfo.depAirport).append(orderInfo.orgJetquay));
        tv_end_city.setText(new StringBuffer(orderInfo.dstChCity).append(orderInfo.arrAirport).append(orderInfo.dstJetquay));
        TextView flight_info = (TextView) view.findViewById(R.id.pay_flight_info_tv);
        flight_info.setText(AirLineDao.getInstance(activity).getAirName(orderInfo.airLineName)
                + orderInfo.flightNo);
        TextView dep_time = (TextView) view.findViewById(R.id.pay_dep_time_tv);
        dep_time.setText("起飞时间：" + orderInfo.orgDate + " " + orderInfo.orgTime);
        return view;
    }

    /**
     * Turns orderInfoData into the cashier library's OrderResult: merchant data and pay types, one
     * product, the order itself and the account.
     */
    public OrderResult buildPayOrder() {
        OrderResult payOrder = new OrderResult();

        MerchantInfo appInfo = new MerchantInfo();
        appInfo.platNo = "4";
        appInfo.businessId = orderInfoData.buinessId;
        appInfo.departId = orderInfoData.deptId;
        appInfo.securityCode = orderInfoData.securityCode;// 密钥
        appInfo.subject = "机票";
        appInfo.userName = orderInfoData.interUserName;
        appInfo.mode = orderInfoData.BandCardSaveType;
        appInfo.resultAction = "com.buiness.pay.result";
        appInfo.payTypes = new ArrayList<PayType>();
        // Inner pay types are copied in order, and the first becomes the default.
        if (orderInfoData.innerPayTypeList != null) {
            int size = orderInfoData.innerPayTypeList.size();
            for (int i = 0; i < size; i++) {
                PayType paymsg = new PayType();
                paymsg.isPay = orderInfoData.innerPayTypeList.get(i).isPay;
                paymsg.notifyUrl = orderInfoData.innerPayTypeList.get(i).notifyUrl;
                paymsg.payFeePrice = orderInfoData.innerPayTypeList.get(i).payFeePrice;
                paymsg.payPrice = orderInfoData.innerPayTypeList.get(i).payPrice;
                paymsg.payRate = orderInfoData.innerPayTypeList.get(i).payRate;
                paymsg.payTypeId = orderInfoData.innerPayTypeList.get(i).payTypeId;
                paymsg.payTypeName = orderInfoData.innerPayTypeList.get(i).payTypeName;
                paymsg.royaltyAccount = orderInfoData.innerPayTypeList.get(i).royaltyAccount;
                paymsg.tradePrice = orderInfoData.innerPayTypeList.get(i).tradePrice;
                appInfo.payTypes.add(paymsg);
                if (i == 0) {
                    appInfo.defaultPayType = orderInfoData.innerPayTypeList.get(i).payTypeId;
                }
            }
        }
        // A non-empty PayTypeList appends one more "Buiness_Pay" entry built from its first item,
        // and that entry replaces the default. For inner types A and B this gives A, B,
        // Buiness_Pay, with Buiness_Pay as the default.
        if(orderInfoData.PayTypeList!=null&&orderInfoData.PayTypeList.size()!=0){
            PayType paymsg = new PayType();
            paymsg.payTypeId = "Buiness_Pay";
            paymsg.payTypeName = orderInfoData.PayTypeList.get(0).payTypeName;
            paymsg.payPrice = orderInfoData.PayTypeList.get(0).OrderMoney;
            paymsg.payFeePrice = orderInfoData.PayTypeList.get(0).OrderFeeMoney;
            paymsg.tradePrice = orderInfoData.PayTypeList.get(0).OrderMoney;
            appInfo.payTypes.add(paymsg);
            appInfo.defaultPayType = paymsg.payTypeId;
        }
        appInfo.products = new ArrayList<Product>();
        Product prodlist = new Product();
        prodlist.quantity = 1;
        prodlist.description = orderInfoData.orderBase.id;
        // The product carries priceSum, while the order amount below is printMoney; the two come
        // from separate fields.
        prodlist.price = orderInfoData.priceSum;
        prodlist.type = 1;
        prodlist.name = "AirTicket";
        appInfo.products.add(prodlist);

        // This local shadows the activity's orderInfo field within the rest of the method.
        com.pay.cashierlib.model.OrderInfo orderInfo = new com.pay.cashierlib.model.OrderInfo();
        orderInfo.orderId = orderInfoData.orderBase.id;
        orderInfo.amount = orderInfoData.printMoney;// 金额
        orderInfo.subject = appInfo.subject;
        Account account = new Account();
        account.orderNo = orderInfoData.orderBase.id;

        // City and coordinates are attached only when LocationHolder has a last known location.
        if (LocationHolder.lastLocation != null) {
            orderInfo.bindingPlace = LocationHolder.lastLocation.getCity();
            orderInfo.latitude = LocationHolder.lastLocation.getLatitude();
            orderInfo.longitude = LocationHolder.lastLocation.getLongitude();
        }

        payOrder.orderInfo = orderInfo;
        payOrder.merchantInfo = appInfo;
        payOrder.account = account;


        return payOrder;
    }
}
