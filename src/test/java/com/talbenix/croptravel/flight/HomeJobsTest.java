/*
 * Exercises the home screens without the stub server: the tab host's five tabs, where the main
 * tiles lead, sending feedback, the customer service dial intent, and a stored system message
 * appearing in the message list. Each test builds its own activity directly with Robolectric and
 * reads the started intents back from that activity's shadow, because the tab pages are opened on
 * their own rather than inside the tab host. None of these tests calls StartJobs, so none of them
 * waits for a network reply.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.BaseMsg;
import com.talbenix.croptravel.model.OtherMsg;
import com.talbenix.croptravel.util.database.OtherMsgDaoImpl;
import com.talbenix.croptravel.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * 首页：五个标签、首页各入口、意见反馈、客服电话、我的消息。
 * TabActivity 里的页面在 Robolectric 中不运行，标签页的界面直接打开。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Test
	public void homeShowsFiveTabsWithHomeSelected() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The shadow tab host can look up each tab spec by its tag, so a tab exists when the
		// lookup is not null; no views are counted.
		ShadowTabHost tabs = shadowOf(home.getmTabHost());
		// 订单、订机票、首页、意见、个人中心，标签名为 1 到 5；首页（第三个）在前
		for (String tag : new String[] { "1", "2", "3", "4", "5" }) {
			assertTrue(tabs.getSpecByTag(tag) != null);
		}
		// Tag 3 is current, so the home tab, the third of five, is selected at start rather than
		// the first tab.
		assertEquals("3", tabs.getCurrentTabSpec().getTag());
	}

	@Test
	public void homeTilesOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNextStartedActivity removes the intent it returns from the queue, so each assertion
		// sees only the intent started by the click just before it.
		main.findViewById(R.id.home_layout_book).performClick();
		assertEquals(FlightSearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.home_layout_my_msg).performClick();
		assertEquals(MyMsgActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.home_layout_usercenter).performClick();
		assertEquals(UserCenterActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackIsAddedToTheConversation() {
		SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class,
				new Intent().putExtra("type", 1)).setup().get();
		ListView replies = (ListView) suggest.findViewById(R.id.umeng_fb_reply_list);
		// The count is taken before sending because the list may already hold entries; a send must
		// add exactly one reply and leave the input field empty.
		int before = replies.getAdapter().getCount();
		((EditText) suggest.findViewById(R.id.umeng_fb_reply_content)).setText("希望增加火车票改签");
		suggest.findViewById(R.id.umeng_fb_send).performClick();
		assertEquals(before + 1, replies.getAdapter().getCount());
		assertEquals("", ((EditText) suggest.findViewById(R.id.umeng_fb_reply_content)).getText().toString());
	}

	@Test
	public void customerServiceDialsTheServiceNumber() {
		// The number is written into AppConfig before the activity is built, so the button reads
		// it; the intent carries it as a tel: URI with ACTION_DIAL.
		AppConfig.setServiceNum(RuntimeEnvironment.getApplication(), "4000517517");
		CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
		activity.findViewById(R.id.center_phone_btn).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000517517"), dial.getData());
	}

	@Test
	public void savedMessagesShowInTheOtherMessagesList() {
		// 推送来的系统消息存进本机的消息库（PushMsgReceiver 的做法），“其它消息”列表里显示它
		OtherMsg msg = new OtherMsg();
		msg.title = "系统维护通知";
		msg.msgDesc = "今晚 23:00 起系统维护一小时";
		msg.time = "2026-12-15 10:00:00";
		msg.notifyMsgType = BaseMsg.MSG_SYSTEM;
		new OtherMsgDaoImpl(RuntimeEnvironment.getApplication()).insertMsg(msg);

		MyMsgActivity activity = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
		activity.findViewById(R.id.rb_other_msg).performClick();
		// Idling the main looper lets the fragment change caused by the radio button's click be
		// committed before findFragmentById looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
		assertTrue(shown instanceof OtherMsgFragment);
		// 支持库把碎片的界面包在一层 FrameLayout 里
		ListView list = (ListView) ((android.view.ViewGroup) shown.getView()).getChildAt(0);
		// The one message inserted above gives exactly one row in the list.
		assertEquals(1, list.getAdapter().getCount());
	}
}
