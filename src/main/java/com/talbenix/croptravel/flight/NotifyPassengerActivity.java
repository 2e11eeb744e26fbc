/*
 * Builds an editable notice for the passengers of an order or of a changed flight, then hands it
 * to SMS, the dialer, email or a sharing app. onCreate reads the intent first and finishes when a
 * required order is missing. initViews then loads the option flags and click handlers, and
 * initContent adds one checkbox per passenger and composes the first text. The build methods all
 * read shared state (notifyType, the show flags, passengerSelected and footerText), so each
 * rebuild reflects the current choices. When notifyType is 3 the text comes from a
 * FightChangeDetail; otherwise it comes from the OrderInfoData.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.AirLine;
import com.talbenix.croptravel.model.FightChangeDetail;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.OrderInfoData;
import com.talbenix.croptravel.model.response.VoyageResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.InsuranceConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.view.AutoLineFeedLayout;
import com.talbenix.croptravel.weather.WeatherInfoActivity;

import java.util.Date;
import java.util.List;

public class NotifyPassengerActivity extends BaseActivity implements View.OnClickListener {
	/**通知方式**/
	int notifyType = 2;
	/**通知内容：订单相关信息**/
	private OrderInfoData orderInfo = null;
	/**通知内容：改变航班通知信息**/
	FightChangeDetail changeDetail;
	/**通知内容：是否选择乘客**/
	boolean[] passengerSelected = null;
	/**通知内容：通知文字**/
	String notifyText = null;
    /**
     * Weather hint that buildTicketText alone appends in brackets, only when showWeather is set
     * and this is non-empty.
     */
    String footerText = null;
    /**
     * Defaults only: initViews replaces the first four with saved values from AppConfig but does
     * not touch showWeather. In flight-change mode showIdNumber controls the airline hotline
     * sentence rather than ID numbers.
     */
    boolean showIdNumber = true;
    boolean showTel = true;
    boolean showPrice = true;
    boolean showReply = false;
    boolean showWeather = true;
    /**通知内容：乘客列表**/
    private AutoLineFeedLayout passengerLayout;
    /**通知内容：附加信息列表**/
    private AutoLineFeedLayout infoLayout = null;
    /**通知内容：通知文字内容**/
    EditText contentEdit;
    /**通知内容：乘客列表(航班变动)**/
    String[] passengers = new String[0];
    /**通知内容：航空公司列表(航班变动)**/
	private List<AirLine> airLines;
	
	/**
	 * Queries "GetMessageHint" for the order's arrival city, passing messageType and dayCount
	 * through unchanged, with a NotifyWeatherCallback holding this activity as the reply handler.
	 * Requires orderInfo to be set.
	 */
	private void sendMessageHint(int messageType, int dayCount){
		JSONObject params =  new JSONObject();
		params.put("MessageType", messageType);
		params.put("City", orderInfo.orderBase.arrCity);
		params.put("DayCount", dayCount);
		NetRequestManager.sendRequest(activity, params.toJSONString(), "GetMessageHint", new NotifyWeatherCallback(this));
	}
	
    /**
     * 分享信息到相关APP
     * @param mContext 上下文
     * @param appType APP类型
     * @param text 分享的内容
     */
    public static void shareToApp(Context mContext,int appType,String text) {
        // Each of the three app types maps to a fixed package and target activity; onClick only
        // uses types 1 and 2.
        String className = null;
        String packageName = null;
        if (appType == 1) {
            packageName = "com.tencent.mobileqq";
            className = "com.tencent.mobileqq.activity.JumpActivity";
        }else if (appType==2) {
            packageName = "com.tencent.mm";
            className = "com.tencent.mm.ui.tools.ShareImgUI";
        }else if(appType==3){
            packageName = "com.qzone";
            className = "com.qzone.ui.operation.QZonePublishMoodActivity";
        }
        // When the package is missing, a type-specific toast is shown and nothing is launched.
        boolean hasPackage = isPackageInstalled(packageName);
        if (!hasPackage) {
            if (appType == 1) {
                 ToastUtils
                        .showMessageRes(mContext, R.string.order_details_notify_no_have_qq);
            } else if (appType == 2) {
                 ToastUtils
                        .showMessageRes(mContext, R.string.order_details_notify_no_have_wx);

            }else if (appType==3) {
                 ToastUtils.showMessageRes(mContext, R.string.order_details_notify_no_have_qqzone);
            }
        } else {
            // setClassName sends the plain text straight to the named activity, so the launch goes
            // to that one app.
            Intent intent = new Intent(Intent.ACTION_SEND);  
            intent.setType("text/plain");  
            intent.setClassName(packageName, className);  
            intent.putExtra(Intent.EXTRA_TEXT, text);  
            Intent.createChooser(intent, "Share");  
            mContext.startActivity(intent);  
        }
    }
    
    /**
     * 判断相应的APP是否存在
     * 
     * @param packageName 包名
     * @return false:未安装 true：安装
     */
    public static boolean isPackageInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is not installed; that case
        // is reported to analytics and mapped to false, and a successful lookup means true.
        try {
            Na517CropTravelApp.getInstance().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
        	AnalyticsHelper.reportException(Na517CropTravelApp.getInstance(), e);
            return false;
        }
        return true;
    }

    /**
     * 邮件发送
     * @param msg
     */
    private void sendMail(String msg){
        try {
            // ACTION_SENDTO with a bare mailto: URI leaves only email apps able to handle it; if
            // the launch throws, the exception is caught and the user is asked to choose another
            // method.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "票务通知");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
            startActivity(emailIntent);//该行会弹出系统安装的邮件应用
        } catch (Exception e) {
            e.printStackTrace();
             ToastUtils.showMessage(activity, "抱歉，邮件发送失败，请选择其他的通知方式");
        }
    }
    
    /**
     * 获取解析 通知类型携带的 Intent Data
     */
    private void readIntentData() {
    	// Only modes other than 3 need an order. If it is missing the activity finishes, and
    	// onCreate checks isFinishing so initViews never dereferences a null orderInfo.
    	notifyType = getIntent().getIntExtra("mNotifyType", 2);
    	 AppLog.logInfoTagged("YL", "mNotifyType: " + notifyType);
        if (notifyType != 3) {
            orderInfo = (OrderInfoData) getIntent().getSerializableExtra("mDetailInfo");
            if (orderInfo == null) {
                 ToastUtils.showMessage(activity, "进入通知乘客失败界面");
                 AppLog.logWarn("NotifyPassengerActivity", "getIntentData mDetailInfo == null");
                finish();
            }
        } 
    }
    
    /**
     * 初始化View控件
     */
	private void initViews(){
		// 通知方式
		RelativeLayout msgLayout = (RelativeLayout)findViewById(R.id.notify_send_layout_msg);
		RelativeLayout telLayout = (RelativeLayout)findViewById(R.id.notify_send_layout_tel);
		RelativeLayout wxLayout = (RelativeLayout)findViewById(R.id.notify_send_layout_wx);
		RelativeLayout qqLayout = (RelativeLayout)findViewById(R.id.notify_send_layout_qq);
		RelativeLayout mailLayout = (RelativeLayout)findViewById(R.id.notify_send_layout_mail);

		// 通知内容
		contentEdit = (EditText)findViewById(R.id.notify_edit_send_content);
		passengerLayout = (AutoLineFeedLayout)findViewById(R.id.notify_edit_send_layout_pass);
		// 通知内容：附带信息
		CheckBox idCheckBox = (CheckBox)findViewById(R.id.notify_edit_send_check_id);
		CheckBox telCheckBox = (CheckBox)findViewById(R.id.notify_edit_send_check_t);
		CheckBox priceCheckBox = (CheckBox)findViewById(R.id.notify_edit_send_check_show_price);
		CheckBox replyCheckBox = (CheckBox)findViewById(R.id.notify_edit_send_check_is_reply);
		infoLayout = (AutoLineFeedLayout)findViewById(R.id.notify_edit_send_layout_info);
		// Restores the saved choice for each optional detail. The boxes are checked before their
		// listener is attached below, so these initial setChecked calls do not fire it.
		showIdNumber = AppConfig.isNotifyTypeId(activity);
		showTel = AppConfig.isNotifyTypeTicket(activity);
		showPrice = AppConfig.isNotifyTypePrice(activity);
		showReply = AppConfig.isNotifyTypeReply(activity);
		idCheckBox.setChecked(showIdNumber);
		telCheckBox.setChecked(showTel);
		priceCheckBox.setChecked(showPrice);
		replyCheckBox.setChecked(showReply);
		
		// All five send options share onClick, which dispatches on the view id.
		msgLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);
		
	    NotifyOptionCheckedChangeListener checkListener = new NotifyOptionCheckedChangeListener(this);
	    idCheckBox.setOnCheckedChangeListener(checkListener);
	    telCheckBox.setOnCheckedChangeListener(checkListener);
	    priceCheckBox.setOnCheckedChangeListener(checkListener);
	    replyCheckBox.setOnCheckedChangeListener(checkListener);
	    
	    // Flight-change mode relabels the ID box as the airline-phone toggle and hides the other
	    // two boxes, whose flags none of the flight-change builders read.
	    if (notifyType == 3) {
	    	// 航班变动通知
	    	idCheckBox.setText("航司电话");
	    	telCheckBox.setVisibility(View.GONE);
	    	priceCheckBox.setVisibility(View.GONE);
	    } else {
	        // An order with status 0 gets buildPlanText; its tel box is hidden, removed from the
	        // info layout and its flag cleared.
	        if (orderInfo.orderBase.orderStatus == 0) {
	            showTel = false;
	            telCheckBox.setVisibility(View.GONE);
	            infoLayout.removeView(telCheckBox);
	            infoLayout.invalidate();
	        }
	    }
	}
	
	/**
	 * 初始化短信内容
	 */
	private void initContent(){

		if(notifyType == 3)
		{ 
			// Cached airline list stored as a JSON array. If the cache is empty, airLines stays
			// null, findAirLine returns null, and the hotline sentence is left without a name or
			// number.
			String str = InsuranceConfig.getAirLineInfo(activity);
			if(!StringUtils.isEmpty(str)){
				airLines = JSON.parseArray(str, AirLine.class);
			}

			changeDetail = (FightChangeDetail) getIntent().getExtras().getSerializable("detail");
			// 乘客列表
			String passStr = changeDetail.passengers;
			if(!StringUtils.isEmpty(passStr)){
				if(passStr.indexOf("|") > 0 ) {
					passengers = passStr.split("\\|");
				} else {
					passengers = new String[1];
					passengers[0] = passStr;
				}
			}
			// Every passenger starts selected, and each checkbox listener gets its index, the
			// position shared with passengers and passengerSelected.
			CheckBox[] boxes = new CheckBox[passengers.length];
			passengerSelected = new boolean[passengers.length];
			
			int index = 0;

			for (String p : passengers) {
				passengerSelected[index] = true;
				boxes[index] = new CheckBox(activity);
				boxes[index].setText(p);
				boxes[index].setTextColor(getResources().getColor(R.color.font_major_color));
				boxes[index].setChecked(true);
				boxes[index].setGravity(Gravity.CENTER);
				boxes[index].setOnCheckedChangeListener(new NotifyCheckedChangeListener(this, index));
				
				LayoutParams cboxLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
			    cboxLp.setMargins(10, 5, 0, 0); 

			    boxes[index].setLayoutParams(cboxLp); 
				passengerLayout.addView(boxes[index]);
				index++;
			}
			// Reason 1 is advance, 2 delay, 3 cancel and 4 change; any other value leaves
			// notifyText null, which leads to the empty-content toast below.
			switch (changeDetail.changeReson) {
				// 提前
				case 1: {
					notifyText = buildAdvanceText();
					break;
				}
				// 延误
				case 2: {
					notifyText = buildDelayText();
					break;
				}
				// 取消
				case 3: {
					notifyText = buildCancelText();
					break;
				}
				// 航班变更
				case 4: {
					notifyText = buildChangeText();
					break;
				}
				default: {
					break;
				}
			}
		}
		else
		{
			// Order mode creates one checkbox per order passenger, in list order, so index i in
			// the build loops refers to the same passenger.
			CheckBox[] boxes = new CheckBox[orderInfo.listPassengers.size()];
			passengerSelected = new boolean[orderInfo.listPassengers.size()];
			int index = 0;
			for(Passenger p : orderInfo.listPassengers) {
				passengerSelected[index] = true;
				boxes[index] = new CheckBox(activity);
				boxes[index].setButtonDrawable(R.drawable.check_state);
				boxes[index].setText(p.name);
				boxes[index].setTextSize(18);
				boxes[index].setTextColor(getResources().getColor(R.color.font_major_color));
				boxes[index].setChecked(true);
				boxes[index].setGravity(Gravity.CENTER);
				boxes[index].setOnCheckedChangeListener(new NotifyReplyCheckedChangeListener(this, index));
				
				LayoutParams cboxLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
			    cboxLp.setMargins(10, 5, 0, 0); 
			    
			    boxes[index].setLayoutParams(cboxLp); 
				passengerLayout.addView(boxes[index]);
				index++;
			}
			// Only mode 2 reports this event, may request the arrival-city hint and labels the
			// title-bar button for the weather page.
			if (notifyType == 2) {
				AnalyticsHelper.reportEvent(activity, "3212", null);
				checkDepartureHint();
				titleBar.setLoginBtnValue("机场天气");
			}
			notifyText = buildText();
		}
		// An empty result leaves the editor unchanged. Otherwise the text goes into the editable
		// box, and onClick later sends whatever the user has left there.
		if (StringUtils.isEmpty(notifyText)) {
			 ToastUtils.showMessage(activity, "通知内容不能为空.");
		} else {
			AppLog.logWarn("NotifyPassengerActivity", "text="+notifyText);
			contentEdit.setText(notifyText);
			contentEdit.invalidate();
		}
	}
	
	/**
	 * Order status 0 uses the not-yet-booked wording; any other status uses the issued-ticket
	 * wording.
	 */
	final String buildText() {
		return orderInfo.orderBase.orderStatus == 0 ? buildPlanText() : buildTicketText();
	}
	
	/**
	 * 构建出票成功后的短信内容
	 * @return 短信内容
	 */
	private String buildTicketText() {
		StringBuffer sb = new StringBuffer();
		// Returns an empty string unless the order, its base, a non-empty voyage list and the
		// passenger list are all present.
		if (orderInfo != null && orderInfo.orderBase != null
				&& orderInfo.listVoyage != null && orderInfo.listVoyage.size() > 0
				&& orderInfo.listPassengers != null) {
			
			VoyageResult v = orderInfo.listVoyage.get(0);
			sb.append("尊敬的");
			// Appends each selected name, optionally with its ID number, followed by a comma; the
			// delete afterwards drops the final character, which is that trailing comma.
			int index = 0;
			for(Passenger p :orderInfo.listPassengers) {
				if(passengerSelected[index]) {
					sb.append(p.name);
					if (showIdNumber && StringUtils.isEmpty(p.idNumber) == false) {
						sb.append("(" + p.idNumber + ")");
					}
					sb.append(",");
				}
				index++;
			}
			sb.delete(sb.length() - 1, sb.length());
			// First leg: the departure is converted from "yyyy-MM-dd HH:mm" to the long form and
			// the arrival is shown as HH:mm. Cities, airports, terminals and the flight number
			// follow, prefixed by the airline name looked up from the flight number's first two
			// characters.
			sb.append("您预订的" + DateUtil.convertFormat(
					"yyyy-MM-dd HH:mm",
					"yyyy年MM月dd日HH:mm", v.takeOffTime));
			sb.append("出发," + DateUtil.convertFormat(null, "HH:mm", v.arrTime) + "到达,");
			sb.append("由" + v.depCity + v.dPort
					+ "机场" + v.orgJetQuay
					+ "飞往" + v.arrCity + v.aPort + "机场"
					+ v.desJetQuay + "的航班已出票【"
					+ AirLineDao.getInstance(activity).getAirName(v.flightNo.substring(0, 2))
					+ v.flightNo + "】");
			sb.append(",请提前2小时到机场办理乘机手续，祝您旅途愉快!");
			
			// Each further leg is listed inside brackets with its flight, route and unformatted
			// takeoff time.
			if (orderInfo.listVoyage != null && orderInfo.listVoyage.size() > 1) {
				sb.append("（后续航程:");
				
				for (int i = 1; i < orderInfo.listVoyage.size(); i++) {
					VoyageResult v2 = orderInfo.listVoyage.get(i);
					sb.append(AirLineDao.getInstance(activity).getAirName(v2.flightNo.substring(0, 2)) + v2.flightNo);
					sb.append("," + v2.depCity + v2.dPort
							+ v2.orgJetQuay + "-");
					sb.append(v2.arrCity + v2.aPort + v2.desJetQuay + ",");
					sb.append("出发时间" + v2.takeOffTime);
				}
				
				sb.append("）");
			}
			
			// The fare is scaled to the selected passengers: oldMoney 3000 with 3 passengers, 2 of
			// them selected, gives 3000 / 3 * 2 = 2000. When none is selected,
			// countSelectedPassengers returns the full count.
			if (showPrice) {
				int num = countSelectedPassengers();
				int total = orderInfo.listPassengers.size();
				
				sb.append("机票价格:" + orderInfo.oldMoney / total * num
						+ ",税费:" + (orderInfo.BuildTax + orderInfo.OilFee) / total * num * orderInfo.listPassengers.size()
						+ ",总金额:" + num * (orderInfo.printMoney / total) + " ");
			}
			
			if (showReply) 
            	sb.append("收到请回复,谢谢!");
			
			if (showWeather && StringUtils.isEmpty(footerText) == false)
				sb.append("【").append(footerText).append("】");
		}
		return sb.toString();
	}
	
	/**
	 * 构建未出票订单的短信内容
	 * @return 短信内容
	 */
	private String buildPlanText() {
		StringBuffer sb = new StringBuffer();
		// Same guards as the ticketed text, except the voyage list is not checked for size; the
		// wording says the trip still needs booking.
		if (orderInfo != null && orderInfo.orderBase != null
				&& orderInfo.listVoyage != null 
				&& orderInfo.listPassengers != null) {
			
			VoyageResult v = orderInfo.listVoyage.get(0);
			sb.append("尊敬的");
			int index = 0;
			for(Passenger p :orderInfo.listPassengers) {
				if(passengerSelected[index]) {
					sb.append(p.name);
					if (showIdNumber && StringUtils.isEmpty(p.idNumber) == false) {
						sb.append("(" + p.idNumber + ")");
					}
					sb.append(",");
				}
				index++;
			}
			sb.delete(sb.length() - 1, sb.length());
			
			sb.append("您需要预订的" + DateUtil.convertFormat(
					"yyyy-MM-dd HH:mm",
					"yyyy年MM月dd日HH:mm", v.takeOffTime));
			sb.append("出发," + DateUtil.convertFormat(null, "HH:mm", v.arrTime) + "到达,");
			sb.append("由" + v.depCity + v.dPort
					+ "机场" + v.orgJetQuay
					+ "飞往" + v.arrCity + v.aPort + "机场"
					+ v.desJetQuay + "【"
					+ AirLineDao.getInstance(activity).getAirName(v.flightNo.substring(0, 2))
					+ v.flightNo + "】");
			
			if (orderInfo.listVoyage != null && orderInfo.listVoyage.size() > 1) {
				sb.append("（后续航程:");
				
				for (int i = 1; i < orderInfo.listVoyage.size(); i++) {
					VoyageResult v2 = orderInfo.listVoyage.get(i);
					sb.append(AirLineDao.getInstance(activity).getAirName(v2.flightNo.substring(0, 2)) + v2.flightNo);
					sb.append("," + v2.depCity + v2.dPort
							+ v2.orgJetQuay + "-");
					sb.append(v2.arrCity + v2.aPort + v2.desJetQuay + ",");
					sb.append("出发时间" + v2.takeOffTime);
				}
				
				sb.append("）");
			}
			
			// Unlike the ticketed text, the fare and total here are order-wide values, not scaled
			// to the selected passengers.
			if (showPrice) {
				sb.append("机票价格：" + orderInfo.oldMoney
						+ ",税费:" + (orderInfo.BuildTax + orderInfo.OilFee) * orderInfo.listPassengers.size()
						+ ",总金额:" + orderInfo.printMoney);
			}
			sb.append(",祝您生活愉快!");
            if (showReply) 
            	sb.append("收到请回复,谢谢!");
		}
		return sb.toString();
	}
	
	/**
	 * 到达日期在三天之内时，调用查询提示的接口
	 */
	private void checkDepartureHint(){
		// Parses the date of the first leg's arrival time, which lands at midnight; 30 seconds are
		// then added, and the result is compared against today at midnight.
		Date departureDate =  DateUtil.parseDate(orderInfo.listVoyage.get(0).arrTime, "yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		departureDate.setSeconds(30);
		curDate.setHours(0);
		curDate.setMinutes(0);
		curDate.setSeconds(0);
		long time1 = curDate.getTime();
		long time2 = departureDate.getTime();
		if (time1 <= time2) {
			// Counts whole days, truncated: an arrival two days ahead gives two days plus about 30
			// seconds, which divides down to 2, and the same day gives 0. Only results from 0 to 3
			// call sendMessageHint, with type 1.
			int dates = (int) ((time2  - time1) / 60 / 60 / 24 / 1000);
			if (dates >= 0 && dates <= 3) {
				sendMessageHint(1, dates);
			}
		}
	}
	
	/**
	 * Adds a box reflecting showWeather. The text is rebuilt before the listener is attached, so
	 * the editor now includes footerText if it is set.
	 */
	final void addWeatherCheckBox() {
		CheckBox cBox = new CheckBox(activity);
		cBox.setButtonDrawable(R.drawable.check_state);
		cBox.setText("机场天气");
		cBox.setTextSize(16);
		cBox.setTextColor(getResources().getColor(R.color.font_major_color));
		cBox.setChecked(showWeather);
		cBox.setGravity(Gravity.CENTER);
		notifyText = buildText();
		contentEdit.setText(notifyText);
	    cBox.setOnCheckedChangeListener(new NotifyFlagCheckedChangeListener(this));
	    
	    LayoutParams ckLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
	    cBox.setLayoutParams(ckLp); 
	    infoLayout.addView(cBox);
	}
	
	/**
	 * 航班延误短信
	 * @return
	 */
	final String buildDelayText() {
		// Greets each selected name followed by a comma, then gives the original departure, route
		// and flight number; all four flight-change builders share this prefix and the hotline and
		// reply suffix.
		StringBuilder sb = new StringBuilder();
		sb.append("尊敬的");
		for (int i = 0; i < passengers.length; i++) {
			if (passengerSelected[i]) {
				sb.append(passengers[i]).append(",");
			}
		}
		sb.append("非常抱歉通知您：");
		// 原起飞时间
		sb.append(DateUtil.formatDate(changeDetail.orgDepTime));
		// 出发城市
		sb.append(" ").append(changeDetail.depCityName);
		// 到达城市
		sb.append("-").append(changeDetail.arrCityName);
		// 航班号
		sb.append("【").append(changeDetail.flightNum).append("】");
		// 延误
		sb.append(" 航班延误。延误至").append(changeDetail.chgDepTime.replace(" ", ","));
		// 改变后时间到达
		sb.append("出发，").append(changeDetail.chgArrTime.subSequence(11, changeDetail.chgArrTime.length()));
		sb.append("到达。");
		// 提前两小时去机场
		sb.append("请提前两小时到机场办理乘机手续。");
		// 如需帮助,请联系出票单位或致电  + 航空公司 + 服务热线
		if (showIdNumber) {
			sb.append("如需帮助请联系出票单位或致电");
			AirLine al = findAirLine();
			if (al != null) {
				sb.append(al.getSimpleName());
			}
			sb.append("服务热线");
			if (al != null) {
				sb.append(al.getPhone());
			}
			sb.append("。");
		}
        if (showReply) sb.append("收到请回复，谢谢！");
		return sb.toString();
	}
	
	/**
	 * 航班提前短信
	 * @return
	 */
	final String buildAdvanceText() {
		// Same layout as buildDelayText, worded for a flight moved earlier.
		StringBuilder sb = new StringBuilder();
		sb.append("尊敬的");
		for (int i = 0; i < passengers.length; i++) {
			if (passengerSelected[i]) {
				sb.append(passengers[i]).append(",");
			}
		}
		sb.append("非常抱歉通知您：");
		// 原起飞时间
		sb.append(DateUtil.formatDate(changeDetail.orgDepTime));
		// 出发城市
		sb.append(" ").append(changeDetail.depCityName);
		// 到达城市
		sb.append("-").append(changeDetail.arrCityName);
		// 航班号
		sb.append("【").append(changeDetail.flightNum).append("】");
		// 提前
		sb.append(" 航班提前。提前至").append(changeDetail.chgDepTime.replace(" ", ","));
		// 改变后时间到达
		sb.append("出发，").append(changeDetail.chgArrTime.subSequence(11, changeDetail.chgArrTime.length()));
		sb.append("到达。");
		// 提前两小时去机场
		sb.append("请提前两小时到机场办理乘机手续。");
		// 如需帮助,请联系出票单位或致电  + 航空公司 + 服务热线
		if (showIdNumber) {
			sb.append("如需帮助请联系出票单位或致电");
			AirLine al = findAirLine();
			if (al != null) {
				sb.append(al.getSimpleName());
			}
			sb.append("服务热线");
			if (al != null) {
				sb.append(al.getPhone());
			}
			sb.append("。");
		}
		if (showReply) sb.append("收到请回复，谢谢！");
		return sb.toString();
	}
	
	/**
	 * 航班取消短信
	 * @return
	 */
	final String buildCancelText() {
		// The cancellation text has no new times: the shared prefix, the cancel notice, then the
		// optional hotline and reply sentences.
		StringBuilder sb = new StringBuilder();
		sb.append("尊敬的");
		for (int i = 0; i < passengers.length; i++) {
			if (passengerSelected[i]) {
				sb.append(passengers[i]).append(",");
			}
		}
		sb.append("非常抱歉通知您：");
		// 原起飞时间
		sb.append(DateUtil.formatDate(changeDetail.orgDepTime));
		// 出发城市
		sb.append(" ").append(changeDetail.depCityName);
		// 到达城市
		sb.append("-").append(changeDetail.arrCityName);
		// 航班号
		sb.append("【").append(changeDetail.flightNum).append("】");
		// 取消
		sb.append(" 航班取消。");
		// 如需帮助,请联系出票单位或致电  + 航空公司 + 服务热线
		if (showIdNumber) {
			sb.append("如需帮助请联系出票单位或致电");
			AirLine al = findAirLine();
			if (al != null) {
				sb.append(al.getSimpleName());
			}
			sb.append("服务热线");
			if (al != null) {
				sb.append(al.getPhone());
			}
			sb.append("。");
		}
        if (showReply) sb.append("收到请回复，谢谢！");
		return sb.toString();
	}
	
	/**
	 * 航班变更短信
	 * @return
	 */
	final String buildChangeText() {
		// After the new times, the change text adds the new departure and arrival cities, airport
		// codes and terminals.
		StringBuilder sb = new StringBuilder();
		sb.append("尊敬的");
		for (int i = 0; i < passengers.length; i++) {
			if (passengerSelected[i]) {
				sb.append(passengers[i]).append(",");
			}
		}
		sb.append("非常抱歉通知您：");
		// 原起飞时间
		sb.append(DateUtil.formatDate(changeDetail.orgDepTime));
		// 出发城市
		sb.append(" ").append(changeDetail.depCityName);
		// 到达城市
		sb.append("-").append(changeDetail.arrCityName);
		// 航班号
		sb.append("【").append(changeDetail.flightNum).append("】");
		// 航班变更
		sb.append(" 航班改变。改变为").append(changeDetail.chgDepTime.replace(" ", ","));
		// 改变后时间到达
		sb.append("出发，").append(changeDetail.chgArrTime.subSequence(11, changeDetail.chgArrTime.length()));
		// 由XXX机场XX航站楼飞往XXX机场XX航站楼。
		sb.append("到达。").append("由").append(changeDetail.chgDepCityName).append(changeDetail.chgDepCity);
		sb.append("机场").append(changeDetail.chgDepCityTerm);
		sb.append("飞往").append(changeDetail.chgArrCityName).append(changeDetail.chgArrCity);
		sb.append("机场").append(changeDetail.chgArrCityTerm).append("【").append(changeDetail.flightNum).append("】。");
		// 请提前两小时到机场办理乘机手续。
		sb.append("请提前两小时到机场办理乘机手续。");
		// 如需帮助,请联系出票单位或致电  + 航空公司 + 服务热线
		if (showIdNumber) {
			sb.append("如需帮助请联系出票单位或致电");
			AirLine al = findAirLine();
			if (al != null) {
				sb.append(al.getSimpleName());
			}
			sb.append("服务热线");
			if (al != null) {
				sb.append(al.getPhone());
			}
			sb.append("。");
		}
        if (showReply) sb.append("收到请回复，谢谢！");
		return sb.toString();
	}
	
	/**
	 * 按航班号前两位查找航空公司
	 * @return 航空公司对象
	 */
	private AirLine findAirLine() {
		// Searches the list in order, matching each airline code against the first two characters
		// of the flight number. The first match wins; null means no list or no match.
		if (airLines != null) {
			for (int i = 0; i < airLines.size(); i++) {
				AirLine al = airLines.get(i);
				if (al.getAirCode().equals(changeDetail.flightNum.subSequence(0, 2))) {
					return al;
				}
			}
		} else return null;
		return null;
	}
	
	/**
	 * 根据乘机人的选择结果，计算选择的个数
	 * @return int
	 */
	private int countSelectedPassengers() {
		// Counts the true entries but treats zero as everyone: 3 passengers with none checked
		// gives 3, and with two checked gives 2.
		int count = 0;
		if (passengerSelected != null) {
			for (boolean p : passengerSelected) {
				if (p) count++;
			}
		}
    	return count == 0 ? passengerSelected.length : count;
    }

	@Override
	public void loginBtnClick(boolean isLogin) {
		if (notifyType == 2) {
            Bundle loginBud = new Bundle();
            loginBud.putString("currentCity", orderInfo.orderBase.arrCity);
            // 目的地天气
            AnalyticsHelper.reportEvent(activity, "3211", null);
            openActivityWithBundle(WeatherInfoActivity.class, loginBud);
            
        } else {
			if (isLogin) {
				// 进入我的订单.
				openActivity(MyOrdersActivity.class);
			} else {
				Bundle bud = new Bundle();
				bud.putInt("isBack", 4);
				openActivityWithBundle(LoginActivity.class, bud);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onClick(View v) {
    	// Any exception from the chosen action is printed and swallowed, so the screen stays open.
    	try {
    	     AppLog.logWarn("NotifyPassengerActivity", "onClick staet");
             // Sends the editor's current text, which the user may have edited after it was
             // generated; blank or whitespace-only text is refused.
             String sendMsg = contentEdit.getText().toString();
             if (StringUtils.isEmpty(sendMsg) || StringUtils.isEmpty(sendMsg.trim())) {
            	 ToastUtils.showMessage(activity, "通知内容不能为空.");
                 return;
             }
    		switch (v.getId()) {
    		case R.id.notify_send_layout_msg:	
                SmsShareUtil.shareSms(activity, sendMsg);
            	AnalyticsHelper.reportEvent(activity, "2405", null);
    			break;
    		case R.id.notify_send_layout_tel:
    			// The dial option passes an empty number and does not use the message.
    			SmsShareUtil.dial(activity,"");
            	AnalyticsHelper.reportEvent(activity, "2406", null);
    			break;
    		case R.id.notify_send_layout_qq:
    			shareToApp(activity,1,sendMsg);
            	AnalyticsHelper.reportEvent(activity, "2407", null);
    			break;
    		case R.id.notify_send_layout_wx:
    			shareToApp(activity,2,sendMsg);
            	AnalyticsHelper.reportEvent(activity, "2408", null);
            	break;
    		case R.id.notify_send_layout_mail:
    			sendMail(sendMsg);
            	AnalyticsHelper.reportEvent(activity, "2409", null);
    			break;
    		default:
    			break;
    		}
    	} catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentData sets notifyType and orderInfo, initViews finds the views
        // and loads the flags, and initContent needs both to build the checkboxes and the text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_send_type);
        setTitleRes(R.string.notify_passenger);
        readIntentData();
        if (isFinishing()) {
            return;
        }
        initViews();
        initContent();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the weather label on the title-bar button whenever the screen returns in mode
		// 2.
		if (notifyType == 2) {
            titleBar.setLoginBtnValue("机场天气");
        }
	}


	/** 到达城市的提示已取到：加上“机场天气”选项 */
	final void onWeatherLoaded() {
		// Adds the weather option and regenerates the order text, so it relies on orderInfo,
		// contentEdit and infoLayout already being set.
		addWeatherCheckBox();
	}
}
