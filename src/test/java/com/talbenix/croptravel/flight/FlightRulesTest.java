/*
 * Plain JUnit tests, without Robolectric, for the helpers behind the flight list order and the
 * checks before booking. flight() builds a minimal FlightListInfo from a number, date, time and
 * lowest cabin price, order() renders a list as space-separated flight numbers, and insured()
 * makes a passenger with or without an insurance KeyID. Each test sorts or checks fixed data and
 * compares the result with a literal.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbenix.croptravel.model.FlightListInfo;
import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.FlightSearchResult;
import com.talbenix.croptravel.model.response.SeatInfoResult;
import com.talbenix.croptravel.util.FlightComparators;
import com.talbenix.croptravel.util.ValueUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 航班列表排序和下单前检查所依据的规则。
 */
public class FlightRulesTest {

	private static FlightListInfo flight(String no, String date, String time, int price) {
		FlightListInfo info = new FlightListInfo();
		info.searchResult = new FlightSearchResult();
		info.searchResult.FlightNo = no;
		info.searchResult.DepDate = date;
		info.searchResult.DepTime = time;
		info.searchResult.MinClass = new SeatInfoResult();
		info.searchResult.MinClass.ViewPrice = price;
		return info;
	}

	private static String order(List<FlightListInfo> flights) {
		StringBuilder sb = new StringBuilder();
		for (FlightListInfo f : flights) {
			sb.append(f.searchResult.FlightNo).append(' ');
		}
		// trim drops the trailing space left after the last number.
		return sb.toString().trim();
	}

	@Test
	public void sortsByDepartureAcrossMidnightAndByPrice() {
		// A late flight on the day must sort before an early flight on the next day.
		List<FlightListInfo> flights = new ArrayList<FlightListInfo>(Arrays.asList(
				flight("MU5101", "2026-12-16", "22:30", 1200),
				flight("CA1501", "2026-12-17", "07:05", 680),
				flight("HO1252", "2026-12-16", "08:00", 940)));

		// Sorting uses date, then time: the 22:30 flight comes before the next morning's 07:05 one
		// even though its clock time is later.
		Collections.sort(flights, FlightComparators.getDepartureTimeAscComparator());
		assertEquals("HO1252 MU5101 CA1501", order(flights));
		Collections.sort(flights, FlightComparators.getDepartureTimeDescComparator());
		assertEquals("CA1501 MU5101 HO1252", order(flights));
		// The prices 680, 940 and 1200 give CA1501, HO1252, MU5101 in ascending order, and the
		// reverse in descending order.
		Collections.sort(flights, FlightComparators.getPriceAscComparator());
		assertEquals("CA1501 HO1252 MU5101", order(flights));
		Collections.sort(flights, FlightComparators.getPriceDescComparator());
		assertEquals("MU5101 HO1252 CA1501", order(flights));
	}

	private static Passenger insured(String keyId) {
		Passenger p = new Passenger();
		// A null keyId leaves Insurance null, which is an uninsured passenger.
		if (keyId != null) {
			p.Insurance = new Insurance();
			p.Insurance.KeyID = keyId;
		}
		return p;
	}

	@Test
	public void orderMayNotMixInsuranceProducts() {
		// CreateOrderActivity refuses to book when the passengers hold different insurance products;
		// passengers without insurance (none, or KeyID "0") do not count.
		assertTrue(ValueUtils.hasSameInsuranceKeyId(new ArrayList<Passenger>(Arrays.asList(
				insured("12"), insured(null), insured("0"), insured("12")))));
		// Fails because 12 and 15 are two different products; the 0 entry is ignored.
		assertFalse(ValueUtils.hasSameInsuranceKeyId(new ArrayList<Passenger>(Arrays.asList(
				insured("12"), insured("0"), insured("15")))));
	}

	@Test
	public void insurancePriceLosesItsTrailingZero() {
		// Zeros after the point are dropped, and the point too when nothing is left: 20.0 becomes
		// 20 and 12.50 becomes 12.5.
		assertEquals("20", ValueUtils.trimTrailingZeros("20.0"));
		assertEquals("12.5", ValueUtils.trimTrailingZeros("12.50"));
	}
}
