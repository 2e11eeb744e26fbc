/*
 * Tests two payment flows against the stub server for a booked order opened in its detail screen.
 * The older confirm screen is given the extras the detail screen would pass and is paid twice. The
 * first attempt fails at company unified pay because the order is unpaid; after the server marks
 * the order paid, the second is refused by the order check. The cashier test clicks pay on the
 * detail screen, opens the cashier from the started intent, picks the balance, and waits for the
 * check result the app broadcasts to the cashier.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.response.TicketMsg;
import com.talbenix.croptravel.model.response.VoyageResult;
import com.pay.cashierlib.activity.CaCashierActivity;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.model.OrderResult;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 旧的支付确认页：确认后先校验订单（CheckOrder），再走企业统一支付；服务器上未付的订单统一支付不成，
 * 付过之后校验拒绝再付。收银台：订单详情去付款，余额支付在列，付款前的校验让未付的订单通过。
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

	/**
	 * The second click goes to the latest dialog, so the confirm dialog must already be open when
	 * it runs.
	 */
	private static void payAndConfirm(PayConfirmActivity pay) {
		pay.findViewById(R.id.view_pay_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_sure).performClick();
	}

	/** 登录用户订好的订单，打开它的详情页 */
	private static OrderDetailActivity openDetail(String orderId) throws Exception {
		// Only the order id is set; the detail screen fills orderInfoData from the server reply,
		// which openDetail waits for.
		TicketMsg msg = new TicketMsg();
		msg.orderId = orderId;
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("notifyResult", msg)).setup().get();
		StartJobs.waitUntil("order detail", () -> detail.orderInfoData != null);
		return detail;
	}

	@Test
	public void companyUnifyPayLeavesTheOrderUnpaidAndAPaidOrderIsNotPaidTwice() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		String orderId = FlightOrdersJobTest.bookOnServer(server);
		OrderDetailActivity detail = openDetail(orderId);

		// 详情页交给支付页的 type / param / orderInfoResult（param 的航段取自详情的第一段）
		VoyageResult v = detail.orderInfoData.listVoyage.get(0);
		OrderInfo param = new OrderInfo();
		param.orgChCity = v.depCity;
		param.depAirport = v.dPort;
		param.orgJetquay = v.orgJetQuay;
		param.dstChCity = v.arrCity;
		param.arrAirport = v.aPort;
		param.dstJetquay = v.desJetQuay;
		// The airline code is the first two characters of the flight number, for example CA from
		// CA1501.
		param.airLineName = v.flightNo.substring(0, 2);
		param.flightNo = v.flightNo;
		Intent toPay = new Intent(detail, PayConfirmActivity.class).putExtra("type", 1).putExtra("param", param)
				.putExtra("orderInfoResult", detail.orderInfoData);
		PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, toPay).setup().get();
		assertEquals("北京首都T3", ((TextView) pay.findViewById(R.id.pay_tv_start_city)).getText().toString());
		assertEquals("共1人", ((TextView) pay.findViewById(R.id.item_pay_passenger_count)).getText().toString());

		payAndConfirm(pay);
		// The toast is polled because the reply reaches the screen through the main looper; no
		// next screen may have been started.
		StartJobs.waitUntil("CompanyUnifyPay", () -> "企业统一支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());

		// With the order paid on the server, the second attempt stops at CheckOrder and never
		// reaches unified pay.
		server.markOrderPaid(orderId);
		payAndConfirm(pay);
		StartJobs.waitUntil("CheckOrder", () -> "订单已支付，请勿重复支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void theCashierOffersTheBalanceAndItsPrePayCheckPassesAnUnpaidOrder() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		OrderDetailActivity detail = openDetail(FlightOrdersJobTest.bookOnServer(server));
		detail.findViewById(R.id.order_detail_layout_pay_sure).performClick();
		CaCashierActivity cashier = Robolectric.buildActivity(CaCashierActivity.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		// The cashier library's ids are looked up by name through ResourceHelper rather than
		// through R fields.
		View balance = cashier.findViewById(ResourceHelper.getResId(cashier, "id", "ca_pay_type_rest_layout"));
		assertEquals(View.VISIBLE, balance.getVisibility());

		// 选余额支付再付款：收银台先校验订单（CheckOrder，PayType 2），未付的订单通过，收银台收到 0000
		balance.performClick();
		cashier.findViewById(ResourceHelper.getResId(cashier, "id", "ca_view_pay_btn")).performClick();
		// Polls until the app has broadcast the check result to the cashier.
		StartJobs.waitUntil("pre-pay check", () -> checkedOrder() != null);
		assertEquals("0000", checkedOrder().orderInfo.resultCode);
	}

	/** 付款前校验的结果，应用发给收银台的广播里的订单 */
	private static OrderResult checkedOrder() {
		// Scans every broadcast the application has sent and returns the order extra of the first
		// com.cashier.check.order broadcast; it stays null until the check reply is handled, which
		// is what the wait relies on.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.cashier.check.order".equals(sent.getAction())) {
				return (OrderResult) sent.getSerializableExtra("btcumodel");
			}
		}
		return null;
	}
}
