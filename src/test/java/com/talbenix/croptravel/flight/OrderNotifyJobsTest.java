/*
 * Runs end-to-end checks of notifying passengers and of push messages against the stub
 * TravelServer. Each scenario books through FlightOrdersJobTest.bookOnServer, moves the order on
 * the server with markOrderTicketing or notifyFlightChange, then opens the screen the way a push
 * would. The push object, a TicketMsg or FlightChangeMsg, goes under notifyResult, and the test
 * follows the started intents into NotifyPassengerActivity. mNotifyType chooses what that screen
 * builds: 2 for a ticketed order, 3 for a flight change. The last test opens it without its order
 * and with an empty passenger string.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.FightChangeDetail;
import com.talbenix.croptravel.model.FlightChangeMsg;
import com.talbenix.croptravel.model.response.TicketMsg;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.receiver.PushMsgReceiver;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通知乘机人：出票后从订单详情通知，带上到达城市的天气提示；航班变动：变动详情页显示服务器记下的变动，
 * 去通知乘机人，并把这条变动标为已读；用户自己订单的出票推送显示在通知栏。
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNotifyJobsTest {

	private static String tomorrow() {
		// Uses the same yyyy-MM-dd form as the server times, so expected texts can embed the day.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
	}

	@Test
	public void notifyPassengersOfATicketedOrderAddsTheArrivalWeather() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		String orderId = FlightOrdersJobTest.bookOnServer(server);
		// 出票方把订单推进到 2（出票中），详情页这时才有“通知乘机人”
		server.markOrderTicketing(orderId);

		// 出票推送打开详情页的方式
		TicketMsg pushed = new TicketMsg();
		pushed.orderId = orderId;
		// orderStatus 2 matches the ticketing state just set on the server.
		pushed.orderStatus = 2;
		Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("notifyResult", pushed);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
		// orderInfoData becomes non-null when the detail request returns; the notify button is
		// checked only after that.
		StartJobs.waitUntil("order detail", () -> detail.orderInfoData != null);
		View notifyButton = detail.findViewById(R.id.order_detail_layout_btm_notify);
		assertEquals(View.VISIBLE, notifyButton.getVisibility());
		notifyButton.performClick();
		Intent toNotify = shadowOf(detail).getNextStartedActivity();
		assertEquals(NotifyPassengerActivity.class.getName(), toNotify.getComponent().getClassName());
		assertEquals(2, toNotify.getIntExtra("mNotifyType", 0));

		NotifyPassengerActivity notify = Robolectric.buildActivity(NotifyPassengerActivity.class, toNotify).setup().get();
		// 明天到达上海：GetMessageHint 的天气提示加在通知文字末尾
		StartJobs.waitUntil("arrival weather", () -> notify.contentEdit.getText().toString().endsWith("】"));
		String text = notify.contentEdit.getText().toString();
		assertTrue(text, text.startsWith("尊敬的王五"));
		// Only fragments are checked: the greeting built from the passenger name, the route, the
		// flight number, and the arrival city that opens the weather hint.
		assertTrue(text, text.contains("由北京首都机场T3飞往上海虹桥机场T2的航班已出票【"));
		assertTrue(text, text.contains("CA1501】"));
		assertTrue(text, text.contains("【上海"));
	}

	@Test
	public void aTicketPushAboutTheUsersOwnOrderIsShown() throws Exception {
		TravelServer server = StartJobs.server();
		StartJobs.logIn();
		String orderId = FlightOrdersJobTest.bookOnServer(server);
		Application app = RuntimeEnvironment.getApplication();
		// 全天接收推送（默认只在 08:00 到 23:00 之间）
		AppConfig.setNotifyTimeStart(app, "00:00");
		AppConfig.setNotifyTimeEnd(app, "23:59");

		// 出票推送（type 3）：应用先问服务器这条通知是不是这位用户的（CheckNotifyBelong），是才显示
		String payload = "{\"NotifyMsgType\":3,\"NotifyID\":\"" + orderId + "\",\"Id\":\"" + orderId
				+ "\",\"Type\":1,\"Voyage\":\"北京-上海\"}";
		// The push arrives as JSON bytes under payload, with action 10001, which is the form
		// PushMsgReceiver reads.
		new PushMsgReceiver().onReceive(app, new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes()));
		ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The notification appears only after the ownership reply, so the count is polled.
		StartJobs.waitUntil("ticket notification", () -> notices.size() == 1);
		assertTrue(notices.getAllNotifications().get(0).tickerText.toString().endsWith("已经出票."));
	}

	@Test
	public void flightChangeDetailShowsTheChangeAndNotifyingMarksItRead() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		String orderId = FlightOrdersJobTest.bookOnServer(server);
		String day = tomorrow();
		// Records the change on the server and returns its notify id, which the pushed message
		// must carry.
		String notifyId = server.notifyFlightChange(orderId, day + " 10:30", day + " 12:40", 2);

		// 航变推送（type 4）经通知栏打开变动详情的方式
		FlightChangeMsg pushed = new FlightChangeMsg();
		pushed.orderId = orderId;
		pushed.notifyID = notifyId;
		pushed.status = 2;
		Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), FlightChangeDetailActivity.class)
				.putExtra("notifyResult", pushed);
		FlightChangeDetailActivity detail = Robolectric.buildActivity(FlightChangeDetailActivity.class, toDetail).setup().get();
		StartJobs.waitUntil("change detail", () -> detail.changeDetail != null);
		assertEquals("航班延误", detail.changeReasonText.getText().toString());
		assertEquals("北京", detail.depCityNameText.getText().toString());
		assertEquals("原  首都机场T3", detail.originalDepAirportText.getText().toString());
		// The changed time joins the date and both clock times, for example "2024-01-02
		// 10:30-12:40".
		assertEquals(day + " 10:30-12:40", detail.changedTimeText.getText().toString());
		assertEquals("王五", ((TextView) detail.findViewById(R.id.changed_flight_contacts_name)).getText().toString());

		detail.findViewById(R.id.changed_tell_btn).performClick();
		Intent toNotify = shadowOf(detail).getNextStartedActivity();
		assertEquals(NotifyPassengerActivity.class.getName(), toNotify.getComponent().getClassName());
		assertEquals(3, toNotify.getIntExtra("mNotifyType", 0));
		NotifyPassengerActivity notify = Robolectric.buildActivity(NotifyPassengerActivity.class, toNotify).setup().get();
		// The change text is read without waiting, unlike the weather hint in the order case.
		String text = notify.contentEdit.getText().toString();
		assertTrue(text, text.startsWith("尊敬的王五,非常抱歉通知您："));
		assertTrue(text, text.contains("北京-上海【CA1501】 航班延误。延误至" + day + ",10:30出发，12:40到达。"));

		// 去通知后这条变动在服务器上标为已读（UpdateNotifyState）
		JSONObject ask = new JSONObject();
		ask.put("t", AppConfig.getToken(RuntimeEnvironment.getApplication()));
		ask.put("d", new JSONObject().fluentPut("OrderID", orderId));
		// Marking as read is a separate request after the click, so the server's detail is polled
		// until IsRead is true.
		StartJobs.waitUntil("change marked read", () -> server.getState().handle("GetFightChangeDetail", ask)
				.getJSONObject("d").getBooleanValue("IsRead"));
	}

	@Test
	public void notifyOpensWithoutItsOrderOrWithAChangeThatNamesNoPassengers() {
		// 订单模式却没带订单：提示后关闭，不再初始化界面
		Intent noOrder = new Intent(RuntimeEnvironment.getApplication(), NotifyPassengerActivity.class).putExtra("mNotifyType", 2);
		// setup runs onCreate, so a finish called inside it already shows up as isFinishing.
		assertTrue(Robolectric.buildActivity(NotifyPassengerActivity.class, noOrder).setup().get().isFinishing());

		// 航变详情的乘客为空串：页面照常打开，没有乘客可勾选
		FightChangeDetail change = new FightChangeDetail();
		change.passengers = "";
		Intent toNotify = new Intent(RuntimeEnvironment.getApplication(), NotifyPassengerActivity.class)
				.putExtra("mNotifyType", 3).putExtra("detail", change);
		NotifyPassengerActivity notify = Robolectric.buildActivity(NotifyPassengerActivity.class, toNotify).setup().get();
		assertFalse(notify.isFinishing());
		// An empty passengers string must give an empty array, not one blank entry.
		assertEquals(0, notify.passengers.length);
	}
}
