package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.response.TicketMsg;
import com.talbenix.croptravel.model.response.VoyageResult;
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
 * 付过之后校验拒绝再付。
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

	private static void payAndConfirm(PayConfirmActivity pay) {
		pay.findViewById(R.id.view_pay_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_sure).performClick();
	}

	@Test
	public void companyUnifyPayLeavesTheOrderUnpaidAndAPaidOrderIsNotPaidTwice() throws Exception {
		TravelServer server = StartJobs.server();
		FlightBookingJobTest.installBundledDatabase();
		StartJobs.logIn();
		String orderId = FlightOrdersJobTest.bookOnServer(server);
		TicketMsg msg = new TicketMsg();
		msg.orderId = orderId;
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("notifyResult", msg)).setup().get();
		StartJobs.waitUntil("order detail", () -> detail.orderInfoData != null);

		// 详情页交给支付页的 type / param / orderInfoResult（param 的航段取自详情的第一段）
		VoyageResult v = detail.orderInfoData.listVoyage.get(0);
		OrderInfo param = new OrderInfo();
		param.orgChCity = v.depCity;
		param.depAirport = v.dPort;
		param.orgJetquay = v.orgJetQuay;
		param.dstChCity = v.arrCity;
		param.arrAirport = v.aPort;
		param.dstJetquay = v.desJetQuay;
		param.airLineName = v.flightNo.substring(0, 2);
		param.flightNo = v.flightNo;
		Intent toPay = new Intent(detail, PayConfirmActivity.class).putExtra("type", 1).putExtra("param", param)
				.putExtra("orderInfoResult", detail.orderInfoData);
		PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, toPay).setup().get();
		assertEquals("北京首都T3", ((TextView) pay.findViewById(R.id.pay_tv_start_city)).getText().toString());
		assertEquals("共1人", ((TextView) pay.findViewById(R.id.item_pay_passenger_count)).getText().toString());

		payAndConfirm(pay);
		StartJobs.waitUntil("CompanyUnifyPay", () -> "企业统一支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());

		server.markOrderPaid(orderId);
		payAndConfirm(pay);
		StartJobs.waitUntil("CheckOrder", () -> "订单已支付，请勿重复支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}
