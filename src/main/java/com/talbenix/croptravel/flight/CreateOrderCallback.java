/*
 * Handles the reply to an order-creation request. onResult shows an error for a null response, for
 * code 69 (no-seat dialog), for a server message, or for a message looked up by code. onError
 * receives the JSON body, parses it into the activity's orderBaseResult, fills its display fields
 * from the flight and passengers, and stores it locally when no user is logged in. It then
 * compares the confirmed price with the booked one. A change opens a two-button dialog that
 * GoFlightListener and ContinueOrderListener take over; otherwise goPay runs.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.OrderBaseResult;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * 创建订单回调
 */
class CreateOrderCallback implements RequestCallback {
	
	final CreateOrderActivity activity;
	
	CreateOrderCallback(CreateOrderActivity activity){
		this.activity = activity;
	}
	
	/**
	 * The passed dialog is ignored; the shared loading dialog is shown instead.
	 */
	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus response) {
		try {
			//关闭等待框
			NetRequestManager.cancelRequests();
			
			if(response == null){
				ToastUtils.showToast(activity.context, R.string.create_order_error);
				return;
			}
			
			// Code 69 is checked before the message text, so that response always gets the no-seat
			// dialog.
			if(response.code == 69){
				DialogUtils.showConfirmDialog(activity.context, R.string.hint, R.string.create_order_error_no_seat, R.string.isee, new SeatFullListener(this));
				return ;
			}

			if(!StringUtils.isEmpty(response.message)){
				ToastUtils.showError(activity.context, "创单失败："+response.message);
				return;
			}else{
				
				String error_msg = NetCodeMessages.getErrorMessage(activity.context, response.code);
				
				// Without a server message, codes of 13 and up other than 9999 get the looked-up
				// text; lower codes and 9999 get the generic create-order error.
				if(response.code >= 13 && response.code != 9999){ //创单失败
					
					ToastUtils.showError(activity.context, "创单失败："+error_msg);
				}else{
					ToastUtils.showError(activity.context, R.string.create_order_error);
				}
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity.context, e);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String result) {
		try{
			AppLog.logInfoTagged("CreateOrderActivity","createOrder onSuccess result="+result);
			if(StringUtils.isEmpty(result)){
				NetRequestManager.cancelRequests();
				return;
			}
			
			activity.orderBaseResult = com.alibaba.fastjson.JSON.parseObject(result, OrderBaseResult.class);
			if(activity.orderBaseResult != null){
				// onOrderCreated runs before the display fields below are filled in.
				activity.onOrderCreated();
				activity.orderBaseResult.oBaseInfoParam.takeofftCity = activity.orderInfo.orgChCity;
				activity.orderBaseResult.oBaseInfoParam.arrCity = activity.orderInfo.dstChCity;
				
				// 起飞时间
				if(activity.voyageInfos.get(0).takeOffTime.length() < 17){
					// A 16-character time in the yyyy-MM-dd HH:mm form used for createTime gains
					// seconds; the change is written back into voyageInfos itself.
					activity.voyageInfos.get(0).takeOffTime += ":00";
				}

				activity.orderBaseResult.oBaseInfoParam.takeoffTime = activity.voyageInfos.get(0).takeOffTime;
				activity.orderBaseResult.oBaseInfoParam.arrTime = activity.voyageInfos.get(0).arrTime;
				activity.orderBaseResult.oBaseInfoParam.carrier = activity.orderInfo.airLineName;
				activity.orderBaseResult.oBaseInfoParam.flightNum = activity.voyageInfos.get(0).flightNo;
				activity.orderBaseResult.oBaseInfoParam.classRemark = activity.orderInfo.seatMsg;
				activity.orderBaseResult.oBaseInfoParam.discount = activity.voyageInfos.get(0).discount+"";
				activity.orderBaseResult.oBaseInfoParam.localCreateTime = System.currentTimeMillis();
				activity.orderBaseResult.oBaseInfoParam.createTime = DateUtil.formatNow("yyyy-MM-dd HH:mm");
    
				// Names are joined with commas and no trailing comma, so two passengers A and B
				// give "A,B".
				activity.orderBaseResult.oBaseInfoParam.passengerNames = "";
				for(int i=0;i<activity.bookTicketParam.pnrInfos.listPassengers.size();i++){
					Passenger passenger = activity.bookTicketParam.pnrInfos.listPassengers.get(i);
					activity.orderBaseResult.oBaseInfoParam.passengerNames  += passenger.name;
					if(i != activity.bookTicketParam.pnrInfos.listPassengers.size() - 1){
						activity.orderBaseResult.oBaseInfoParam.passengerNames += ",";
					}
				}
				
				if(!AppConfig.isUserLogin(activity.context)){//未登录的进行本地保存
					AppConfig.addLocalOrder(activity.context,activity.orderBaseResult.oBaseInfoParam);
				}
					
				//关闭等待框
				NetRequestManager.cancelRequests();
				
				// currentMoney is the server's priceSum minus OrderFeeMoney plus insurance, and
				// lastMoneny is the booked totalPrice plus insurance. With a delivery, the mailing
				// fee is taken out of the booked total for the comparison and added back to both
				// values for the full amounts shown.
				double lastMoneny = 0.00;
				double currentMoney = 0.00;
				double lastFullMoney = 0.00;
				double currentFullMoney = 0.00;
				if(activity.bookTicketParam.delivery == null){
					currentMoney=activity.orderBaseResult.oBaseInfoParam.priceSum-activity.orderBaseResult.oBaseInfoParam.OrderFeeMoney+activity.getInsuranceCost();
					lastMoneny=activity.bookTicketParam.totalPrice+activity.getInsuranceCost();
					
					currentFullMoney=currentMoney;
					lastFullMoney=lastMoneny;
				}else{//报销单
					currentMoney=activity.orderBaseResult.oBaseInfoParam.priceSum-activity.orderBaseResult.oBaseInfoParam.OrderFeeMoney+activity.getInsuranceCost();
					lastMoneny=activity.bookTicketParam.totalPrice-activity.bookTicketParam.delivery.MailingFee+activity.getInsuranceCost();
					//报销单完整金额
					currentFullMoney=currentMoney+activity.bookTicketParam.delivery.MailingFee;
					lastFullMoney=lastMoneny+activity.bookTicketParam.delivery.MailingFee;
				}
				// The doubles are compared exactly. var is the full booked amount minus the full
				// confirmed one: 500 to 480 gives 20 and the "低" (lower) text, while 480 to 500
				// gives -20 and "高" (higher) with 20.
				if (lastMoneny != currentMoney ){
					double var = (lastFullMoney - currentFullMoney);
					String varMsg;
					
					if (var > 0){
						varMsg = "低"+var+"元";
					}else{
						varMsg = "高"+Math.abs(var)+"元";
					}
					
					String msg = "您的订单价格存在变化(从"+ 
								ValueUtils.trimTrailingZeros((lastFullMoney)+"") +"元"+
								"变化到"+
								ValueUtils.trimTrailingZeros((currentFullMoney)+"") +"元,"+ 
								"变" + varMsg  + 
								")，请您确认是否继续预订？";
				
					DialogUtils.showMessageTwoButtonDialog(
							activity.context, 
							R.string.hint, 
							msg, 
							R.string.create_order_check_order_goflight, 
							new GoFlightListener(this), 
							R.string.create_order_check_order_gopay, 
							new ContinueOrderListener(this)
							);	
					// Returning here means goPay is reached only when the two prices are equal.
					return ;
				}
				
				activity.goPay();
			}else{
				// Parsing gave null, so the result is only logged and the loading state is
				// cleared.
				AppLog.logInfoTagged("CreateOrderActivity","createOrder onSuccess result error");
				NetRequestManager.cancelRequests();
			}
		}catch(Exception e){
			e.printStackTrace();
			AnalyticsHelper.reportException(activity.context, e);
			NetRequestManager.cancelRequests();
		}
	}	
	
}
