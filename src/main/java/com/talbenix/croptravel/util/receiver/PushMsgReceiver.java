/*
 * Receives push-SDK broadcasts and turns them into in-app notifications. onReceive stores the
 * delivering Context in a field, then branches on the "action" extra. A payload broadcast is
 * checked against the previous payload, dispatched by NotifyMsgType in handleNotifyPayload and
 * acknowledged to the SDK. A client-id broadcast is uploaded to the server when
 * isClientIdUploadNeeded says so. Ticket messages pass matchesUserType and then
 * verifyNotifyBelong, and flight-change messages go straight to verifyNotifyBelong; it asks the
 * server ("CheckNotifyBelong") and hands the reply to NotifyBelongCallback, while system messages
 * are shown and stored locally at once.
 */
package com.talbenix.croptravel.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.flight.FlightChangeDetailActivity;
import com.talbenix.croptravel.flight.OrderDetailActivity;
import com.talbenix.croptravel.flight.OtherMsgActivity;
import com.talbenix.croptravel.flight.WelcomeActivity;
import com.talbenix.croptravel.model.BaseMsg;
import com.talbenix.croptravel.model.FlightChangeMsg;
import com.talbenix.croptravel.model.OtherMsg;
import com.talbenix.croptravel.model.RailwayTicketMsg;
import com.talbenix.croptravel.model.response.TicketMsg;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.railway.RailwayOrderDetailsActivity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.NotificationHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.database.OtherMsgDaoImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现类，继承BroadcastReceiver<br>
 * 负责接收SDK返回的各种数据<br>
 */

public class PushMsgReceiver extends BroadcastReceiver {
	
	/**
	 *记录上一条消息
	 *防止收到重复的消息会生成多个notification
	 */
	private static String lastPayload = "";
	
	/**
	 * Set at the start of each onReceive; incrementNotifyCount, verifyNotifyBelong and the case-2
	 * branch read this field rather than a parameter, so they depend on onReceive having run
	 * first.
	 */
	Context context = null;

	/**
	 * 通知栏上显示的通知数量加一
	 */
	final void incrementNotifyCount() {
		// Read-modify-write of the persisted count: a stored 4 becomes 5, which is saved and then
		// shown on the badge.
		int newCount = AppConfig.getNotifyMsgSum(context) + 1;
		AppConfig.setNotifyMsgSum(context, newCount);
		NotificationHelper.updateBadge(context, newCount);
	}

	/**
	 * 检测收到的通知是否是当前用户的
	 * @param baseMsg 收到的通知内容
	 * @param classzz 如果当前用户登录，跳转到相关页面显示消息
	 */
	private void verifyNotifyBelong(final BaseMsg baseMsg, final Class<?> classzz) {
		try {
			// The server check is sent only when isInQuietHours returns true, meaning the receive
			// switch is on and the current time lies in the configured window; otherwise no
			// request is sent from here.
			if (isInQuietHours(context)) {
				AppLog.logWarn("wqd", "正在检测是否当前用户通知");
				JSONObject reqParams = new JSONObject();
				reqParams.put("NotifyID", baseMsg.notifyID);
				// The reply is handled asynchronously by NotifyBelongCallback, which is given this
				// receiver, the message and the activity class to open.
				NetRequestManager.sendRequest(context, reqParams.toString(), "CheckNotifyBelong",
						new NotifyBelongCallback(this, baseMsg, classzz));
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
		}

	}

	/**
	 * 匹配用户ID类型
	 * @param msgUserType
	 * @return
	 */
	private boolean matchesUserType(final int msgUserType) {
		boolean isMatch;
		// syncStatus 3 accepts every message type and 0 rejects all; any other value must equal
		// the message's type, and a message type of 0 never matches. E.g. syncStatus 1 with type 1
		// matches, with type 2 does not.
		int userType = Na517CropTravelApp.syncStatus;
		if (userType == 3) {
			isMatch = true;
		} else if (userType == 0) {
			isMatch = false;
		} else if (userType == msgUserType && msgUserType != 0) {
			isMatch = true;
		} else {
			isMatch = false;
		}
		return isMatch;
	}

	/**
	 *检测时段开关是否打开且当前时间在设置的时段内
	 * @param context ：上下文对象
	 * @return 开关打开且当前时间在该时段内为true，否则为false
	 */
	private boolean isInQuietHours(final Context context) {
		boolean isQuietTime = false;
		// With the switch off the method returns false without parsing any times.
		final boolean isQuiet = AppConfig.isReceiveNotify(context);
		if(!isQuiet){
			return  isQuiet;
		}
		try {
			final String quietStart = AppConfig.getNotifyTimeStart(context);
			final String quietEnd = AppConfig.getNotifyTimeEnd(context);
			// Times are compared as hour and minute numbers split from "HH:mm" strings; a
			// malformed stored value makes split or parseInt throw, which is reported and leaves
			// the result false.
			final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
			final String now = sdf.format(new Date());

			final String[] quietStartArr = quietStart.split(":");
			final int quietStartHour = Integer.parseInt(quietStartArr[0]);
			final int quietStartMin = Integer.parseInt(quietStartArr[1]);

			final String[] quietEndArr = quietEnd.split(":");
			final int quietEndHour = Integer.parseInt(quietEndArr[0]);
			final int quietEndMin = Integer.parseInt(quietEndArr[1]);

			final String[] nowArr = now.split(":");
			final int nowHour = Integer.parseInt(nowArr[0]);
			final int nowMin = Integer.parseInt(nowArr[1]);
			
			// Start hour after end hour means the window wraps past midnight, with both bounds
			// inclusive: for 22:00–07:00, 23:10 matches by hour, 06:59 matches as nowHour < 7,
			// 07:00 matches on the end-hour minute test, and 07:30 does not.
			if (quietStartHour > quietEndHour) {
				if (nowHour > quietStartHour) {
					isQuietTime = true;
				} else if (nowHour == quietStartHour && nowMin >= quietStartMin) {
					isQuietTime = true;
				} else if (nowHour < quietEndHour) {
					isQuietTime = true;
				} else if (nowHour == quietEndHour && nowMin <= quietEndMin) {
					isQuietTime = true;
				}
			} else if (quietStartHour < quietEndHour) {
				if (nowHour > quietStartHour && nowHour < quietEndHour) {
					isQuietTime = true;
				} else if (nowHour == quietStartHour && nowHour < quietEndHour
						&& nowMin >= quietStartMin) {
					isQuietTime = true;
				} else if (nowHour == quietEndHour && nowHour > quietStartHour
						&& nowMin <= quietEndMin) {
					isQuietTime = true;
				}
			} else {
				// Start and end in the same hour: only minutes between the two, inclusive, match,
				// e.g. 09:10–09:40 accepts 09:20.
				if (nowHour == quietStartHour && nowMin >= quietStartMin && nowMin <= quietEndMin) {
					isQuietTime = true;
				}
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
		}
		return isQuietTime;
	}

	/**
	 * 检测本地保存的id是否有变化，有变化才上传给服务器
	 * @param context
	 * @param getCId 获取到的新的ClientID
	 * @return 是否需要上传到服务器
	 */
	public static boolean isClientIdUploadNeeded(final Context context, final String getCId) {
		String errorCode = "checkIsNeedSendId error1",
				logUid = "wqd";
		boolean isUpload = false;
		// Without a context no stored values can be read, so no upload is requested.
		if (context == null) {
			AppLog.logDebugTagged(logUid, errorCode);
			return isUpload;
		}
		//Client不相同
		String localCId = AppConfig.getPushClientId(context);
		// Checks run in order and the first one that fires returns true: a new or never-stored
		// client id, then a change of logged-in user since the last association.
		if (StringUtils.isEmpty(localCId) || !localCId.equals(getCId)) {
			isUpload = true;
			return isUpload;
		}
		// 当前用户与上次上传时的用户不相同
		String currentUid = AppConfig.getUserName(context);
		String localUid = AppConfig.getPushClientUserName(context);
		if (StringUtils.isEmpty(localUid) || !localUid.equals(currentUid)) {
			isUpload = true;
			return isUpload;
		}
		//推送id是否已经上传了
		String newestId = AppConfig.getPushClientId(context);
		String uploadedId = AppConfig.getPushToken(context);
		if (StringUtils.isEmpty(uploadedId) || !uploadedId.equals(newestId)) {
			isUpload = true;
		}
		return isUpload;
	}

	/**
	 * 上传ClientID并与当前用户关联
	 * @param context 上下文对象
	 * @param clientId 
	 */
	public static void uploadClientId(final Context context, final String clientId) {
		try {
			String memberId = AppConfig.getUserName(context);
			// No request without a client id, a context and a non-blank user name, since the id is
			// tied to that user; ClientIdUploadCallback handles the server's reply.
			if (StringUtils.isEmpty(clientId) || context == null || StringUtils.isEmpty(memberId) || StringUtils.isEmpty(memberId.trim())) {
				return;
			}
			final JSONObject reqParams = new JSONObject();
			reqParams.put("ClientID", clientId);
			NetRequestManager.sendRequest(context, reqParams.toString(), "RelevanceIGetui", new ClientIdUploadCallback(context, clientId));
		} catch (Exception e) {
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
		}

	}

	/**
	 * 根据推送消息类型分别处理
	 *
	 * @param context ：上下文
	 * @param payload 客户端收到的推送信息
	 */
	private void handleNotifyPayload(final Context context, final String payload) throws JSONException {
		// Event "132" is reported here and again after the switch, so the second report is skipped
		// for an empty payload or when parsing throws.
		AnalyticsHelper.reportEvent(context, "132", null);
		if (StringUtils.isEmpty(payload)) {
			return;
		}
		final JSONObject jsonObj = new JSONObject(payload);
		// A missing or non-numeric field gives 0, which matches no case, so nothing is shown.
		int notifyMsgType = jsonObj.optInt("NotifyMsgType");
		switch (notifyMsgType) {
		case 1:// 其它类型消息
			AppLog.logWarn("wqd", "其它通知");
			break;

		case 2:// 系统消息类型
			AnalyticsHelper.reportEvent(context, "93", null);
			AppLog.logWarn("wqd", "系统通知");
			OtherMsg otherMsg = com.alibaba.fastjson.JSON.parseObject(payload, OtherMsg.class);
			// A system message with empty content opens WelcomeActivity instead of
			// OtherMsgActivity; it is shown right away, with no user-type or server check, and
			// then saved to the local store.
			final Class<?> classzz = StringUtils.isEmpty(otherMsg.msgContent) ?
					WelcomeActivity.class : OtherMsgActivity.class;
			NotificationHelper.showMessageNotification(this.context, otherMsg, classzz);
			OtherMsgDaoImpl inboxStore = new OtherMsgDaoImpl(this.context);
			inboxStore.insertMsg(otherMsg);
			break;

		case 3:// 机票出票类型消息
			AppLog.logWarn("wqd", "出票通知");
			TicketMsg ticketMsg = com.alibaba.fastjson.JSON.parseObject(payload, TicketMsg.class);
			// Ticket messages are dropped unless parsing gave an object and its type fits the
			// current user; title and description are built locally before the ownership check.
			if (ticketMsg != null && matchesUserType(ticketMsg.type)) {
				ticketMsg.title = "出票通知(机票)";
				ticketMsg.msgDesc = "您" + ticketMsg.voyage + ",起飞时间:" +
						ticketMsg.takeoffTime+ "的订单，已经出票.";
				verifyNotifyBelong(ticketMsg, OrderDetailActivity.class);
				AnalyticsHelper.reportEvent(context, "84", null);
			}
			break;

		case 4:// 航变消息
			AppLog.logWarn("wqd", "航变通知");
			FlightChangeMsg flightChangeMsg = com.alibaba.fastjson.JSON.parseObject(payload, FlightChangeMsg.class);
			// Unlike the ticket cases, flight changes skip matchesUserType and go straight to the
			// server ownership check.
			flightChangeMsg.title = "航班改变通知";
			flightChangeMsg.msgDesc = FlightChangeMsg.getMsgDesc(flightChangeMsg);
			verifyNotifyBelong(flightChangeMsg, FlightChangeDetailActivity.class);
			break;

		case 5:// 退票
			AppLog.logWarn("wqd", "退票通知");
			TicketMsg refMsg = com.alibaba.fastjson.JSON.parseObject(payload, TicketMsg.class);
			if (refMsg != null && matchesUserType(refMsg.type)) {
				refMsg.title = "退票通知";
				refMsg.msgDesc = "您" + refMsg.voyage + ",起飞时间:" + refMsg.takeoffTime + "的订单，已经退票.";
				verifyNotifyBelong(refMsg, OrderDetailActivity.class);
				AnalyticsHelper.reportEvent(context, "84", null);
			}
			break;

		case 6:// 火车票出票类型消息
			AppLog.logWarn("KP", "火车票出票通知");
			RailwayTicketMsg railwayTicketMsg = com.alibaba.fastjson.JSON.parseObject(payload, RailwayTicketMsg.class);
			if (railwayTicketMsg != null && matchesUserType(railwayTicketMsg.type)) {
				railwayTicketMsg.title = "出票通知(火车)";
				railwayTicketMsg.msgDesc = "您" + railwayTicketMsg.voyage + ",发车时间为" + railwayTicketMsg.depTime +
						"的订单，已经出票.";
				verifyNotifyBelong(railwayTicketMsg, RailwayOrderDetailsActivity.class);
				AnalyticsHelper.reportEvent(context, "84", null);
			}
			break;
		}
		AnalyticsHelper.reportEvent(context, "132", null);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			// Stored before anything else because the instance helpers read this field instead of
			// taking the context as a parameter.
			this.context = context;
			Bundle bundle = intent.getExtras();
			Log.d("wqd", "onReceive() action=" + bundle.getInt("action"));
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传数据
				String payloadString = null;
				byte[] payload = bundle.getByteArray("payload");
				String taskId = bundle.getString("taskid");
				String messageId = bundle.getString("messageid");
				if (payload != null) {
					payloadString = new String(payload);
					AppLog.logDebugTagged("wqd", "Got Payload msg:" + payloadString);
					//防止重复推送
					if(!payloadString.equals(lastPayload)){
						// Only a payload equal to the immediately previous one is skipped;
						// lastPayload is static, so this holds across receiver instances in the
						// process, while a sequence A, B, A still handles A twice.
						lastPayload = payloadString;
						handleNotifyPayload(context, payloadString);
					}
				}

				// 第三方回执调用接口
				boolean result = PushManager.getInstance().sendFeedbackMessage(
						context, taskId, messageId, 90001);
				// The SDK receipt above is sent for every payload broadcast, including skipped
				// duplicates and ones without payload bytes; only its boolean result is logged.
				AppLog.logDebugTagged("wqd", "onReceive 第三方回执接口调用"
						+ (result ? "成功" : "失败"));

				break;
			case 10002:
				// 获取ClientID(CID)
				// 需要时将CID上传到服务器，并与当前用户帐号关联

				String cid = bundle.getString("clientid");
				boolean isNeed = isClientIdUploadNeeded(this.context, cid);
				AppLog.logWarn("wqd", "获取到 cid: " + cid + ",是否上传：  cid: "
						+ isNeed);
				// An upload is attempted only for a non-empty id that isClientIdUploadNeeded
				// flags; the next log line runs as soon as uploadClientId returns, not from its
				// callback.
				if (!StringUtils.isEmpty(cid) && isNeed) {
						uploadClientId(this.context, cid);
						AppLog.logWarn("wqd", "上传成功cid: " + (cid));
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
		}
	}
}
