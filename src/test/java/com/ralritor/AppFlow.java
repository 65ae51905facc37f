package com.ralritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app driven the way a person uses it, for tests run by ServerTestRunner: start it from its
 * LAUNCHER activity, tap, type, and wait for the server's answers (they arrive as the main looper
 * runs).
 */
public final class AppFlow {

	private AppFlow() {
	}

	/** Runs the main looper (and lets real time pass) until done holds; fails after about 10 s. */
	public static void waitUntil(String what, BooleanSupplier done) {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out waiting for " + what, done.getAsBoolean());
	}

	/** A state that a test waits for (waitUntil); the common ones are the conditions below. */
	public abstract static class Condition implements BooleanSupplier {
	}

	/** The view is shown. */
	public static final class Shown extends Condition {

		private final View view;

		public Shown(View view) {
			this.view = view;
		}

		@Override
		public boolean getAsBoolean() {
			return view.getVisibility() == View.VISIBLE;
		}
	}

	/** The text view reads the text: a view held, or the screen's view of the id. */
	public static final class TextIs extends Condition {

		private TextView view;
		private Activity screen;
		private int viewId;
		private final String text;

		public TextIs(TextView view, String text) {
			this.view = view;
			this.text = text;
		}

		public TextIs(Activity screen, int viewId, String text) {
			this.screen = screen;
			this.viewId = viewId;
			this.text = text;
		}

		@Override
		public boolean getAsBoolean() {
			View shown = view != null ? view : screen.findViewById(viewId);
			assertTrue("the view is there", shown instanceof TextView);
			return text.equals(((TextView) shown).getText().toString());
		}
	}

	/** The list has its adapter: its rows have come. */
	public static final class HasAdapter extends Condition {

		private final AdapterView<?> list;

		public HasAdapter(AdapterView<?> list) {
			this.list = list;
		}

		@Override
		public boolean getAsBoolean() {
			return list.getAdapter() != null;
		}
	}

	/** The screen is closing. */
	public static final class Finishing extends Condition {

		private final Activity screen;

		public Finishing(Activity screen) {
			this.screen = screen;
		}

		@Override
		public boolean getAsBoolean() {
			return screen.isFinishing();
		}
	}

	/**
	 * Lets the answers to a test's requests arrive while its screens are still up: the server
	 * has none open and has been quiet for a moment. ServerTestRunner runs it after each test, so
	 * no late answer reaches the next test's screens.
	 */
	public static void settle() throws InterruptedException {
		stubserver.StubServer server = stubserver.StubServer.start();
		for (int i = 0; i < 150 && (server.openRequests() > 0 || server.quietForMillis() < 150); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the app's LAUNCHER activity and waits until its splash is over. */
	public static ActivityController<Activity> startApp() {
		freshProcess();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("the manifest names a LAUNCHER activity", launch);
		Class<? extends Activity> launcher;
		try {
			launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		@SuppressWarnings("unchecked")
		ActivityController<Activity> start = (ActivityController<Activity>) Robolectric.buildActivity(launcher, launch).setup();
		// the splash shows for a second, then the version check (and an auto-login) go out
		final Activity activity = start.get();
		waitUntil("the start screen to settle", new Condition() {
			@Override
			public boolean getAsBoolean() {
				return activity.findViewById(R.id.btn_GotoLogin) != null
						|| shadowOf(activity).peekNextStartedActivity() != null || shownDialog() != null;
			}
		});
		return start;
	}

	/**
	 * The app starts in a new process, but Robolectric keeps the static state of earlier tests:
	 * the double-tap guard would still remember their last tap on its own clock.
	 */
	private static void freshProcess() {
		try {
			Field lastClick = Class.forName("com.galvotec.ClickThrottle").getDeclaredField("lastClickTime");
			lastClick.setAccessible(true);
			lastClick.setLong(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A person takes a moment before the next tap: the screens ignore a second tap within 0.8 s. */
	public static void pause() {
		final long until = System.currentTimeMillis() + 900;
		waitUntil("a moment", new Condition() {
			@Override
			public boolean getAsBoolean() {
				return System.currentTimeMillis() >= until;
			}
		});
	}

	/** A tap on a view that acts on clicks. */
	public static void tap(View view) {
		assertNotNull("the view to tap is shown", view);
		view.performClick();
	}

	public static void tap(Activity activity, int viewId) {
		tap(activity.findViewById(viewId));
	}

	/** A tap on a view that acts on touches: the finger goes down and up. */
	public static void touch(View view) {
		assertNotNull("the view to touch is shown", view);
		long down = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// a finger rests on the screen for a moment; the app's double-tap guard reads the wall
		// clock, which the looper's clock does not move
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void type(Activity activity, int viewId, String text) {
		TextView field = (TextView) activity.findViewById(viewId);
		assertNotNull("the field to type in is shown", field);
		field.setText(text);
	}

	/** Waits until the activity starts another one and returns its intent. */
	public static Intent waitForStart(final Activity from, String what) {
		waitUntil(what, new Condition() {
			@Override
			public boolean getAsBoolean() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits until the activity starts the given screen and opens it with that intent. */
	public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		Intent intent = waitForStart(from, screen.getSimpleName() + " to open");
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The text of the latest toast, after waiting until one shows. */
	public static String waitForToast(String what) {
		waitUntil(what, new Condition() {
			@Override
			public boolean getAsBoolean() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until a dialog other than a progress dialog shows and returns it. */
	public static Dialog waitForDialog(String what) {
		waitUntil(what, new Condition() {
			@Override
			public boolean getAsBoolean() {
				return shownDialog() != null;
			}
		});
		return shownDialog();
	}

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
	}

	/** Taps the positive button of the alert dialog shown last. */
	public static void confirmLatestDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Starts the app, taps "login", logs in with the account and password, and opens the main
	 * screen that the login opens.
	 */
	public static ActivityController<Activity> loginFromStart(String phone, String password) {
		ActivityController<Activity> start = startApp();
		touch(start.get().findViewById(R.id.btn_GotoLogin));
		Activity login = buildAndSetup(waitForStart(start.get(), "the login screen to open"));
		return buildAndSetupController(logIn(login, phone, password));
	}

	/**
	 * Logs out as the app's logout does (autologin "0"), starts the app and logs in as the
	 * account; returns the main screen.
	 */
	public static Activity logInAs(String account, String password) {
		com.qcremote.DefaultApplication.saveString("User_Info", "autologin", "0");
		Application app = RuntimeEnvironment.getApplication();
		// screens the earlier user opened are no more waited for, nor the dialogs they showed
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		ShadowDialog.reset();
		return loginFromStart(account, password).get();
	}

	/**
	 * On the login screen: types the account and password, taps "login", confirms the notice that
	 * this phone becomes the attendance phone when it comes up, and returns the intent that opens
	 * the main screen.
	 */
	public static Intent logIn(final Activity login, String phone, String password) {
		type(login, R.id.edtv_username, phone);
		type(login, R.id.edtv_userpwd, password);
		tap(login, R.id.btn_Login);
		waitUntil("the login to be answered", new Condition() {
			@Override
			public boolean getAsBoolean() {
				return shadowOf(login).peekNextStartedActivity() != null || shownDialog() != null;
			}
		});
		if (shadowOf(login).peekNextStartedActivity() == null) {
			confirmLatestDialog();
		}
		Intent toMain = waitForStart(login, "the main screen to open");
		assertEquals("com.cydenix.ui.MainActivity", toMain.getComponent().getClassName());
		return toMain;
	}

	private static Activity buildAndSetup(Intent intent) {
		return buildAndSetupController(intent).get();
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> buildAndSetupController(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return (ActivityController<Activity>) Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen shown in the main screen's tab, once the tab is selected. */
	public static <T extends Activity> T tab(Activity main, int index, Class<T> screen) {
		android.widget.TabHost host = (android.widget.TabHost) main.findViewById(android.R.id.tabhost);
		host.setCurrentTab(index);
		View content = ((android.view.ViewGroup) host.getCurrentView().findViewById(android.R.id.content)).getChildAt(0);
		android.content.Context context = content.getContext();
		while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return screen.cast(context);
	}
}
