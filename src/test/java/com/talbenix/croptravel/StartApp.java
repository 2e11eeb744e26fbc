/*
 * Drives the app as a console walkthrough under Robolectric. start() brings up the stub travel
 * server, resolves the launcher intent from the package manager and passes each intent to open(),
 * which builds and sets up the activity, drains the main looper and prints the visible texts
 * through print(). waitForNext() then polls the looper for the next activity the screen started.
 * The walk ends when no screen is started within the wait or after six hops, and the login form is
 * filled only once, guarded by loggedIn.
 */
package com.talbenix.croptravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenix.croptravel.flight.LoginActivity;
import com.talbenix.stubserver.TravelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * It starts the back-end replacement, boots the app from the manifest's launcher through the real
 * Application, follows each screen the app opens and prints what it shows; on the login screen it
 * signs in as the server's user and goes on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TravelServer.startDefault();
		// getLaunchIntentForPackage returns an intent that names the launcher activity, so open()
		// can load its class by name.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity screen = open(launcher);
		boolean loggedIn = false;
		// Six hops bounds the walk, so a chain of screens that keeps starting others cannot run
		// forever.
		for (int step = 0; step < 6; step++) {
			if (screen instanceof LoginActivity && !loggedIn) {
				((EditText) screen.findViewById(R.id.activity_login_name)).setText("13800000000");
				((EditText) screen.findViewById(R.id.activity_login_pass)).setText("123456");
				System.out.println("-- signing in as the server's user (13800000000)");
				screen.findViewById(R.id.btn_login).performClick();
				// Set right after the click, so landing on the login screen again later prints it
				// but does not sign in a second time.
				loggedIn = true;
			}
			Intent next = waitForNext(screen);
			// Null means nothing was started within the wait, so the app has settled on the
			// current screen.
			if (next == null) {
				break;
			}
			screen = open(next);
		}
	}

	private static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs main-thread work posted during setup, so the printed views reflect it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== screen: " + type.getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		return activity;
	}

	/** Waits up to 15 s for the screen to open the next one (network replies come back on the main thread). */
	private static Intent waitForNext(Activity activity) throws InterruptedException {
		// The deadline is 15000 ms and each pass sleeps 50 ms, so there are at most about 300
		// polls.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// Intents without a component are skipped, because open() needs a class name to build
			// the screen.
			if (next != null && next.getComponent() != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text falls back to the hint, so an empty input field still prints its prompt;
			// a null or empty hint prints nothing.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
