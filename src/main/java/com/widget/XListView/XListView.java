package com.widget.XListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenix.ui.XListviewBaseWithStateAdapter;

/**
 * A ListView with a header and a footer row. Pulling the first row down past the header's height
 * asks the listener to refresh; pulling the last row up, or tapping the footer, asks it for the
 * next page. The header stays open until stopRefresh, the footer says "loading" until
 * stopLoadMore or a new adapter brings the page. The header is list position 0, so data row i
 * is at position i + 1.
 */
public class XListView extends ListView {

	/** Footer states; setHintText replaces the text of one of them. */
	public static final int STATE_NORMAL = 1;
	public static final int STATE_READY = 2;
	public static final int STATE_LOADING = 3;

	/** A finger move of 1.8 px opens the header or the footer by 1 px. */
	private static final float PULL_RATIO = 1.8F;

	private XListViewListener listener;
	private final TextView headerText;
	private final TextView footerText;
	private final String[] footerHints = {"", "查看更多", "松开载入更多", "正在加载..."};
	private final int triggerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing;
	private boolean loadingMore;
	/** Set when a XListviewBaseWithStateAdapter reports that every page is loaded. */
	private boolean allLoaded;
	private int headerHeight;
	private int footerPull;
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextColor(Color.DKGRAY);
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextColor(Color.DKGRAY);
		footerText.setMinHeight(triggerHeight * 2 / 3);
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		updateHeader();
		updateFooter();
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	/** Shows the footer, so that a pull up or a tap can ask for the next page, or hides it. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!enable) {
			loadingMore = false;
		}
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		updateFooter();
	}

	/** Replaces the footer's text for one of its states, e.g. (text, STATE_NORMAL). */
	public void setHintText(String hint, int state) {
		if (state >= STATE_NORMAL && state <= STATE_LOADING) {
			footerHints[state] = hint;
			updateFooter();
		}
	}

	/** Closes the header after a refresh. */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	/** Returns the footer to its normal text after a page has been loaded. */
	public void stopLoadMore() {
		loadingMore = false;
		updateFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		allLoaded = adapter instanceof XListviewBaseWithStateAdapter
				&& ((XListviewBaseWithStateAdapter) adapter).getLastState() == 1;
		loadingMore = false;
		super.setAdapter(adapter);
		updateFooter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / PULL_RATIO));
				setSelection(0);
			} else if (canLoadMore() && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || deltaY < 0)) {
				footerPull = Math.max(0, footerPull - (int) (deltaY / PULL_RATIO));
				updateFooter();
			}
			break;
		default:
			lastY = -1;
			if (headerHeight > 0 && !refreshing) {
				if (headerHeight >= triggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (footerPull > 0) {
				boolean load = footerPull >= triggerHeight;
				footerPull = 0;
				if (load) {
					startLoadMore();
				} else {
					updateFooter();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean canLoadMore() {
		return pullLoadEnabled && !loadingMore && !allLoaded;
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(triggerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!canLoadMore()) {
			return;
		}
		loadingMore = true;
		updateFooter();
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		params.height = headerHeight;
		headerText.setLayoutParams(params);
		updateHeader();
	}

	private void updateHeader() {
		if (refreshing) {
			headerText.setText("正在刷新...");
		} else if (headerHeight >= triggerHeight) {
			headerText.setText("松开刷新数据");
		} else {
			headerText.setText("下拉刷新");
		}
	}

	private void updateFooter() {
		if (allLoaded) {
			footerText.setText("已加载全部");
		} else if (loadingMore) {
			footerText.setText(footerHints[STATE_LOADING]);
		} else if (footerPull >= triggerHeight) {
			footerText.setText(footerHints[STATE_READY]);
		} else {
			footerText.setText(footerHints[STATE_NORMAL]);
		}
	}
}
