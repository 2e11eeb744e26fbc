/*
 * Runs the railway tasks end to end against the stub server: searching a route and opening a
 * train, booking a seat into an unpaid order, viewing a train's stops, listing and opening booked
 * orders, sorting and filtering the train list, handling a route with no trains and filling the
 * order contact from saved contacts. Shared steps come from RailwayJobs, which chains search, trip
 * detail, seat choice and booking; each test starts with RailwayJobs.server() so it sees the
 * server's initial data and a logged-out app.
 */
package com.talbenix.croptravel.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.ChoiceContactListActivity;
import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.model.param.QueryTicketParam;
import com.talbenix.croptravel.model.response.QueryTripDetailResponse;
import com.talbenix.croptravel.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 火车票的任务：查车次、订票、看订单。
 */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

	@Test
	public void searchListsTheTrainsOfTheRoute() throws Exception {
		// Reset first, so the train list and the orders come only from the server's initial data.
		RailwayJobs.server();
		RailwayTripsListAcitivity list = RailwayJobs.searchTrains("北京", "上海");
		// The list screen's param extra shows what the search actually sent, which must be the
		// stations written to AppConfig.
		QueryTicketParam param = (QueryTicketParam) list.getIntent().getSerializableExtra("param");
		assertEquals("北京", param.startStation);
		assertEquals("上海", param.stopStation);

		// The list is collected as text so a failed contains check prints the whole list.
		List<String> numbers = trainNumbers(list);
		assertTrue(numbers.toString(), numbers.contains("G1"));
		assertTrue(numbers.toString(), numbers.contains("D313"));
		// G2 runs the other way
		assertFalse(numbers.toString(), numbers.contains("G2"));

		// 点一个车次去车次详情，带上车次和日期
		list.views.tripsListView.performItemClick(null, 0, 0);
		// The row click starts the detail page with the trip in tripInfo.
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(RailwayTripsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertNotNull(detail.getSerializableExtra("tripInfo"));
	}

	@Test
	public void bookingATrainSeatCreatesAnUnpaidOrder() throws Exception {
		RailwayJobs.server();
		RailwayTripsDetailActivity detail = RailwayJobs.openTripDetail();
		// Second class here; chooseSeat fails the test if the server offers no such seat type.
		Intent create = RailwayJobs.chooseSeat(detail, "二等座");
		assertEquals(RailwayCreateOrderActivity.class.getName(), create.getComponent().getClassName());
		QueryTripDetailResponse trip = (QueryTripDetailResponse) create.getSerializableExtra("TripInfo");
		assertEquals("G1", trip.TrainNumber);
		ArrayList<?> seats = (ArrayList<?>) create.getSerializableExtra("seatTypeList");
		// Every seat type passed on to the order form has tickets left.
		for (Object o : seats) {
			assertTrue(((RailwaySeatTypeInfo) o).leftTickets > 0);
		}

		// book waits for the pay-confirm Intent, which carries the created order in orderInfo.
		Intent pay = RailwayJobs.book(create, RailwayJobs.passenger("张三", "110101199003070011"));
		RailwayOrder order = (RailwayOrder) pay.getSerializableExtra("orderInfo");
		assertFalse(order.orderID == null || order.orderID.isEmpty());
		// A new order has status 1, the same status the orders-list test expects to show as unpaid
		// with a pay button.
		assertEquals(1, order.orderStatus);
		assertEquals("二等座", order.seatType);
		// 票价按座位单价乘人数
		assertEquals(order.TicketPrice, order.orderTotalPrice, 0.001);
	}

	@Test
	public void tripDetailOpensTheTrainsStopsInOrder() throws Exception {
		RailwayJobs.server();
		RailwayTripsDetailActivity detail = RailwayJobs.openTripDetail();
		// The stop-info link starts RailwayStopInfoActivity; its Intent is taken without waiting,
		// as the click starts it directly.
		detail.findViewById(R.id.railway_trips_detail_stop_info_tv).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		RailwayStopInfoActivity stops = Robolectric.buildActivity(RailwayStopInfoActivity.class, next).setup().get();
		// G1 的全部车站（服务器的车次数据），出发站和到达站带标记，途经站按序号
		ListView list = (ListView) stops.findViewById(R.id.railway_stop_info_lv);
		List<String> rows = new ArrayList<String>();
		// Each row is built from the adapter with no recycled view, so its text comes from the
		// adapter's binding alone.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.stop_info_station_no_tv)).getText() + " "
					+ ((TextView) row.findViewById(R.id.stop_info_station_name_tv)).getText());
		}
		// The ends carry departure and arrival labels instead of numbers; the middle stops show
		// their two-digit position, so the second station reads 02.
		assertEquals("[出 北京南, 02 济南西, 03 南京南, 到 上海虹桥]", rows.toString());
		// The close button finishes the stops screen.
		stops.findViewById(R.id.railway_stop_info_close).performClick();
		assertTrue(stops.isFinishing());
	}

	/** 经停站的最后一行（终点站）：到达栏是它的到达时间，G1 11:29 到上海虹桥 */
	@Test
	public void theTerminusRowShowsItsArrivalTime() throws Exception {
		RailwayJobs.server();
		RailwayTripsDetailActivity detail = RailwayJobs.openTripDetail();
		detail.findViewById(R.id.railway_trips_detail_stop_info_tv).performClick();
		RailwayStopInfoActivity stops = Robolectric.buildActivity(RailwayStopInfoActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView list = (ListView) stops.findViewById(R.id.railway_stop_info_lv);
		// The last adapter row is the terminus; its arrival column must show G1's arrival time at
		// the end station.
		View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("11:29", ((TextView) last.findViewById(R.id.stop_info_arr_time_tv)).getText().toString());
	}

	@Test
	public void ordersListShowTheBookedOrderAndItsDetails() throws Exception {
		RailwayJobs.server();
		// Books first class so the details page below can be told apart by its seat type.
		Intent create = RailwayJobs.chooseSeat(RailwayJobs.openTripDetail(), "一等座");
		final RailwayOrder booked = (RailwayOrder) RailwayJobs.book(create,
				RailwayJobs.passenger("李四", "110101198501010012")).getSerializableExtra("orderInfo");

		// 未登录时按本机保存的订单号列出
		final RailwayOrderListActivity host = Robolectric.buildActivity(RailwayOrderListActivity.class).setup().get();
		// One-slot holder so the Callable can hand the found fragment back to the test.
		final RailwayOrderListFragment[] fragment = new RailwayOrderListFragment[1];
		RailwayJobs.waitUntil("the booked order in the list", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Looked up again on every poll, since the fragment may be attached only after the
				// host has set up.
				fragment[0] = (RailwayOrderListFragment) host.getSupportFragmentManager()
						.findFragmentById(R.id.railway_order_list_container);
				return fragment[0] != null && fragment[0].adapter != null && fragment[0].adapter.getCount() > 0;
			}
		});
		// The adapter's item 0 is the first order; the list view's positions are shifted by one,
		// as the comment below says.
		RailwayOrder listed = (RailwayOrder) fragment[0].adapter.getItem(0);
		assertEquals(booked.orderID, listed.orderID);

		// position 0 is the pull-down header of DropDownListView; the first order is at 1
		fragment[0].dropDownListView.getListView().performItemClick(null, 1, 1);
		// The fragment starts the details page through its host, so the Intent is queued on the
		// host's shadow.
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(RailwayOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		final RailwayOrderDetailsActivity details = Robolectric.buildActivity(RailwayOrderDetailsActivity.class, next)
				.setup().get();
		// The details load by request; a matching seat type shows the reply for this order has
		// been applied.
		RailwayJobs.waitUntil("order details", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return details.order != null && "一等座".equals(details.order.seatType);
			}
		});
		// The status text is the one the model gives for status 1, and the pay button is shown for
		// it.
		assertEquals(RailwayOrder.getStatusString(1),
				((TextView) details.findViewById(R.id.railway_order_details_status_tv)).getText().toString());
		assertEquals(View.VISIBLE, details.findViewById(R.id.railway_order_details_pay_btn).getVisibility());
	}

	/**
	 * Reads the adapter's current items in their shown order, so sorting and filtering show up as
	 * a change of order.
	 */
	private static List<String> trainNumbers(RailwayTripsListAcitivity list) {
		List<String> numbers = new ArrayList<String>();
		for (Object o : list.adapter.getItems()) {
			numbers.add(((RailwayTripsInfo) o).railwayTrainNumber);
		}
		return numbers;
	}

	/** 点列表页的排序或车次类型按钮，在弹出的选项里点第 item 项 */
	private static void choose(RailwayTripsListAcitivity list, int button, int item) {
		// The sort and type buttons open a popup; the latest popup window's list_view holds the
		// options, and item is the option's position in it.
		list.findViewById(button).performClick();
		ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.list_view);
		options.performItemClick(null, item, item);
	}

	/** 广州-深圳（C7001、G79）：筛高铁/动车，按价格最低排序，再筛全部：两趟车都在，按价格列出 */
	@Test
	public void allTrainsAfterASortOfTheFilteredListKeepTheChosenOrder() throws Exception {
		RailwayJobs.server();
		RailwayTripsListAcitivity list = RailwayJobs.searchTrains("广州", "深圳");
		// Unsorted, the stub server lists C7001 before G79.
		assertEquals(Arrays.asList("C7001", "G79"), trainNumbers(list));
		// Type option 1 keeps only the high-speed and EMU trains, so C7001 drops out.
		choose(list, R.id.trips_slect_type_tv, 1);
		assertEquals(Arrays.asList("G79"), trainNumbers(list));
		// Sort option 4 is lowest price; going back to all then lists G79 before C7001, the price
		// order and not the server's.
		choose(list, R.id.trips_price_sort_tv, 4);
		choose(list, R.id.trips_slect_type_tv, 0);
		assertEquals(Arrays.asList("G79", "C7001"), trainNumbers(list));
		// 倒序的排序（价格最高）之后再筛选，全部仍是所选的顺序
		choose(list, R.id.trips_price_sort_tv, 5);
		// After the highest-price sort, option 5, filtering to 1 and back to 0 must keep that
		// order: C7001 first.
		choose(list, R.id.trips_slect_type_tv, 1);
		choose(list, R.id.trips_slect_type_tv, 0);
		assertEquals(Arrays.asList("C7001", "G79"), trainNumbers(list));
	}

	/** 北京-上海（G1 07:00、D313 19:34）：选出发最晚，再筛高铁/动车：筛出的车次仍按所选的顺序 */
	@Test
	public void aFilterAfterASortKeepsTheChosenOrder() throws Exception {
		RailwayJobs.server();
		RailwayTripsListAcitivity list = RailwayJobs.searchTrains("北京", "上海");
		// Option 2 is latest departure: D313 at 19:34 comes before G1 at 07:00.
		choose(list, R.id.trips_price_sort_tv, 2);
		assertEquals(Arrays.asList("D313", "G1"), trainNumbers(list));
		// Both trains pass the type filter, so the filtered list keeps the latest-departure order.
		choose(list, R.id.trips_slect_type_tv, 1);
		assertEquals(Arrays.asList("D313", "G1"), trainNumbers(list));
	}

	/** 没有车次的线路：服务器回 ErrorMsg，提示之后加载条收起，换日期的按钮可以再点 */
	@Test
	public void aRouteWithoutTrainsLetsTheUserChangeTheDate() throws Exception {
		// The reset also clears any route stored by an earlier test before the new stations are
		// written.
		RailwayJobs.server();
		AppConfig.setRailwayStartStation(RuntimeEnvironment.getApplication(), "深圳");
		AppConfig.setRailwayEndStation(RuntimeEnvironment.getApplication(), "北京");
		AppConfig.setSearchTrainTime(RuntimeEnvironment.getApplication(), RailwayJobs.tomorrow());
		RailwaySearchActivity search = Robolectric.buildActivity(RailwaySearchActivity.class).setup().get();
		search.findViewById(R.id.railway_search_btn).performClick();
		RailwayTripsListAcitivity list = Robolectric.buildActivity(RailwayTripsListAcitivity.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		// String.valueOf turns a missing toast into "null", which never matches, so polling goes
		// on until the no-trains toast appears.
		RailwayJobs.waitUntil("no trains", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("没有找到"));
		// The loading bar is gone and the next-day button still takes clicks, so the user can try
		// another date.
		assertEquals(View.GONE, list.findViewById(R.id.view_loading).getVisibility());
		assertTrue(list.findViewById(R.id.railway_trips_list_next_day_tv).isClickable());
	}

	/** 填写订单页的联系人按钮去选联系人页，点一位存过的联系人：它回到订单页的联系人和电话栏 */
	@Test
	public void aSavedContactFillsTheOrderContact() throws Exception {
		RailwayJobs.server();
		Contacts saved = new Contacts();
		saved.setName("王五");
		saved.setTel("13700000000");
		// Saved before the order form opens, so the contact chooser lists it.
		AppConfig.addContact(RuntimeEnvironment.getApplication(), saved);
		ActivityController<RailwayCreateOrderActivity> form = Robolectric.buildActivity(RailwayCreateOrderActivity.class,
				RailwayJobs.chooseSeat(RailwayJobs.openTripDetail(), "二等座")).setup();
		form.get().findViewById(R.id.railway_ceate_order_add_contacts_iv).performClick();
		ChoiceContactListActivity contacts = Robolectric.buildActivity(ChoiceContactListActivity.class,
				shadowOf(form.get()).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) contacts.findViewById(R.id.list_view);
		// The contact just saved is expected as the last row of the chooser list.
		int last = rows.getAdapter().getCount() - 1;
		rows.performItemClick(null, last, last);

		// The chooser's result Intent is fed back into the still-open form through newIntent, as
		// when the form is brought back to the front.
		form.newIntent(shadowOf(contacts).getNextStartedActivity());
		assertEquals("王五", ((EditText) form.get().findViewById(R.id.railway_ceate_order_contacts_et)).getText().toString());
		assertEquals("13700000000", ((EditText) form.get().findViewById(R.id.railway_ceate_order_phone_et)).getText().toString());
	}
}
