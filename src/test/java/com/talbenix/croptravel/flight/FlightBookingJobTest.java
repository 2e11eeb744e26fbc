/*
 * Walks the flight booking screens under Robolectric against the stub TravelServer. Each test
 * builds a screen from the intent the previous screen started, triggers a click or item selection,
 * and captures the next intent through ShadowActivity instead of real navigation.
 * installBundledDatabase must run before any screen that reads the airline and city tables, and
 * StartJobs.logIn before booking so the order has an owner. Data sent back to an open screen is
 * delivered with ActivityController.newIntent or receiveResult, and assertions read either the
 * server's stored orders or the screen's fields.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.railway.RailwayCreateOrderActivity;
import com.talbenix.croptravel.view.ItemLayoutView;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * 机票预订：查询 北京-上海，选航班、选舱位，填乘机人和联系人后提交，服务器上就有了这张待支付的订单。
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingJobTest {

	/** 点击后等到这个页面启动下一个页面，返回那个 Intent */
	private static Intent next(final Activity from, final Runnable click) throws Exception {
		// A one-element array lets the lambda hand the captured intent back out, since a lambda
		// may only capture effectively final locals.
		final Intent[] started = new Intent[1];
		StartJobs.waitUntil("next screen after " + from.getClass().getSimpleName(), () -> {
			// The click is retried on every poll until a start is recorded, so it works whether or
			// not the screen's data had arrived at the first try.
			click.run();
			started[0] = shadowOf(from).getNextStartedActivity();
			return started[0] != null;
		});
		return started[0];
	}

	/**
	 * 欢迎页把 assets 里的 na517.db 拷到应用的数据库目录（航司、城市表）；在 JVM 上那个目录是
	 * getDatabasePath 所在的目录，这里照样拷一份。
	 */
	static void installBundledDatabase() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// getDatabasePath gives the file the app will open; its parent directory may not exist yet
		// on the JVM, hence mkdirs.
		File db = app.getDatabasePath("na517.db");
		db.getParentFile().mkdirs();
		try (InputStream in = app.getAssets().open("na517.db")) {
			// REPLACE_EXISTING lets repeated installs across tests overwrite the copy instead of
			// failing.
			Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@Test
	public void aQueryThatCannotReachTheServerSaysTheNetworkFailed() throws Exception {
		StartJobs.server();
		installBundledDatabase();
		StartJobs.logIn();
		FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
		search.findViewById(R.id.search_flight_btn).performClick();
		// The real base URL is saved so the finally block can restore it, because config is static
		// and shared by later tests.
		String urlPath = Na517CropTravelApp.config.urlPath;
		// Swapped after the search click but before the list screen is built, so only the list's
		// query goes to the dead address.
		Na517CropTravelApp.config.urlPath = "http://127.0.0.1:1/CropTravel/";// 没有服务在听：连接被拒
		try {
			FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class,
					shadowOf(search).getNextStartedActivity()).setup().get();
			TextView tip = (TextView) list.findViewById(R.id.error_net_tip);
			// Waits until the tip shows any text, then settles before comparing it with the
			// timeout message.
			StartJobs.waitUntil("query failure", () -> tip.getText().length() > 0);
			StartJobs.settle();
			assertEquals(list.getString(R.string.network_timeout), tip.getText().toString());
		} finally {
			Na517CropTravelApp.config.urlPath = urlPath;
		}
	}

	@Test
	public void bookingSendsTheOrderToTheServer() throws Exception {
		TravelServer server = StartJobs.server();
		installBundledDatabase();
		StartJobs.logIn();

		// 查询页默认 北京(PEK) -> 上海(SHA)
		FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
		search.findViewById(R.id.search_flight_btn).performClick();
		// The search click starts the list without waiting on the server, so the intent is already
		// recorded.
		Intent toList = shadowOf(search).getNextStartedActivity();
		assertEquals(FlightListActivity.class.getName(), toList.getComponent().getClassName());

		final FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, toList).setup().get();
		// Row 0 can only open a flight once the results are in, so the tap goes through next() and
		// is retried.
		Intent toSelect = next(list, () -> list.onItemClick(null, null, 0, 0));
		assertEquals(FlightSelectActivity.class.getName(), toSelect.getComponent().getClassName());

		final FlightSelectActivity select = Robolectric.buildActivity(FlightSelectActivity.class, toSelect).setup().get();
		// Cabins come from a server reply, so seatAdapter is null or empty until that reply is
		// handled.
		StartJobs.waitUntil("cabins", () -> select.seatAdapter != null && select.seatAdapter.getCount() > 0);
		select.onItemClick(null, null, 0, 0);
		Intent toOrder = shadowOf(select).getNextStartedActivity();
		assertEquals(CreateOrderActivity.class.getName(), toOrder.getComponent().getClassName());

		// The controller is kept so newIntent can deliver the passenger choice to this same
		// instance.
		ActivityController<CreateOrderActivity> controller = Robolectric.buildActivity(CreateOrderActivity.class, toOrder).setup();
		CreateOrderActivity order = controller.get();

		// 选乘机人页回到填单页的方式：EntrTye 0 与所选乘机人
		Passenger passenger = new Passenger();
		passenger.name = "张三";
		passenger.idType = 1;
		passenger.idNumber = "110101199003074514";
		passenger.pType = "0";
		ArrayList<Passenger> chosen = new ArrayList<Passenger>();
		chosen.add(passenger);
		Intent back = new Intent(order, CreateOrderActivity.class);
		back.putExtra("EntrTye", 0);
		back.putExtra("passengerLists", chosen);
		// Delivered through newIntent because the order screen reads returns in onNewIntent;
		// afterwards it must hold exactly one passenger.
		controller.newIntent(back);
		assertEquals(1, order.passengers.size());

		((EditText) order.findViewById(R.id.create_order_edit_name)).setText("李四");
		((EditText) order.findViewById(R.id.create_order_edit_tel)).setText("13912345678");
		// Submitting sends the booking; the server keeps it in its state's orders map.
		order.findViewById(R.id.create_order_btn_submit).performClick();

		// Polls the server until the order appears.
		StartJobs.waitUntil("BookTicket", () -> !server.getState().orders().isEmpty());
		Collection<JSONObject> orders = server.getState().orders().values();
		assertEquals(1, orders.size());
		JSONObject booked = orders.iterator().next();
		JSONObject base = booked.getJSONObject("OrderBase");
		// The order must be owned by the logged-in account, which the server records as test.
		assertEquals("test", booked.getString("Owner"));
		assertEquals("张三", base.getString("PassengerName"));
		// Status 0 is the unpaid state the class comment describes.
		assertEquals(0, base.getIntValue("OrderStatus"));
		assertEquals("北京", base.getString("DepCity"));
		assertEquals("上海", base.getString("ArrCity"));
		assertEquals("李四", booked.getJSONObject("Contact").getString("Name"));
		assertEquals("13912345678", booked.getJSONObject("Contact").getString("Mobile"));
		// 创单回调把服务器的订单号交给填单页
		StartJobs.waitUntil("order reply", () -> order.orderBaseResult != null);
		assertEquals(base.getString("OrderId"), order.orderBaseResult.oBaseInfoParam.id);
	}

	/** 投保的乘机人，保险计入填单页的总价 */
	@Test
	public void insuranceCountsInTheTotalPrice() throws Exception {
		StartJobs.server();
		installBundledDatabase();
		StartJobs.logIn();
		FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
		search.findViewById(R.id.search_flight_btn).performClick();
		final FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		Intent toSelect = next(list, () -> list.onItemClick(null, null, 0, 0));
		final FlightSelectActivity select = Robolectric.buildActivity(FlightSelectActivity.class, toSelect).setup().get();
		StartJobs.waitUntil("cabins", () -> select.seatAdapter != null && select.seatAdapter.getCount() > 0);
		select.onItemClick(null, null, 0, 0);
		ActivityController<CreateOrderActivity> controller = Robolectric.buildActivity(CreateOrderActivity.class,
				shadowOf(select).getNextStartedActivity()).setup();
		CreateOrderActivity order = controller.get();

		Passenger passenger = new Passenger();
		passenger.name = "张三";
		passenger.idType = 1;
		passenger.idNumber = "110101199003074514";
		passenger.pType = "0";
		passenger.Insurance = new Insurance();
		passenger.Insurance.KeyID = "12";
		passenger.Insurance.RealPrice = 20;
		controller.newIntent(new Intent(order, CreateOrderActivity.class).putExtra("EntrTye", 0)
				.putExtra("passengerLists", new ArrayList<Passenger>(Arrays.asList(passenger))));
		// The total must be the symbol followed by basePrice plus the 20 of insurance; with a base
		// of 680 it would read ￥700.
		assertEquals("￥" + (order.basePrice + 20), ((TextView) order.findViewById(R.id.create_order_text_sum_prices)).getText().toString());
	}

	/**
	 * 选乘机人、选联系人、改乘客、查看返程、重选舱位、订单通知都用 startActivity 回到已开着的界面，
	 * 在它的 onNewIntent 里读：打包的清单让这些界面 singleTask，意图才送到那一个。
	 */
	@Test
	public void returnsReachTheScreenAlreadyOpen() throws Exception {
		StartJobs.server();
		Context app = RuntimeEnvironment.getApplication();
		// Each listed screen is looked up in the packaged manifest; the screen's name is the
		// assertion message, so a failure names the offending one.
		for (Class<?> screen : Arrays.asList(CreateOrderActivity.class, RailwayCreateOrderActivity.class,
				ChoicePassengersActivity.class, FlightSearchActivity.class, FlightSelectActivity.class,
				OrderDetailActivity.class)) {
			ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
			assertEquals(screen.getSimpleName(), ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		}
		// 代扣支付结果页的“确定”回查询页，不带参数
		DkPayResultActivity result = Robolectric.buildActivity(DkPayResultActivity.class).setup().get();
		result.findViewById(R.id.pay_resure).performClick();
		ActivityController<FlightSearchActivity> search = Robolectric.buildActivity(FlightSearchActivity.class).setup();
		// The intent from the result screen carries no extras, and delivering it must leave the
		// search screen open.
		search.newIntent(shadowOf(result).getNextStartedActivity());
		assertFalse(search.get().isFinishing());
	}

	/** 城市表里该城市的行 */
	private static int row(FlightCityListActivity cities, String name) {
		// Linear scan of the adapter by city name; the index is what performItemClick needs.
		for (int i = 0; i < cities.cityAdapter.getCount(); i++) {
			if (name.equals(((City) cities.cityAdapter.getItem(i)).cname)) {
				return i;
			}
		}
		// Fails with the city's name if the bundled table has no such row, rather than clicking a
		// wrong one.
		throw new AssertionError("no row " + name);
	}

	/** 查询页点到达城市：城市表里点出发城市（北京）被拒，点广州，广州作为到达城市回到查询页 */
	@Test
	public void arrivalCityComesBackFromTheCityList() throws Exception {
		StartJobs.server();
		installBundledDatabase();
		FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
		search.findViewById(R.id.search_return_city).performClick();
		// The city list is started for a result, so the test keeps the request and later feeds the
		// list's result back.
		ShadowActivity.IntentForResult toCities = shadowOf(search).getNextStartedActivityForResult();
		FlightCityListActivity cities = Robolectric.buildActivity(FlightCityListActivity.class, toCities.intent).setup().get();

		cities.cityListView.performItemClick(null, row(cities, "北京"), 0);
		assertFalse(cities.isFinishing());
		cities.cityListView.performItemClick(null, row(cities, "广州"), 0);
		assertTrue(cities.isFinishing());
		// receiveResult replays onActivityResult on the search screen with the list's result code
		// and intent, which is how the chosen city reaches it.
		shadowOf(search).receiveResult(toCities.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("广州", ((ItemLayoutView) search.findViewById(R.id.search_return_city)).getCenterTvValue());
		// An arrival-only pick leaves the default departure unchanged.
		assertEquals("北京", ((ItemLayoutView) search.findViewById(R.id.search_go_city)).getCenterTvValue());
	}

	/** 查询页点出发城市：城市表里点广州，它成为出发城市，表转去选到达城市；再点上海，两座城市一起回到查询页 */
	@Test
	public void departureThenArrivalCityComeBackFromTheCityList() throws Exception {
		StartJobs.server();
		installBundledDatabase();
		FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
		search.findViewById(R.id.search_go_city).performClick();
		ShadowActivity.IntentForResult toCities = shadowOf(search).getNextStartedActivityForResult();
		FlightCityListActivity cities = Robolectric.buildActivity(FlightCityListActivity.class, toCities.intent).setup().get();

		cities.cityListView.performItemClick(null, row(cities, "广州"), 0);
		assertFalse(cities.isFinishing());
		cities.cityListView.performItemClick(null, row(cities, "上海"), 0);
		assertTrue(cities.isFinishing());
		// Both cities come back in one result, so a single receiveResult updates both fields.
		shadowOf(search).receiveResult(toCities.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("广州", ((ItemLayoutView) search.findViewById(R.id.search_go_city)).getCenterTvValue());
		assertEquals("上海", ((ItemLayoutView) search.findViewById(R.id.search_return_city)).getCenterTvValue());
	}

	/** 筛选后点列表里的航班：打开的是筛出的那一班（北京-上海只留下午 13:30 起飞的 CA1831） */
	@Test
	public void tappingAFilteredFlightOpensThatFlight() throws Exception {
		StartJobs.server();
		installBundledDatabase();
		FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
		search.findViewById(R.id.search_flight_btn).performClick();
		FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		// Three flights is the full unfiltered result for this route; waiting for it makes sure
		// the filter acts on loaded data.
		StartJobs.waitUntil("flights", () -> list.flightInfos.size() == 3);
		list.findViewById(R.id.fliter_take_time_layout).performClick();
		list.selectFilterItem(3); // 下午(13:00-18:59)
		list.findViewById(R.id.fliter_sure_btn).performClick();
		// Position 0 now refers to the first filtered row, so the started intent must carry that
		// flight's departure time, not that of the first unfiltered flight.
		list.onItemClick(null, null, 0, 0);
		assertEquals("13:30", shadowOf(list).getNextStartedActivity().getStringExtra("depTime"));
	}
}
