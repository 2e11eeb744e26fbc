/*
 * Drives CaCashierActivity through CashierConfig.startCashierActivity from a plain host activity,
 * then builds the activity from the intent that call produced. The shared OrderResult offers two
 * pay types, a default one with no discount and another with a lower price and a 2.5 discount. The
 * tests check which pay-type layouts show, the price and discount texts, selection of the other
 * type, and the broadcast sent on a confirmed exit.
 */
package com.pay.cashierlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pay.cashierlib.flow.CashierConfig;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.model.Account;
import com.pay.cashierlib.model.MerchantInfo;
import com.pay.cashierlib.model.OrderInfo;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.view.CaPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The cashier's home screen, started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaCashierActivityTest {

	/**
	 * Records the value the cashier passes to setPreferValue instead of showing it, so a test can
	 * read it afterwards through CashierConfig.popupView.
	 */
	static class RecordingPopup extends CaPopupView {
		String prefer;

		RecordingPopup(Activity activity) {
			super(activity);
		}

		@Override
		public void setPreferValue(String value) {
			prefer = value;
		}
	}

	private Activity host;
	private OrderResult order;

	private static PayType payType(String id, double price, double prefer) {
		PayType type = new PayType();
		type.payTypeId = id;
		type.payPrice = price;
		// payFeePrice holds the discount amount shown as "立减" in the banner.
		type.payFeePrice = prefer;
		return type;
	}

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		order = new OrderResult();
		order.orderInfo = new OrderInfo();
		order.account = new Account();
		order.merchantInfo = new MerchantInfo();
		// returnUrl is the action the exit test expects on the result broadcast.
		order.merchantInfo.defaultPayType = "YiLianPay_SDK";
		order.merchantInfo.returnUrl = "com.buiness.pay.result";
		order.merchantInfo.payTypes.add(payType("YiLianPay_SDK", 120.5, 0));
		order.merchantInfo.payTypes.add(payType("QsPay_DirectInnerPay", 118, 2.5));
	}

	private CaCashierActivity startCashier() {
		new CashierConfig(host, null, new TextView(host), new RecordingPopup(host), order).startCashierActivity();
		// The cashier is only reachable through the intent CashierConfig fires from host, so the
		// test captures that intent and rebuilds the activity from it.
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(CaCashierActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(CaCashierActivity.class, started).setup().get();
	}

	private static View view(Activity activity, String id) {
		// The cashier's views are looked up by resource name through ResourceHelper, not by
		// generated R ids.
		return activity.findViewById(ResourceHelper.getResId(activity, "id", id));
	}

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	@Test
	public void showsExactlyThePayTypesTheOrderOffersWithTheDefaultTypesPrice() {
		CaCashierActivity cashier = startCashier();

		// Only the layouts of the two offered types are visible, and layouts for types the order
		// does not offer are GONE.
		assertEquals(View.VISIBLE, view(cashier, "ca_yin_lian_sdk_credit_layout").getVisibility());
		assertEquals(View.VISIBLE, view(cashier, "ca_pay_type_rest_layout").getVisibility());
		assertEquals(View.GONE, view(cashier, "ca_pay_type_settle_layout").getVisibility());
		assertEquals(View.GONE, view(cashier, "ca_yin_lian_sdk_bank_layout").getVisibility());
		assertEquals("收银台", text(cashier, "ca_view_title_tv"));
		// The price shown is the default type's 120.5, not the cheaper 118 of the other type.
		assertEquals("120.5元", text(cashier, "ca_view_pay_price"));
		assertEquals("立减2.5元", text(cashier, "ca_rest_prefer_tv"));
	}

	@Test
	public void bannerShowsTheLargestDiscountWhileTheDetailShowsTheDefaultTypesFee() {
		// the type with the larger discount comes before the default type
		order.merchantInfo.payTypes.add(order.merchantInfo.payTypes.remove(0));
		CaCashierActivity cashier = startCashier();

		assertEquals("立减2.5元", text(cashier, "ca_rest_prefer_tv"));
		view(cashier, "ca_view_pay_all_info").performClick();
		// The detail popup gets the default type's fee of 0, even though the banner shows the 2.5
		// of the other type.
		assertEquals("0", ((RecordingPopup) CashierConfig.popupView).prefer);
	}

	@Test
	public void tappingAnotherOfferedTypeSelectsItAndItsPrice() {
		CaCashierActivity cashier = startCashier();

		view(cashier, "ca_pay_type_rest_layout").performClick();

		assertEquals("QsPay_DirectInnerPay", cashier.payType);
		assertEquals("118元", text(cashier, "ca_view_pay_price"));
		// Selecting a type writes its price into orderInfo.discount, which the pay flow later
		// compares with the checked total.
		assertEquals(118, order.orderInfo.discount, 0);
	}

	@Test
	public void confirmedExitBroadcastsTheQuitResultAndClosesTheCashier() {
		CaCashierActivity cashier = startCashier();

		cashier.confirmExit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the dialog's positive button posts, before
		// finishing and the broadcast are checked.
		ShadowLooper.idleMainLooper();

		assertTrue(cashier.isFinishing());
		List<Intent> sent = shadowOf((Application) host.getApplicationContext()).getBroadcastIntents();
		Intent quit = sent.get(sent.size() - 1);
		assertEquals("com.buiness.pay.result", quit.getAction());
		// The last broadcast is the one sent on exit. Its action is the merchant's returnUrl, and
		// PayResult carries result 1111.
		assertEquals("1111", JSON.parseObject(quit.getStringExtra("PayResult")).getString("result"));
	}
}
