/*
 * Drives the wallet against the stub server: the debit-card list for the logged-in user, adding a
 * card through the number check and the holder form, then seeing it listed; and the agent-pay
 * settings, where the payment phone is bound with the agent-pay password and then unbound.
 * Activities are chained by taking each started Intent from the current activity's shadow and
 * building the next one by hand. Every step that waits on a server reply polls through StartJobs
 * so the main looper delivers it.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.BankCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 钱包：储蓄卡管理列出服务器上这位用户的银行卡，添加一张（校验卡类型、填持卡人信息）后列表里就有它；
 * 代扣设置先问服务器手机是否绑定，未绑定的用户进支付设置，在那里凭代扣密码绑定支付手机，再解除绑定。
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

	/**
	 * Clicks the wallet's card row, checks that it leads to BankCardActivity and builds that
	 * screen; calling it again later opens a fresh list that loads its cards anew.
	 */
	private static BankCardActivity openCards(WalletActivity wallet) throws Exception {
		wallet.findViewById(R.id.wallet_bank_card).performClick();
		Intent toCards = shadowOf(wallet).getNextStartedActivity();
		assertEquals(BankCardActivity.class.getName(), toCards.getComponent().getClassName());
		return Robolectric.buildActivity(BankCardActivity.class, toCards).setup().get();
	}

	@Test
	public void aBankCardAddedFromTheWalletIsListed() throws Exception {
		StartJobs.server();
		StartJobs.logIn();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		BankCardActivity cards = openCards(wallet);
		// The card layout is hidden once the empty reply has been handled; only then is the
		// no-card layout expected to show.
		StartJobs.waitUntil("empty card list", () -> cards.cardLayout.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, cards.noCardLayout.getVisibility());

		cards.findViewById(R.id.bank_card_add_btn).performClick();
		Intent toAdd = shadowOf(cards).getNextStartedActivity();
		assertEquals(AddBankCardActivity.class.getName(), toAdd.getComponent().getClassName());
		AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, toAdd).setup().get();
		// The number is checked by the server on the next click, so the move to the fill screen is
		// awaited rather than read straight away.
		add.cardNumberEdit.setText("6222020200112233445");
		add.findViewById(R.id.btn_add_bank_card_next).performClick();
		Intent toFill = StartJobs.waitForNextActivity(add);
		assertEquals(FillCardMsgActivity.class.getName(), toFill.getComponent().getClassName());
		// The checked card travels on as the cardInfo extra and must still carry the number that
		// was typed.
		BankCardInfo checked = (BankCardInfo) toFill.getSerializableExtra("cardInfo");
		assertEquals("6222020200112233445", checked.cardNum);

		FillCardMsgActivity fill = Robolectric.buildActivity(FillCardMsgActivity.class, toFill).setup().get();
		((EditText) fill.findViewById(R.id.user_name_edit)).setText("王五");
		((EditText) fill.findViewById(R.id.id_num_edit)).setText("110101199003074514");
		((EditText) fill.findViewById(R.id.phone_edit)).setText("13912345678");
		((EditText) fill.findViewById(R.id.idcard_address_edit)).setText("北京市东城区");
		((EditText) fill.findViewById(R.id.bank_address_edit)).setText("北京市西城区");
		// Submitting sends the card to the server; the fill screen finishes only after the reply,
		// which is what the wait below detects.
		fill.findViewById(R.id.btn_next).performClick();
		StartJobs.waitUntil("AddBankCard", fill::isFinishing);

		// Reopens the list from the same wallet, so the count comes from a new request and
		// reflects the card added above.
		BankCardActivity again = openCards(wallet);
		StartJobs.waitUntil("the added card", () -> again.cardList.size() == 1);
		assertEquals(View.VISIBLE, again.cardLayout.getVisibility());
		// The adapter count must agree with cardList, so the row is shown as well as loaded.
		assertEquals(1, again.cardListView.getAdapter().getCount());
	}

	/** 支付设置里点绑定支付手机：等查到绑定状态（按钮显示 button），进下一页填代扣密码提交 */
	private static RemoveBoundActivity submitAgentPayPassword(PaySettingActivity settings, int button) throws Exception {
		// The bind row opens RemoveBoundPreActivity, which asks the server for the bind state
		// before its button can be used.
		settings.findViewById(R.id.pay_setting_bind).performClick();
		RemoveBoundPreActivity pre = Robolectric.buildActivity(RemoveBoundPreActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		Button next = (Button) pre.findViewById(R.id.remove_bound_do);
		// The button text equals the string resource passed in only after the state reply is
		// applied: bound_do_bound while unbound, bound_rebound once bound, so waiting on it also
		// checks the state.
		StartJobs.waitUntil("bind state", () -> pre.getString(button).equals(next.getText().toString()));
		next.performClick();
		RemoveBoundActivity bound = Robolectric.buildActivity(RemoveBoundActivity.class,
				shadowOf(pre).getNextStartedActivity()).setup().get();
		((EditText) bound.findViewById(R.id.bound_pwd_input)).setText("123456");
		// The submit is a request; the caller waits on its outcome from the returned activity.
		bound.findViewById(R.id.bound_next_btn).performClick();
		return bound;
	}

	@Test
	public void agentPaySettingsBindThePayPhoneThenUnbindIt() throws Exception {
		StartJobs.server();
		StartJobs.logIn();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		wallet.findViewById(R.id.wallet_dk_setting).performClick();
		Intent next = StartJobs.waitForNextActivity(wallet);
		assertEquals(PaySettingActivity.class.getName(), next.getComponent().getClassName());

		// 绑定记下本机的设备号：给设备一个 ANDROID_ID（Robolectric 的设备没有，应用就每次现造一个）。
		// 服务器上这位用户的代扣密码是 123456
		Settings.Secure.putString(wallet.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Built only after ANDROID_ID is set, so binding and unbinding below both run with the
		// same device id.
		PaySettingActivity settings = Robolectric.buildActivity(PaySettingActivity.class, next).setup().get();
		// First round: the user starts unbound, so the button must read as bound_do_bound.
		RemoveBoundActivity bind = submitAgentPayPassword(settings, R.string.bound_do_bound);
		// A successful bind opens BoundSucceedActivity once the reply arrives.
		assertEquals(BoundSucceedActivity.class.getName(), StartJobs.waitForNextActivity(bind).getComponent().getClassName());
		// Second round from the same settings screen: the phone is now bound, so the button must
		// read bound_rebound and the password submit unbinds.
		RemoveBoundActivity unbind = submitAgentPayPassword(settings, R.string.bound_rebound);
		// Unbinding ends by showing the after-removal tips layout.
		StartJobs.waitUntil("unbound", () -> unbind.afterRemoveTipsLayout.getVisibility() == View.VISIBLE);
	}
}
