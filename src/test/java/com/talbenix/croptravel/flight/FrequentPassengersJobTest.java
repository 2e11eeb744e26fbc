/*
 * Checks that the passenger list screen, opened with the extras the user center passes, loads the
 * logged-in user's frequent travellers from the stub server, shows how many there are and keeps
 * them in the local store. The test resets the server and logs in through StartJobs, then builds
 * the activity and pumps the main looper until both server passengers are in the adapter, and only
 * then reads the screen's fields.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talbenix.croptravel.model.Passenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 常旅客：个人中心打开的常旅客页从服务器取回这位用户的常旅客，按拼音分组列出并显示条数。
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentPassengersJobTest {

	@Test
	public void frequentTravellersComeFromTheServer() throws Exception {
		StartJobs.server();
		StartJobs.logIn();

		// 个人中心“乘客管理”传的参数
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerListActivity.class);
		intent.putExtra("actionType", 4);
		intent.putExtra("loinInt", 6);
		final PassengerListActivity list = Robolectric.buildActivity(PassengerListActivity.class, intent).setup().get();

		// waitUntil idles the main looper every 20 ms for up to 15 s, so the server reply can
		// reach the list's callback; with two server passengers the label reads 共2条.
		StartJobs.waitUntil("passengers shown",
				() -> list.totalSizeText.getVisibility() == View.VISIBLE && list.travellersAdapter.getCount() == 2);
		assertEquals("共2条", list.totalSizeText.getText().toString());
		List<String> names = new ArrayList<String>();
		for (Passenger p : list.allPassengers) {
			names.add(p.name);
		}
		assertTrue(names.toString(), names.contains("张三") && names.contains("李四"));
		// 取回的常旅客存进本地库，之后从本地读
		assertEquals(2, list.passengerStore.findAll().size());
		assertEquals(View.GONE, list.noDataTipText.getVisibility());
	}
}
