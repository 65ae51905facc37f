package com.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The letter index beside the contact lists. */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

	@Test
	public void reportsEachLetterTouchedOnceAndShowsItWhileDown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		SideBar sideBar = new SideBar(activity);
		TextView letterView = new TextView(activity);
		layout.addView(sideBar, new LinearLayout.LayoutParams(40, 270));
		layout.addView(letterView);
		activity.setContentView(layout);
		shadowOf(Looper.getMainLooper()).idle();

		final List<String> letters = new ArrayList<String>();
		sideBar.setTextView(letterView);
		sideBar.setOnTouchingLetterChangedListener(new OnStringValueListener() {
			@Override
			public void onValueSet(String value) {
				letters.add(value);
			}
		});
		// 27 rows of 10 px: A..Z, then #
		long t = SystemClock.uptimeMillis();
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 25, 0));
		assertEquals("C", letterView.getText().toString());
		assertEquals(View.VISIBLE, letterView.getVisibility());
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 28, 0));
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, 265, 0));
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 20, 400, 0));
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 400, 0));

		assertEquals(Arrays.asList("C", "#"), letters);
		assertEquals(View.INVISIBLE, letterView.getVisibility());
	}
}
