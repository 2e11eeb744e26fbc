/*
 * Shared steps for the railway tests: resetting the stub server and waiting on the main thread
 * through StartJobs, searching a route, opening the G1 detail page for tomorrow, choosing a seat
 * and submitting an order. The helpers return the next screen or the Intent leading to it, so
 * tests chain them: openTripDetail, then chooseSeat, then book. searchTrains writes the stations
 * and date to AppConfig before building the search page, which the search then sends as its query.
 */
package com.talbenix.croptravel.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.StartJobs;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.stubserver.TravelServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * 火车票任务的测试共用：进程内的后台替身、等回复、订一张 G1 的票。
 */
public final class RailwayJobs {

	/**
	 * Only static helpers; the class is never instantiated.
	 */
	private RailwayJobs() {
	}

	/** 服务器回到初始状态；应用像欢迎页那样备好配置和网络层，每个测试从未登录开始 */
	public static TravelServer server() throws InterruptedException {
		return StartJobs.server();
	}

	/** 让主线程处理消息，直到条件成立（回复经主线程交给回调） */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		StartJobs.waitUntil(what, condition);
	}

	/**
	 * The Callable can only capture effectively final locals, so the Intent found is kept in a
	 * one-slot array; getNextStartedActivity removes the Intent from the shadow's queue, so the
	 * one found must be held here.
	 */
	static Intent waitForNextActivity(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil("next activity from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** 明天的毫秒数 */
	static long tomorrow() {
		// Adds one calendar day to the current local time, keeping the time of day.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		return c.getTimeInMillis();
	}

	/** 查询页查明天 from-to 的车次，等到车次列表页列出 */
	static RailwayTripsListAcitivity searchTrains(String from, String to) throws Exception {
		AppConfig.setRailwayStartStation(RuntimeEnvironment.getApplication(), from);
		AppConfig.setRailwayEndStation(RuntimeEnvironment.getApplication(), to);
		AppConfig.setSearchTrainTime(RuntimeEnvironment.getApplication(), tomorrow());
		RailwaySearchActivity search = Robolectric.buildActivity(RailwaySearchActivity.class).setup().get();
		search.findViewById(R.id.railway_search_btn).performClick();
		// The search click starts the list screen straight away, so its Intent is read without
		// waiting.
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(RailwayTripsListAcitivity.class.getName(), next.getComponent().getClassName());
		final RailwayTripsListAcitivity list = Robolectric.buildActivity(RailwayTripsListAcitivity.class, next)
				.setup().get();
		waitUntil("trains " + from + "-" + to, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The adapter has items only after the search reply is handled; null and an empty
				// list both count as not yet.
				return list.adapter.getItems() != null && list.adapter.getItems().size() > 0;
			}
		});
		return list;
	}

	/** 车次列表里的 G1 北京南-上海虹桥（车次详情页的入参） */
	static RailwayTripsInfo tripG1() {
		// Matches the G1 row the stub server lists; railwayDuringTime 269 is the minutes from
		// 07:00 to 11:29 (4 h 29 min).
		RailwayTripsInfo trip = new RailwayTripsInfo();
		trip.railwayTrainNumber = "G1";
		trip.railwayTrainType = "高铁";
		trip.railwayStartStation = "北京南";
		trip.railwayEndStaion = "上海虹桥";
		trip.railwayStartTime = "07:00";
		trip.railwayEndTime = "11:29";
		trip.railwayDuringTime = "269";
		return trip;
	}

	/** 车次详情页：G1 明天；等到座位类型取回 */
	static RailwayTripsDetailActivity openTripDetail() throws Exception {
		// The detail page reads the trip from tripInfo and the date from timeMills; setClassName
		// gives the Intent an explicit component naming the detail activity.
		Intent intent = new Intent().putExtra("tripInfo", tripG1()).putExtra("timeMills", tomorrow());
		intent.setClassName("com.talbenix.croptravel", RailwayTripsDetailActivity.class.getName());
		final RailwayTripsDetailActivity detail = Robolectric.buildActivity(RailwayTripsDetailActivity.class, intent)
				.setup().get();
		waitUntil("seat types of G1", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Seat types arrive by request after setup, so the list stays empty until the
				// reply is applied.
				return detail.seatTypeList.size() > 0;
			}
		});
		return detail;
	}

	/** 点 seatType 那一行，返回去填写订单页的 Intent */
	static Intent chooseSeat(RailwayTripsDetailActivity detail, String seatType) throws Exception {
		// Finds the first row whose seatType matches and clicks it with that position as both
		// position and id.
		for (int i = 0; i < detail.seatTypeList.size(); i++) {
			RailwaySeatTypeInfo seat = detail.seatTypeList.get(i);
			if (seatType.equals(seat.seatType)) {
				detail.seatListView.performItemClick(null, i, i);
				return shadowOf(detail).getNextStartedActivity();
			}
		}
		// fail throws, so the null return is never reached; it only satisfies the compiler.
		fail("no seat type " + seatType);
		return null;
	}

	static Passenger passenger(String name, String idNumber) {
		Passenger p = new Passenger();
		p.name = name;
		p.idType = 1;
		p.idNumber = idNumber;
		p.pType = "1";// 成人
		return p;
	}

	/** 填写订单：选一位乘客、填联系人并提交；返回去支付确认页的 Intent */
	static Intent book(Intent createOrderIntent, Passenger p) throws Exception {
		// setup() first, then newIntent carries the chosen passengers in passengerLists, as when
		// the form returns from the passenger picker; the assertion checks the form took exactly
		// that one passenger.
		ActivityController<RailwayCreateOrderActivity> controller =
				Robolectric.buildActivity(RailwayCreateOrderActivity.class, createOrderIntent).setup();
		ArrayList<Passenger> chosen = new ArrayList<Passenger>();
		chosen.add(p);
		controller.newIntent(new Intent().putExtra("EntrTye", 0).putExtra("passengerLists", chosen));
		RailwayCreateOrderActivity create = controller.get();
		assertEquals(1, create.passengers.size());
		((EditText) create.findViewById(R.id.railway_ceate_order_contacts_et)).setText(p.name);
		((EditText) create.findViewById(R.id.railway_ceate_order_phone_et)).setText("13800138000");
		// Submitting creates the order by request, so the pay-confirm Intent is awaited, and the
		// form must finish as it moves on.
		create.findViewById(R.id.railway_order_view_create_btn).performClick();
		Intent next = waitForNextActivity(create);
		assertEquals(RailwayOrderPayConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(create.isFinishing());
		return next;
	}
}
