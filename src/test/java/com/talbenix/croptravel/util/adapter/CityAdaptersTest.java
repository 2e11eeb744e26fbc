/*
 * Checks the two city adapters. CityListAdapter takes the cities in order, a map from section
 * letter to cities, the section letters and each section's first position. From these it answers
 * which section a row belongs to and how the pinned header behaves. CitySearchFilter matches the
 * typed text against the names and falls back to the airport codes only when no name matches. The
 * nested Search class reaches the protected filtering call from this package.
 */
package com.talbenix.croptravel.util.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talbenix.croptravel.model.response.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The city list's grouping (section of a row, pinned header state) and the city search's matching order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityAdaptersTest {

	/**
	 * The qpy argument goes into the field qyp.
	 */
	private static City city(String cname, String qpy, String jpy, String ename, String airport) {
		City city = new City();
		city.cname = cname;
		city.qyp = qpy;
		city.jpy = jpy;
		city.ename = ename;
		city.airport = airport;
		return city;
	}

	private static List<String> names(Object values) {
		List<String> names = new ArrayList<String>();
		for (Object o : (List<?>) values) {
			names.add(((City) o).cname);
		}
		return names;
	}

	@Test
	public void rowsBelongToTheirSectionAndTheHeaderIsPushedOnlyOnASectionsLastRow() {
		City bj = city("北京", "beijing", "bj", "Beijing", "PEK");
		City cd = city("成都", "chengdu", "cd", "Chengdu", "CTU");
		City cq = city("重庆", "chongqing", "cq", "Chongqing", "CKG");
		City gz = city("广州", "guangzhou", "gz", "Guangzhou", "CAN");
		Map<String, List<City>> groups = new HashMap<String, List<City>>();
		groups.put("B", Arrays.asList(bj));
		groups.put("C", Arrays.asList(cd, cq));
		groups.put("G", Arrays.asList(gz));
		// Sections B, C and G start at positions 0, 1 and 3, which gives C the two rows 1 and 2.
		CityListAdapter adapter = new CityListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(bj, cd, cq, gz),
				groups, Arrays.asList("B", "C", "G"), Arrays.asList(0, 1, 3));

		// Position 2 is at or after C's start at 1 and before G's start at 3, so it belongs to
		// section 1.
		assertEquals(1, adapter.getSectionForPosition(2));
		assertEquals(cq, adapter.getCity(2));
		assertEquals(gz, adapter.getCity(3));
		// State 2 falls on the last row of a section that has another section after it (rows 0 and
		// 2); other rows in the list give 1, including G's row 3, which has no next header to push
		// it; position 4 is past the list and gives 0.
		assertEquals(2, adapter.getPinnedHeaderState(0));
		assertEquals(1, adapter.getPinnedHeaderState(1));
		assertEquals(2, adapter.getPinnedHeaderState(2));
		assertEquals(1, adapter.getPinnedHeaderState(3));
		assertEquals(0, adapter.getPinnedHeaderState(4));
	}

	/** Filter.performFiltering is protected: this test sits in the adapter's package to call it directly. */
	private static class Search extends CitySearchFilter {
		Search(CitySearchAdapter adapter) {
			super(adapter);
		}

		/**
		 * Runs the filter on the calling thread and turns its values into city names, so the order
		 * of matches can be compared as text.
		 */
		List<String> run(String text) {
			return names(performFiltering(text).values);
		}
	}

	@Test
	public void searchMatchesNamePrefixesAndFallsBackToTheAirportOnlyWithoutOne() {
		List<City> cities = Arrays.asList(city("上海", "shanghai", "sh", "Shanghai", "SHA/PVG"),
				city("深圳", "shenzhen", "sz", "Shenzhen", "SZX"), city("北京", "beijing", "bj", "Beijing", "PEK/PKX"));
		Search search = new Search(new CitySearchAdapter(RuntimeEnvironment.getApplication(), cities));
		// sh begins the full pinyin of both Shanghai and Shenzhen; BJ matches the initials
		// regardless of case.
		assertEquals("[上海, 深圳]", search.run("sh").toString());
		assertEquals("[北京]", search.run("BJ").toString());
		// pvg begins no name, so the airport codes are tried, and PVG is one of the codes in
		// SHA/PVG.
		assertEquals("[上海]", search.run("pvg").toString());
		assertEquals("[]", search.run("xyz").toString());
	}
}
