/*
 * Runs the order screens against the stub TravelServer that StartJobs starts, after a login or
 * with an anonymous token. bookOnServer books straight through the server state's BookTicket
 * handler, bypassing the booking screens, and returns the new order id; OrderNotifyJobsTest reuses
 * it. The screens load their data asynchronously, so every check waits in StartJobs.waitUntil.
 * List rows count only where the adapter item is an OrderBaseInfoParam.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.view.DropDownListView;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 机票订单：订单页列出服务器上这位用户的待支付订单；点开一张，详情页显示它的订单号。未登录时订的票
 * 凭联系人手机号查看，号码不符时不给看。
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrdersJobTest {

	/** 用登录后的会话直接在服务器上订一张明天的 CA1501 */
	static String bookOnServer(TravelServer server) {
		// Tomorrow is computed as now plus 86,400,000 ms, so the flight lies in the future
		// whenever the test runs.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
				.format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
		JSONObject passenger = new JSONObject();
		passenger.put("Name", "王五");
		passenger.put("IdType", 1);
		passenger.put("IdNo", "110101199003074514");
		passenger.put("PType", "0");// 成人，应用订票时总带上
		JSONObject voyage = new JSONObject();
		voyage.put("FlightNo", "CA1501");
		voyage.put("TakeOffTime", tomorrow + " 08:30");
		voyage.put("SeatClass", "Y");
		JSONObject pnr = new JSONObject();
		pnr.put("PassengerList", new JSONArray().fluentAdd(passenger));
		pnr.put("VoyageInfo", new JSONArray().fluentAdd(voyage));
		JSONObject contact = new JSONObject();
		contact.put("Name", "王五");
		contact.put("Mobile", "13912345678");
		JSONObject d = new JSONObject();
		d.put("PnrInfos", pnr);
		d.put("Contact", contact);
		JSONObject env = new JSONObject();
		// The envelope mirrors the app's requests: t carries the token currently saved in
		// AppConfig, and d carries the booking.
		env.put("t", AppConfig.getToken(RuntimeEnvironment.getApplication()));
		env.put("d", d);
		JSONObject reply = server.getState().handle("BookTicket", env);
		// The reply's JSON is the assertion message, so a failed booking shows what the server
		// answered; r must be 1.
		assertEquals(reply.toJSONString(), 1, reply.getIntValue("r"));
		return reply.getJSONObject("d").getJSONObject("OrderBase").getString("OrderId");
	}

	@Test
	public void orderListShowsTheServersOrders() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		String orderId = bookOnServer(server);

		// 订单页由“我的订单”用不带参数的 Intent 打开；默认是待支付一栏
		FlightOrderListActivity list = Robolectric.buildActivity(FlightOrderListActivity.class).setup().get();
		final DropDownListView unpaid = (DropDownListView) list.findViewById(R.id.order_list_listview_no_pay);
		// Waits for exactly one order row; rows skips header or footer items that are not
		// OrderBaseInfoParam.
		StartJobs.waitUntil("OrderList", () -> rows(unpaid.getListView().getAdapter()) == 1);
		ListAdapter adapter = unpaid.getListView().getAdapter();
		OrderBaseInfoParam row = null;
		// Keeps the last order item found. If there were none, row stays null and the assertion
		// below throws.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof OrderBaseInfoParam) {
				row = (OrderBaseInfoParam) adapter.getItem(i);
			}
		}
		assertEquals(orderId, row.id);
		assertEquals("王五", row.passengerNames);

		// 点开这张订单：先按订单号查详情，再进详情页
		int position = unpaid.getListView().getHeaderViewsCount();
		list.onItemClick(unpaid.getListView(), null, position, 0);
		final Intent[] next = new Intent[1];
		// The detail screen starts only after the detail request returns, so the intent is polled.
		// It is kept in next[0] because a lambda cannot assign a local variable.
		StartJobs.waitUntil("OrderDetail", () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
		assertEquals(OrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
		// Replays the started intent into a real OrderDetailActivity, so the screen opens with
		// exactly the extras the list passed.
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next[0]).setup().get();
		final TextView number = (TextView) detail.findViewById(R.id.order_details_text_number);
		StartJobs.waitUntil("order detail", () -> orderId.equals(number.getText().toString()));
		assertTrue(((TextView) detail.findViewById(R.id.order_details_text_status)).getText().length() > 0);
	}

	/** 点未登录时的第一张本机订单，在弹出的框里填联系人手机号并确定 */
	private static void askWithPhone(FlightOrderListActivity list, String phone) {
		list.onItemClick(null, null, 1, 0);
		// The tap opens a dialog that asks for the phone; ShadowAlertDialog gives the most
		// recently shown one.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.order_list_edit_tips)).setText(phone);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void aSignedOutOrderOpensOnlyForItsContactPhone() throws Exception {
		TravelServer server = StartJobs.server();
		// 未登录时订的票：服务器上的订单没有主人，本机记下它（CreateOrderCallback 的做法）
		AppConfig.saveTokenStore(RuntimeEnvironment.getApplication(),
				server.getState().handle("UOnline", new JSONObject()).getJSONObject("d").getString("Token"));
		String orderId = bookOnServer(server);
		AppConfig.addLocalOrder(RuntimeEnvironment.getApplication(), server.getState().orders().get(orderId)
				.getObject("OrderBase", OrderBaseInfoParam.class));

		FlightOrderListActivity list = Robolectric.buildActivity(FlightOrderListActivity.class).setup().get();
		// A wrong number must end in the contacts-error toast. Then the contact number 13912345678
		// from bookOnServer opens OrderDetailActivity.
		askWithPhone(list, "13900000000");
		StartJobs.waitUntil("wrong phone", () -> list.getString(R.string.order_list_contacts_error)
				.equals(ShadowToast.getTextOfLatestToast()));
		askWithPhone(list, "13912345678");
		assertEquals(OrderDetailActivity.class.getName(), StartJobs.waitForNextActivity(list).getComponent().getClassName());
	}

	@Test
	public void aCutOffStoredOrderListReadsAsNoOrders() {
		// parseOrderInfo returns null for truncated JSON instead of throwing.
		assertNull(OrderBaseInfoParam.parseOrderInfo("[{\"OrderId\":\"F1\""));
	}

	private static int rows(ListAdapter adapter) {
		int n = 0;
		// A null adapter counts as zero rows, so the polling check can run before the list has an
		// adapter.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof OrderBaseInfoParam) {
				n++;
			}
		}
		return n;
	}
}
