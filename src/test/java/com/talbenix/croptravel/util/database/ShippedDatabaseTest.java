/*
 * Checks the database DAOs against the databases that ship in assets. Each test first copies its
 * asset file to the path where its helper opens the database. Then the test builds the DAO on that
 * context and checks lookups, the domestic city list, the railway search history and the hotel
 * zones of a city.
 */
package com.talbenix.croptravel.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talbenix.croptravel.model.RailwayCity;
import com.talbenix.croptravel.model.Zone;
import com.talbenix.croptravel.model.response.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The DAOs of util/database against the databases shipped in assets (made from src/main/assets-src). */
@RunWith(RobolectricTestRunner.class)
public class ShippedDatabaseTest {

	/** Copies an asset database where its helper opens it, as the welcome screen does on first start. */
	private static Context install(String name) throws Exception {
		// The file is copied to getDatabasePath(name), making the parent folder first in case it
		// does not exist yet; the loop stops when read returns -1 at the end of the asset.
		Context context = RuntimeEnvironment.getApplication();
		File target = context.getDatabasePath(name);
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		}
		return context;
	}

	@Test
	public void cityLookupByNameGivesTheAirportCodeAndTheListHoldsDomesticCitiesOnly() throws Exception {
		// Lookup is by the exact city name: the name with 市 added finds nothing.
		CityDaoImpl dao = new CityDaoImpl(install("na517.db"));
		City shanghai = dao.findCityByName("上海");
		assertEquals("SHA", shanghai.code);
		assertEquals("shanghai", shanghai.qyp);
		assertNull(dao.findCityByName("上海市"));

		List<String> names = new ArrayList<String>();
		for (City city : dao.getAllCities()) {
			names.add(city.cname);
		}
		assertFalse(names.isEmpty());
		assertFalse("country 2 is not in the domestic list", names.contains("香港"));
	}

	@Test
	public void railwayHistoryKeepsOneRowPerCityNewestFirstAndAtMostThree() throws Exception {
		RailwayCityDaoImpl dao = new RailwayCityDaoImpl(install("na517_railway.db"));
		assertEquals("BJP", dao.findByCityName("北京").teleCode);
		// The saves are spaced a few milliseconds apart so each one is later than the one before.
		for (String name : new String[] { "北京", "上海", "广州", "深圳", "北京", "北京" }) {
			dao.saveHistory(dao.findByCityName(name));
			Thread.sleep(5);
		}
		List<String> recent = new ArrayList<String>();
		for (RailwayCity city : dao.findRecentHistory()) {
			recent.add(city.cityName);
		}
		// Of the saves in order 北京, 上海, 广州, 深圳, 北京 and 北京, the repeats of 北京 leave one row; newest
		// first that gives 北京, 深圳, 广州, and 上海, the fourth, is dropped.
		assertEquals("[北京, 深圳, 广州]", recent.toString());
	}

	@Test
	public void hotelZonesAndBusinessAreasAreTheOnesOfTheCity() throws Exception {
		Context context = install("na517_hotel1.db");
		List<String> zones = new ArrayList<String>();
		// Both queries take the same city code and must return only that city's rows: two zones
		// and two business areas.
		for (Zone zone : new ZoneDao(context).queryZones("3101")) {
			zones.add(zone.zoneName);
		}
		assertEquals("[黄浦区, 浦东新区]", zones.toString());
		assertEquals(2, new BusinessAreaDaoImpl(context).getBusinessAreasByCity("3101").size());
	}
}
