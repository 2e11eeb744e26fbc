/*
 * Runs the railway ticket payment flow end to end under Robolectric against the stub travel
 * server. The test chooses a seat and books one passenger, then opens the pay confirmation screen
 * with the intent that booking produced. Confirming with the bank option selected must start the
 * web pay screen, whose payInfo points at this order's bank pay path. The server handle is kept
 * from the start so the test can mark the same order paid between two confirm clicks. The second
 * click must then end with the refusal toast and start nothing.
 */
package com.talbenix.croptravel.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.PayWapActivity;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 火车票支付：订好的票进支付确认页，选银联后按订单号向服务器校验（CheckRailwayOrder）；未付的订单
 * 校验通过，打开网页支付页去银行的网上收银台；付过之后校验不过，不再打开支付页。
 */
@RunWith(RobolectricTestRunner.class)
public class TrainPayJobTest {

	@Test
	public void payConfirmChecksTheBookedOrderWithTheServer() throws Exception {
		TravelServer server = RailwayJobs.server();
		Intent create = RailwayJobs.chooseSeat(RailwayJobs.openTripDetail(), "二等座");
		Intent toPay = RailwayJobs.book(create, RailwayJobs.passenger("张三", "110101199003070011"));
		// The order that booking put into the intent gives the expected values: its price for the
		// shown text and payPrice, and its id for the pay path.
		RailwayOrder order = (RailwayOrder) toPay.getSerializableExtra("orderInfo");

		RailwayOrderPayConfirmActivity pay = Robolectric.buildActivity(RailwayOrderPayConfirmActivity.class, toPay).setup().get();
		assertEquals("北京南", ((TextView) pay.findViewById(R.id.railway_order_payconfirm_start_station_tv)).getText().toString());
		assertEquals("￥" + order.orderTotalPrice + "元",
				((TextView) pay.findViewById(R.id.railway_order_pay_price_tv)).getText().toString());
		// The bank row is selected before confirming because that selection is the case this test
		// expects to lead to the web pay screen.
		pay.findViewById(R.id.pay_yin_layout).performClick();
		pay.findViewById(R.id.railway_order_view_create_btn).performClick();
		// The check goes through the server, so the test waits for the started activity instead of
		// reading it at once.
		Intent toBank = RailwayJobs.waitForNextActivity(pay);
		assertEquals(PayWapActivity.class.getName(), toBank.getComponent().getClassName());
		assertTrue(toBank.getStringExtra("payInfo").contains("/CropTravel/BankPay/" + order.orderID));
		assertEquals(order.orderTotalPrice, pay.payPrice, 0.001);

		// The order is now paid on the server, so the same confirm must fail the check without any
		// change on the screen.
		server.markOrderPaid(order.orderID);
		pay.findViewById(R.id.railway_order_view_create_btn).performClick();
		RailwayJobs.waitUntil("paid check", () -> "支付验证失败 ，订单已支付，请勿重复支付".equals(ShadowToast.getTextOfLatestToast()));
		// A null here means the failed check ended the flow at the toast and no second pay screen
		// was started.
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}
