/*
 * Checks the comparators behind the train and passenger lists. Each sort runs through
 * Collections.sort, so ties keep their earlier order. RailwayTripsComparator takes its sort field
 * from the number it is built with. PassengerNameComparator orders by name and puts a passenger
 * without a name first.
 */
package com.talbenix.croptravel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.RailwayTripsInfo;

/** The sort orders of the train and passenger lists (the flight list's are in flight/FlightRulesTest). */
public class ComparatorsTest {

	/**
	 * Builds a trip with only the fields the comparator modes read: the start time, the duration
	 * in minutes as text, and the lowest fare.
	 */
	private static RailwayTripsInfo trip(String start, String minutes, double fee) {
		RailwayTripsInfo t = new RailwayTripsInfo();
		t.railwayStartTime = start;
		t.railwayDuringTime = minutes;
		t.railwayTicketMinimumFee = fee;
		return t;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void trainsSortByStartTimeNumericDurationAndFare() {
		RailwayTripsInfo a = trip("08:00", "95", 300.5), b = trip("", "120", 80), c = trip("06:30", "1000", 120);
		List<RailwayTripsInfo> trips = new ArrayList<RailwayTripsInfo>(Arrays.asList(a, b, c));
		// Mode 0 orders by start time: the empty time first, then 06:30 before 08:00.
		Collections.sort(trips, new RailwayTripsComparator(0));
		assertEquals(Arrays.asList(b, c, a), trips); // an empty start time first
		Collections.sort(trips, new RailwayTripsComparator(3));
		assertEquals(Arrays.asList(a, b, c), trips); // 95 < 120 < 1000 as numbers, not as text
		// Mode 4 orders by fare: 80 < 120 < 300.5.
		Collections.sort(trips, new RailwayTripsComparator(4));
		assertEquals(Arrays.asList(b, c, a), trips);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void passengersSortByNameWithNamelessFirst() {
		// none has no name set, and it must still sort, first, without the comparator failing.
		Passenger li = new Passenger(), wang = new Passenger(), none = new Passenger();
		li.name = "LI/LEI";
		wang.name = "WANG/FANG";
		List<Passenger> list = new ArrayList<Passenger>(Arrays.asList(wang, li, none));
		Collections.sort(list, new PassengerNameComparator());
		assertSame(none, list.get(0));
		assertSame(li, list.get(1));
		assertSame(wang, list.get(2));
	}
}
