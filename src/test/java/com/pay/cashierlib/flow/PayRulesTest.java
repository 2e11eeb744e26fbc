/*
 * Runs Robolectric tests on the cashier's pay flows: building the pay request, comparing the price
 * with a separately verified total, ID card validation, request signing and the HTTP envelope sent
 * to the server. The order helper puts the price to pay in orderInfo.discount and the verified
 * total in payAmount, so each price test fills one side through each argument. Two flows are
 * covered: PayFlow, driven by PayUrlCallback and PayFlowOrderReceiver, and PayProcessor, driven by
 * ProcessorPayUrlCallback and CheckOrderReceiver. The tests set the status fields by hand to place
 * a flow at a given step.
 */
package com.pay.cashierlib.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.client.ApiConfig;
import com.pay.cashierlib.client.PubPayClient;
import com.pay.cashierlib.crypto.SignUtil;
import com.pay.cashierlib.model.Account;
import com.pay.cashierlib.model.Merchant;
import com.pay.cashierlib.model.MerchantInfo;
import com.pay.cashierlib.model.OrderInfo;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.model.Product;
import com.sun.net.httpserver.HttpServer;
import com.talbenix.croptravel.flight.StartJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The rules the cashier's pay flows rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayRulesTest {

	private static OrderResult order(double price, double verifiedTotal) {
		OrderResult order = new OrderResult();
		order.orderInfo = new OrderInfo();
		order.orderInfo.discount = price;
		order.orderInfo.payAmount = verifiedTotal;
		// An empty MerchantInfo is attached so that each test can fill businessId, resultAction,
		// payTypes or products as its step needs.
		order.merchantInfo = new MerchantInfo();
		return order;
	}

	@Test
	public void aNotifyUrlWithOneSectionStillBuildsThePayRequest() throws Exception {
		OrderResult order = order(120.5, 0);
		order.account = new Account();
		order.account.name = "QsPay_DirectInnerPay";
		order.merchantInfo.businessId = "B100";
		order.merchantInfo.departId = "D1";
		PayType type = new PayType();
		type.payTypeId = "QsPay_DirectInnerPay";
		type.notifyUrl = "http://127.0.0.1/CropTravel/PayNotify/QsPay_DirectInnerPay";
		order.merchantInfo.payTypes.add(type);
		Product product = new Product();
		product.name = "O1";
		product.description = "1";
		product.type = 1;
		order.merchantInfo.products.add(product);
		// The flow reports through toasts rather than a return value, so the test polls with
		// StartJobs.waitUntil until the expected toast is the latest one.
		new PayFlow().start(Robolectric.buildActivity(Activity.class).setup().get(), order);
		// the request is built and stops at the missing security code
		StartJobs.waitUntil("pay request", () -> "安全码不可为空".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPriceMismatchFoundBeforeThePayUrlArrivesOpensNoPayScreen() {
		Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
		PayFlow flow = new PayFlow();
		flow.context = cashier;
		flow.orderModel = order(120.5, 0);
		flow.orderModel.account = new Account();
		// localStatus 2, with a received order whose payAmount 99 differs from the price 120.5,
		// sends the pay URL reply down the amount-checking path.
		flow.localStatus = 2;
		flow.receivedOrderModel = order(0, 99);
		new PayUrlCallback(flow).onSuccess("{\"pay_url\":\"P1^pid^sign^x\"}");
		// Robolectric returns null here when nothing called startActivity on cashier.
		assertNull(shadowOf(cashier).getNextStartedActivity());
	}

	@Test
	public void aPriceMismatchFoundByTheOrderCheckOpensNoPayScreen() {
		Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
		PayFlow flow = new PayFlow();
		flow.context = cashier;
		flow.orderModel = order(120.5, 0);
		flow.orderModel.account = new Account();
		// This is the mirror case: remoteStatus 2 and a stored payUrlResponse, so the order-check
		// broadcast is the event that must find 99 against 120.5.
		flow.remoteStatus = 2;
		flow.payUrlResponse = "{\"pay_url\":\"P1^pid^sign^x\"}";
		OrderResult checked = order(0, 99);
		checked.account = new Account();
		checked.orderInfo.resultCode = "0000";
		// The receiver gets the checked order from the btcumodel extra of an intent with this
		// action.
		new PayFlowOrderReceiver(flow).onReceive(cashier, new Intent("com.cashier.check.order").putExtra("btcumodel", checked));
		assertNull(shadowOf(cashier).getNextStartedActivity());
	}

	/** The pay URL comes back first; the order check then reports the given verified total. */
	private static Intent payScreenAfterOrderCheck(double verifiedTotal) {
		Activity cashierScreen = Robolectric.buildActivity(Activity.class).setup().get();
		PayProcessor processor = new PayProcessor();
		processor.context = cashierScreen;
		processor.orderInfo = order(120.5, 0);
		processor.orderInfo.account = new Account();
		processor.orderInfo.merchantInfo.resultAction = "com.buiness.pay.result";
		// The pay URL arrives URL-encoded, and pendingState is never set to 2 here. So this call
		// only records resultState 2 and the response, and the receiver later decides.
		new ProcessorPayUrlCallback(processor).onSuccess("{\"pay_url\":\"http%3A%2F%2F127.0.0.1%2Fpay\"}");
		OrderResult checked = order(0, verifiedTotal);
		checked.orderInfo.resultCode = "0000";

		new CheckOrderReceiver(processor).onReceive(cashierScreen,
				new Intent("com.cashier.check.order").putExtra("btcumodel", checked));

		// Null when no screen was started; otherwise the intent that launched payment.
		return shadowOf(cashierScreen).getNextStartedActivity();
	}

	@Test
	public void orderCheckAfterThePayUrlLaunchesPaymentOnlyWhenTheTotalsAgree() {
		assertNull(payScreenAfterOrderCheck(99));
		assertEquals("http://127.0.0.1/pay", payScreenAfterOrderCheck(120.5).getStringExtra("upPay.Req"));
	}

	@Test
	public void amountCheckPassesOnlyWhenTheAppsVerifiedTotalEqualsThePayPrice() {
		Application app = RuntimeEnvironment.getApplication();
		PayProcessor processor = new PayProcessor();
		processor.context = app;
		processor.orderInfo = order(120.5, 0);
		processor.pendingOrder = order(0, 0);
		// checkAmount compares orderInfo's discount, 120.5, with pendingOrder's payAmount: 0 fails
		// and 120.5 passes.
		assertFalse(processor.checkAmount());
		processor.pendingOrder = order(0, 120.5);
		assertTrue(processor.checkAmount());

		// a differing total closes the open cashier screens
		Activity cashierScreen = Robolectric.buildActivity(Activity.class).setup().get();
		// Registering the screen with CashierController is what lets the failing isAmountValid
		// call finish it.
		CashierController.getInstance().add(cashierScreen);
		PayFlow flow = new PayFlow();
		flow.context = app;
		flow.orderModel = order(120.5, 0);
		flow.receivedOrderModel = order(0, 99);
		assertFalse(flow.isAmountValid());
		assertTrue(cashierScreen.isFinishing());
		flow.receivedOrderModel = order(0, 120.5);
		assertTrue(flow.isAmountValid());
	}

	@Test
	public void idCardValidatorChecksLengthBirthDateAndCheckDigit() {
		// The inputs cover each rule. 0 is a valid number; changing only the last character to 1
		// gives 3 (check digit). Month 13 gives 2, ten characters give 1, and a letter among the
		// digits gives 5.
		assertEquals(0, IdCardValidator.validateCertiCode("11010519491231002X"));
		assertEquals(3, IdCardValidator.validateCertiCode("110105194912310021"));
		assertEquals(2, IdCardValidator.validateCertiCode("110105194913310028"));
		assertEquals(1, IdCardValidator.validateCertiCode("1101051949"));
		assertEquals(5, IdCardValidator.validateCertiCode("11010519491231A02X"));
	}

	@Test
	public void requestSignIsMd5OfTheSortedQueryStringAndTheMerchantKey() {
		JSONObject params = new JSONObject();
		params.put("total_fee", "120.5");
		params.put("business_id", "B100");
		params.put("pay_type_id", "QsPay_DirectInnerPay");

		// Keys come out in alphabetical order, joined as key=value with &. The insertion order
		// total_fee, business_id, pay_type_id therefore becomes business_id, pay_type_id,
		// total_fee.
		String query = UiUtils.buildQueryString(params);

		assertEquals("business_id=B100&pay_type_id=QsPay_DirectInnerPay&total_fee=120.5", query);
		// The merchant key is appended directly to the query with no separator, and the expected
		// MD5 hex digest holds only for these exact inputs.
		assertEquals("36cf433f35a65bcadc5b036c40dad639", SignUtil.sign(query + "k3y"));
	}

	@Test
	public void cashierRequestGoesToTheConfiguredServerAsABase64SignedEnvelope() throws Exception {
		final String[] received = new String[2];
		// Port 0 lets the OS pick a free port, which is read back through getAddress to build
		// merchantUrl.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies the whole request body; read returns -1 at the end of the stream, which ends
			// the loop.
			for (int n; (n = in.read(buf)) > 0; ) {
				body.write(buf, 0, n);
			}
			received[0] = exchange.getRequestURI().getPath();
			received[1] = body.toString("UTF-8");
			// The stub answers with Base64 of a JSON text, and the assertion below expects post to
			// return that text decoded.
			byte[] reply = Base64.encode("{\"r\":1,\"d\":\"{}\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		try {
			Merchant merchant = new Merchant();
			merchant.merchantUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/PubPay/";
			// applySettings must run before post. post is given ApiConfig.serverUrl, and the
			// request reaching /PubPay/ on this server shows that the merchant URL landed there.
			CashierConfig.applySettings(merchant);
			String reply = PubPayClient.post(RuntimeEnvironment.getApplication(),
					"{\"business_id\":\"B100\",\"signContent\":\"abc123\"}", "recharge_url_get", ApiConfig.serverUrl);

			assertEquals("{\"r\":1,\"d\":\"{}\"}", reply);
			assertEquals("/PubPay/", received[0]);
			// The body is also Base64. Decoded, it is a JSON envelope: signContent has moved out
			// of d into sign, sign_type is MD5, a holds post's third argument, at is "1", and d
			// keeps the remaining fields.
			JSONObject envelope = JSON.parseObject(new String(Base64.decode(received[1], Base64.DEFAULT), StandardCharsets.UTF_8));
			assertEquals("abc123", envelope.getString("sign"));
			assertEquals("MD5", envelope.getString("sign_type"));
			assertEquals("recharge_url_get", envelope.getString("a"));
			assertEquals("1", envelope.getString("at"));
			assertEquals("{\"business_id\":\"B100\"}", envelope.getJSONObject("d").toJSONString());
		} finally {
			// stop(0) shuts the server at once and runs even when an assertion failed.
			server.stop(0);
		}
	}
}
