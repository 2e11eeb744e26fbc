/*
 * Checks the rules the railway screens apply to their lists and prices. On the trips list, the
 * sort and filter listeners rebuild the adapter's items, and trips with tickets always come before
 * sold-out ones. On the create order screen, the seat type screen is started for a result. The
 * chosen seat comes back in the returned list, and the total is repriced as the seat price times
 * the number of passengers.
 */
package com.talbenix.croptravel.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.model.param.QueryTicketParam;
import com.talbenix.croptravel.model.response.QueryTripDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 火车票任务所依的规则：车次的排序和筛选（有票的在前），座位类型的选择和订单按座位计价。
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

	/**
	 * Builds a trip that sets only the fields these rules read: the number, the departure time and
	 * the tickets left; every trip gets the same duration, so duration never decides an order
	 * here.
	 */
	private static RailwayTripsInfo trip(String number, String depTime, int left) {
		RailwayTripsInfo t = new RailwayTripsInfo();
		t.railwayTrainNumber = number;
		t.railwayStartTime = depTime;
		t.railwayDuringTime = "100";
		t.railwayLeftTicktesNo = left;
		return t;
	}

	/**
	 * Reduces the adapter's items to their train numbers so each expected order is a plain list of
	 * strings.
	 */
	private static List<String> numbers(List<?> trips) {
		List<String> out = new ArrayList<String>();
		for (Object o : trips) {
			out.add(((RailwayTripsInfo) o).railwayTrainNumber);
		}
		return out;
	}

	/** 车次列表页（不等查询回复，规则直接作用于它的列表） */
	private static RailwayTripsListAcitivity tripsList() {
		// The query values only have to be present for the screen to start; the tests then put
		// their own trips into it.
		QueryTicketParam param = new QueryTicketParam();
		param.startStation = "北京";
		param.stopStation = "上海";
		param.startDate = "2026-12-16";
		Intent intent = new Intent().putExtra("param", param);
		return Robolectric.buildActivity(RailwayTripsListAcitivity.class, intent).setup().get();
	}

	@Test
	public void sortKeepsTripsWithTicketsFirstAndLatestReversesDepartureOrder() {
		RailwayTripsListAcitivity list = tripsList();
		// Trace: K1 leaves at 08:00 with no tickets, G1 at 07:00 with 5 and D1 at 09:00 with 3;
		// earliest gives G1, D1 and then K1, because a sold-out trip goes last even though it
		// leaves before D1.
		list.adapter.setItems(new ArrayList<RailwayTripsInfo>(Arrays.asList(
				trip("K1", "08:00", 0), trip("G1", "07:00", 5), trip("D1", "09:00", 3))));

		new RailwayTripsSortClickListener(list).onItemClick(1);// 出发最早
		assertEquals(Arrays.asList("G1", "D1", "K1"), numbers(list.adapter.getItems()));

		// Latest reverses only the trips with tickets, giving D1 before G1, and K1 stays last.
		new RailwayTripsSortClickListener(list).onItemClick(2);// 出发最晚
		assertEquals(Arrays.asList("D1", "G1", "K1"), numbers(list.adapter.getItems()));
		// The chosen sort name shows on the view the screen holds as priceText.
		assertEquals("排序(出发最晚)", list.views.priceText.getText().toString());
	}

	@Test
	public void filtersSplitTrainsByNumberAndPutTripsWithTicketsFirst() {
		RailwayTripsListAcitivity list = tripsList();
		// The filters read unsortedTrips rather than the adapter's current items, so each filter
		// starts from all five trips.
		list.unsortedTrips = new ArrayList<RailwayTripsInfo>(Arrays.asList(trip("G1", "07:00", 0),
				trip("T9", "08:00", 2), trip("D5", "09:00", 4), trip("K7", "10:00", 1), trip("Z3", "11:00", 0)));

		// Item 1 keeps G and D trains; D5 has 4 tickets, so it comes before G1 with none, even
		// though G1 leaves earlier.
		new RailwayTripsFilterClickListener(list).onItemClick(1);
		assertEquals(Arrays.asList("D5", "G1"), numbers(list.adapter.getItems()));
		assertEquals("车次类型(高铁/动车(G/D))", list.views.durationText.getText().toString());

		list.filterTrainsT();
		assertEquals(Arrays.asList("T9"), numbers(list.adapter.getItems()));

		// Every train that is neither G, D nor T falls here: K7, then Z3.
		list.filterOtherTrains();
		assertEquals(Arrays.asList("K7", "Z3"), numbers(list.adapter.getItems()));
	}

	/**
	 * Every seat has 10 tickets left, so only the price and the selected flag differ between
	 * seats.
	 */
	private static RailwaySeatTypeInfo seat(String type, double price, boolean selected) {
		RailwaySeatTypeInfo s = new RailwaySeatTypeInfo();
		s.seatType = type;
		s.seatPrice = price;
		s.leftTickets = 10;
		s.isSelected = selected;
		return s;
	}

	@Test
	public void choosingAnotherSeatTypeRepricesTheOrderForEveryPassenger() {
		QueryTripDetailResponse trip = new QueryTripDetailResponse();
		trip.TrainNumber = "G1";
		trip.StartStation = "北京南";
		trip.StopStation = "上海虹桥";
		trip.DepDate = "2026-12-16";
		trip.RailwayDuringTime = "269";
		// Second class is selected when the screen opens, so the first price is 553 a passenger.
		ArrayList<RailwaySeatTypeInfo> seats = new ArrayList<RailwaySeatTypeInfo>(Arrays.asList(
				seat("商务座", 1748, false), seat("二等座", 553, true), seat("一等座", 933, false)));
		Intent intent = new Intent().putExtra("seatTypeList", seats).putExtra("TripInfo", trip);
		ActivityController<RailwayCreateOrderActivity> controller =
				Robolectric.buildActivity(RailwayCreateOrderActivity.class, intent).setup();
		ArrayList<Passenger> two = new ArrayList<Passenger>(Arrays.asList(
				RailwayJobs.passenger("张三", "110101199003070011"), RailwayJobs.passenger("李四", "110101198501010012")));
		// The passenger list arrives through newIntent, as if the passenger screen had returned to
		// this one; with two passengers the total is 553 × 2 = 1106.
		controller.newIntent(new Intent().putExtra("EntrTye", 0).putExtra("passengerLists", two));
		RailwayCreateOrderActivity create = controller.get();
		assertEquals(553 * 2, create.totalPrice, 0.001);

		// Tapping the seat type row must start the seat type screen for a result, carrying the
		// seat list.
		create.findViewById(R.id.railway_ceate_order_type_lay).performClick();
		ShadowActivity.IntentForResult forResult = shadowOf(create).getNextStartedActivityForResult();
		assertEquals(RailwaySeatTypeActivity.class.getName(), forResult.intent.getComponent().getClassName());

		RailwaySeatTypeActivity seatType = Robolectric.buildActivity(RailwaySeatTypeActivity.class, forResult.intent)
				.setup().get();
		ListView seatList = (ListView) seatType.findViewById(R.id.railway_seat_type_lv);
		// Row 2 is first class at 933; the click finishes the screen with RESULT_OK and returns
		// the list with the selected flag moved from row 1 to row 2.
		seatList.performItemClick(null, 2, 2);
		assertTrue(seatType.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(seatType).getResultCode());
		Intent result = shadowOf(seatType).getResultIntent();
		ArrayList<?> returned = (ArrayList<?>) result.getSerializableExtra("seatTypeList");
		assertFalse(((RailwaySeatTypeInfo) returned.get(1)).isSelected);
		assertTrue(((RailwaySeatTypeInfo) returned.get(2)).isSelected);

		// Passing the result back reprices the order: 933 × 2 = 1866.
		shadowOf(create).receiveResult(forResult.intent, Activity.RESULT_OK, result);
		assertEquals(933, create.seatPrice, 0.001);
		assertEquals(933 * 2, create.totalPrice, 0.001);
	}
}
