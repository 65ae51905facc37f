package com.widget.XListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydenix.ui.XListviewBaseWithStateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh list: its gestures and footer reach the screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private Activity activity;
	private XListView list;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(activity);
		list.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		list.setPullLoadEnable(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private TextView footer() {
		return (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
	}

	@Test
	public void pullDownRefreshesAndPullUpOrFooterTapLoadsTheNextPage() {
		drag(50, 500);
		// a second pull while the first refresh runs asks for nothing
		drag(50, 500);
		assertEquals(Arrays.asList("refresh"), calls);
		list.stopRefresh();

		drag(500, 100);
		drag(500, 100);
		assertEquals(Arrays.asList("refresh", "more"), calls);
		list.stopLoadMore();

		// a short pull is not enough
		drag(50, 80);
		drag(80, 60);
		assertEquals(calls.toString(), 2, calls.size());

		footer().performClick();
		assertEquals(Arrays.asList("refresh", "more", "more"), calls);
	}

	@Test
	public void noPageIsAskedForWhenLoadingIsOffOrEverythingIsLoaded() {
		list.setPullLoadEnable(false);
		drag(500, 100);
		assertEquals(View.GONE, footer().getVisibility());

		list.setPullLoadEnable(true);
		final int[] state = {1};
		XListviewBaseWithStateAdapter adapter = new XListviewBaseWithStateAdapter() {
			@Override
			public int getLastState() {
				return state[0];
			}

			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public Object getItem(int position) {
				return "row";
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = new TextView(parent.getContext());
				row.setText("row");
				return row;
			}
		};
		list.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();
		drag(500, 100);
		footer().performClick();
		assertEquals(0, calls.size());

		// a new adapter with pages left loads again; the footer shows the screen's own hint
		state[0] = 0;
		list.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();
		list.setHintText("查看历史知会", XListView.STATE_NORMAL);
		assertEquals("查看历史知会", footer().getText().toString());
		drag(500, 100);
		assertEquals(Arrays.asList("more"), calls);
	}
}
