/*
 * Checks two things: the frequent-traveller list fetched from the stub server after login, and the
 * app's SMS loading task merging new messages. SmsInbox is a fake sms provider whose query returns
 * only the stored rows dated after the first selection argument. The static rows list is what
 * controls what smsLoadTask reads.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.talbenix.croptravel.Na517CropTravelApp;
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

	/** 短信收件箱：晚于所给时间的短信，列依次是 thread_id、date、address、body */
	public static class SmsInbox extends ContentProvider {
		/**
		 * Static, so the test can change rows after the provider is registered; every query reads
		 * the same list.
		 */
		static final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns follow the caller's projection, so each row's values must
			// appear in the order the projection asks for.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows) {
				// row[1] is a date in milliseconds stored as a string. Only rows newer than
				// args[0] are returned, as a "date > ?" selection would do, so args must not be
				// empty.
				if (Long.parseLong((String) row[1]) > Long.parseLong(args[0])) {
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aNewMessageInAKnownConversationJoinsTheMessageList() {
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		// Resets the static rows and the app's static smsList and lastSmsSyncTime, so state from
		// earlier tests does not leak in.
		SmsInbox.rows.clear();
		Na517CropTravelApp.smsList.clear();
		Na517CropTravelApp.lastSmsSyncTime = 0;
		long now = System.currentTimeMillis();
		SmsInbox.rows.add(new Object[] { "7", String.valueOf(now - 2000), "10086", "乘机人：张三" });
		Na517CropTravelApp.smsLoadTask.run();
		// The second message goes in at index 0, in the same thread 7, dated a minute after now.
		SmsInbox.rows.add(0, new Object[] { "7", String.valueOf(now + 60000), "10086", "乘机人：李四" });
		Na517CropTravelApp.smsLoadTask.run();
		// Two entries show the first message was not added again, and the newer message comes
		// first in smsList.
		assertEquals(2, Na517CropTravelApp.smsList.size());
		assertEquals("乘机人：李四", Na517CropTravelApp.smsList.get(0).content);
	}
}
