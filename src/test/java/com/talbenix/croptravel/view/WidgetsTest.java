/*
 * Checks the widgets the list and form screens are built on: the letter index bar, the clearable
 * text field, the pull-to-refresh list, the wrapping layout and the railway sort popup. Each test
 * creates its widget on a plain activity. The test then feeds it touch events or clicks built with
 * the touch helper and compares the callbacks or layout positions against worked values.
 */
package com.talbenix.croptravel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.index.IndexLetters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The behaviour of the widgets the list and form screens stand on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Down time and event time are both now, and no modifier keys are set.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void bladeViewReportsTheLetterUnderTheFingerOncePerLetter() {
		BladeView blade = new BladeView(activity);
		blade.setTypeList(IndexLetters.LETTERS);
		// 270 px over 27 letters gives 10 px each: y 5 is the first entry, y 15 the second and y
		// 265 the last.
		blade.layout(0, 0, 30, 270); // 27 letters, 10 px each
		final List<String> hits = new ArrayList<String>();
		blade.setOnItemClickListener(new BladeView.OnItemClickListener() {
			@Override
			public void onItemClick(String s) {
				hits.add(s);
			}
		});
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 5));
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 15));
		// Moving from y 15 to y 18 stays on the same letter, so nothing is reported.
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 18));
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 265));
		// y 300 is below the view and adds nothing.
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 300));
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 300));
		// A new touch on Z reports it again: the once-per-letter rule holds only within a single
		// gesture.
		blade.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 265));
		assertEquals("[#, A, Z, Z]", hits.toString());
	}

	@Test
	public void clearableEditTextShowsItsIconOnlyWhenFocusedWithTextAndClearsOnIconTap() {
		ClearableEditText edit = new ClearableEditText(activity);
		activity.setContentView(edit, new ViewGroup.LayoutParams(400, 100));
		edit.setText("13800000000");
		// Index 2 of the compound drawables is the right one; it stays null while the field has
		// text but no focus.
		assertNull(edit.getCompoundDrawables()[2]);
		edit.requestFocus();
		assertNotNull(edit.getCompoundDrawables()[2]);
		// The field is laid out so that its width, 400, is known when a tap is compared with the
		// icon's place.
		edit.layout(0, 0, 400, 100);

		edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 50, 50));
		assertEquals("13800000000", edit.getText().toString());
		// A tap 2 px inside the right padding lands on the icon, clears the text and hides the
		// icon, because the field is now empty.
		edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 400 - edit.getPaddingRight() - 2, 50));
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
	}

	@Test
	public void dropDownListViewRefreshesOnAPullFromTheTopAndFetchesMoreFromTheFooter() {
		DropDownListView list = new DropDownListView(activity);
		activity.setContentView(list, new ViewGroup.LayoutParams(400, 800));
		final List<String> calls = new ArrayList<String>();
		list.setOnPullDownListener(new DropDownListView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onMore() {
				calls.add("more");
			}
		});
		list.getListView().setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
		// The pull distance is 60 dp converted to pixels for the test screen's density.
		float pull = 60 * activity.getResources().getDisplayMetrics().density;
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// Lifting after a third of the pull distance, with no move event, starts no refresh.
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100 + pull / 3));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// A full pull, then a lift, starts the one refresh this test expects.
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100 + pull));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100 + pull));
		// while refreshing, neither another pull nor the footer starts a request
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100 + pull));
		// the header is the list's first row, the footer its last
		View footer = list.getListView().getAdapter().getView(list.getListView().getAdapter().getCount() - 1, null, list.getListView());
		// This tap comes while the refresh is still running and is ignored.
		footer.performClick();
		list.RefreshComplete();
		// After the refresh completes, the footer asks for more.
		footer.performClick();
		list.RefreshComplete();
		list.setHideFooter();
		// Once the footer is hidden, a tap on it no longer asks for more.
		footer.performClick();
		assertEquals("[refresh, more]", calls.toString());
	}

	@Test
	public void autoLineFeedLayoutWrapsAChildThatDoesNotFitOnTheLine() {
		AutoLineFeedLayout layout = new AutoLineFeedLayout(activity);
		View[] children = new View[3];
		for (int i = 0; i < 3; i++) {
			children[i] = new View(activity);
			layout.addView(children[i], new ViewGroup.LayoutParams(120, 40));
		}
		// The width is fixed at 300 and the height is left to the layout: two 120 px children fit
		// on a line (240), and a third would need 360.
		layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		layout.layout(0, 0, 300, layout.getMeasuredHeight());
		// The third child moves to a second line at left 0 and top 40, so the height is two lines
		// of 40 = 80.
		assertEquals(80, layout.getMeasuredHeight());
		assertEquals(120, children[1].getLeft());
		assertEquals(0, children[2].getLeft());
		assertEquals(40, children[2].getTop());
	}

	@Test
	public void railwaySortPopupTicksTheCurrentSortAndReportsTheChosenOne() {
		final List<Integer> chosen = new ArrayList<Integer>();
		RailwaySortPopupWindow popup = new RailwaySortPopupWindow(activity, new RailwaySortPopupWindow.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				chosen.add(position);
			}
		}, 2);
		// The popup is shown so that its content view and list exist before they are read.
		popup.showAsDropDown(activity.getWindow().getDecorView(), 0, 2);
		ListView list = (ListView) popup.getContentView().findViewById(R.id.list_view);
		assertEquals(RailwaySortPopupWindow.DATA.length, list.getAdapter().getCount());
		for (int i = 0; i < RailwaySortPopupWindow.DATA.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(RailwaySortPopupWindow.DATA[i], ((TextView) row.findViewById(R.id.text_view)).getText().toString());
			// Only the row of the current sort, 2, shows the tick; the others are INVISIBLE rather
			// than GONE.
			assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.iv_selected).getVisibility());
		}
		// Choosing row 4 reports 4 to the listener and dismisses the popup.
		list.performItemClick(null, 4, 4);
		assertEquals("[4]", chosen.toString());
		assertFalse(popup.isShowing());
	}
}
