package com.ralritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app driven the way a person uses it, for tests run by ServerTestRunner: start it from its
 * LAUNCHER activity, tap, type, and wait for the server's answers (they arrive as the main looper
 * runs).
 */
public final class AppFlow {

	private AppFlow() {
	}

	/** Runs the main looper (and lets real time pass) until done holds; fails after a minute by the wall clock. */
	public static void waitUntil(String what, BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < deadline && !done.getAsBoolean()) {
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
		long deadline = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < deadline && (server.openRequests() > 0 || server.quietForMillis() < 150)) {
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

	/** A tap on a view that acts on clicks, once a person can reach it. */
	public static void tap(View view) {
		assertReachable(view);
		view.performClick();
	}

	public static void tap(Activity activity, int viewId) {
		View view = activity.findViewById(viewId);
		assertNotNull(name(activity, viewId) + " is on " + activity.getClass().getSimpleName(), view);
		tap(view);
	}

	/** A tap on a row of a list, once a person can reach the row. */
	public static void tapRow(AdapterView<?> list, View row) {
		assertReachable(row);
		list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
	}

	/**
	 * The row shown at the list's position (headers counted), once the list is scrolled to it as
	 * a person does.
	 */
	public static View shownRow(final AbsListView list, final int position) {
		waitUntil("row " + position + " of " + describe(list) + " to show", new Condition() {
			public boolean getAsBoolean() {
				if (list.getChildCount() == 0) {
					return false;
				}
				fingerOn(list);
				if (position < list.getFirstVisiblePosition()) {
					list.scrollListBy(-list.getHeight() / 2);
				} else if (position > list.getLastVisiblePosition()) {
					list.scrollListBy(list.getHeight() / 2);
				} else {
					return true;
				}
				return false;
			}
		});
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Scrolls the list on by half its height, as a finger does; after the last row, to the top again. */
	public static void scrollOn(AbsListView list) {
		fingerOn(list);
		if (list.canScrollList(1)) {
			list.scrollListBy(list.getHeight() / 2);
		} else {
			for (int i = 0; i < 100 && list.canScrollList(-1); i++) {
				list.scrollListBy(-list.getHeight());
			}
		}
	}

	/** A tap on the list's row at the position (headers counted), scrolled to as a person does. */
	public static void tapItem(AbsListView list, int position) {
		tapRow(list, shownRow(list, position));
	}

	/**
	 * Fails unless a person can reach the view in its window: it is shown, has a size, and lies
	 * whole inside the window, or inside a scrolling parent (a scroll view or list) that can bring
	 * it in.
	 * The window's next frame comes first.
	 */
	public static void assertReachable(View view) {
		assertNotNull("the view to tap is on the screen", view);
		View root = view.getRootView();
		// a person taps what the window has drawn: its next frame comes first
		shadowOf(Looper.getMainLooper()).idle();
		fingerOn(view);
		layOut(root);
		String unreachable = unreachable(view);
		assertNull(unreachable, unreachable);
	}

	/** Why a person cannot reach the laid-out view, or null when one can. */
	static String unreachable(View view) {
		String what = describe(view) + " on " + screen(view);
		for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
			if (up.getVisibility() != View.VISIBLE) {
				return what + " is hidden: " + describe(up) + " is not shown";
			}
		}
		if (!view.isShown()) {
			return what + " is not in a shown window";
		}
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return what + " has no size (" + view.getWidth() + "x" + view.getHeight() + " px)";
		}
		// squeezed by the views above it: lower than its own least height or a line of its text
		int least = view instanceof TextView ? Math.max(view.getMinimumHeight(), ((TextView) view).getLineHeight()) : view.getMinimumHeight();
		if (view.getHeight() < least) {
			return what + " is squeezed to " + view.getHeight() + " px high (it needs " + least + " px)";
		}
		Rect shown = new Rect(0, 0, view.getWidth(), view.getHeight());
		View child = view;
		while (child.getParent() instanceof View) {
			View parent = (View) child.getParent();
			shown.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
			if (parent instanceof ScrollView || parent instanceof AbsListView) {
				// scrolled up or down, the parent brings it in, if it can show the whole of it
				if (shown.height() > parent.getHeight()) {
					return what + " is " + shown.height() + " px high, more than " + describe(parent) + " shows ("
							+ parent.getHeight() + " px)";
				}
				shown.offsetTo(shown.left, 0);
			} else if (parent instanceof HorizontalScrollView) {
				shown.offsetTo(0, shown.top);
			}
			if (!new Rect(0, 0, parent.getWidth(), parent.getHeight()).contains(shown)) {
				return what + " lies outside " + describe(parent) + " (at " + shown.toShortString() + " of its "
						+ parent.getWidth() + "x" + parent.getHeight() + " px)";
			}
			child = parent;
		}
		return null;
	}

	/** A finger on the screen puts its window in touch mode, as on a device: lists keep no selection then. */
	private static void fingerOn(View view) {
		Object window = view.getRootView().getParent();
		if (window != null && !view.isInTouchMode()) {
			ReflectionHelpers.callInstanceMethod(window, "ensureTouchModeLocally", ReflectionHelpers.ClassParameter.from(boolean.class, true));
		}
	}

	/** Lets the window measure and lay out its views on its next frame, as before a person's tap. */
	private static void layOut(View root) {
		if (root.getParent() != null) {
			root.requestLayout();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	static String describe(View view) {
		if (view.getId() != View.NO_ID) {
			return name(view.getContext(), view.getId());
		}
		return view.getParent() instanceof AdapterView ? "a row of " + describe((View) view.getParent()) : "a " + view.getClass().getSimpleName();
	}

	private static String name(android.content.Context context, int id) {
		try {
			return "#" + context.getResources().getResourceEntryName(id);
		} catch (android.content.res.Resources.NotFoundException e) {
			return "#" + id;
		}
	}

	/** The screen (activity) that shows the view. */
	static String screen(View view) {
		android.content.Context context = view.getContext();
		while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? context.getClass().getSimpleName() : String.valueOf(context);
	}

	/** A tap on a view that acts on touches: the finger goes down and up. */
	public static void touch(View view) {
		assertReachable(view);
		long down = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// the finger comes up at once, on the next millisecond: the app's double-tap guard reads the
		// wall clock and takes an up in the same millisecond, or 0.8 s later (load), for a new tap
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Types the text into the field, once a person can reach it. */
	public static void type(Activity activity, int viewId, String text) {
		TextView field = (TextView) activity.findViewById(viewId);
		assertNotNull(name(activity, viewId) + " is on " + activity.getClass().getSimpleName(), field);
		assertReachable(field);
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

	/** The colour a one-colour placeholder drawable shows: a shape's fill, or the middle pixel of an image. */
	public static int colourOf(android.graphics.drawable.Drawable drawable) {
		if (drawable instanceof android.graphics.drawable.GradientDrawable) {
			return ((android.graphics.drawable.GradientDrawable) drawable).getColor().getDefaultColor();
		}
		android.graphics.Bitmap image = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	/** The contrast ratio of two colours (1 for the same, 21 for black on white). */
	public static double contrast(int one, int other) {
		double a = luminance(one);
		double b = luminance(other);
		return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
	}

	private static double luminance(int colour) {
		double sum = 0;
		double[] weights = { 0.2126, 0.7152, 0.0722 };
		int[] parts = { android.graphics.Color.red(colour), android.graphics.Color.green(colour), android.graphics.Color.blue(colour) };
		for (int i = 0; i < 3; i++) {
			double c = parts[i] / 255.0;
			sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return sum;
	}
}
