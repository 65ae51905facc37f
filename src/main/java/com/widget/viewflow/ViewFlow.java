package com.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Shows the adapter's views one screen each, side by side; a horizontal swipe moves to the next
 * or previous one. Only the views within the side buffer of the shown one are kept. With a time
 * span set, startAutoFlowTimer moves on by itself, from the last view back to the first.
 */
public class ViewFlow extends AdapterView<Adapter> {

	private Adapter adapter;
	private int sideBuffer = 2;
	private int current;
	private CircleFlowIndicator indicator;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private final SparseArray<View> loadedViews = new SparseArray<View>();
	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private VelocityTracker velocityTracker;
	private boolean dragging;
	private float lastX;
	private float downX;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reload();
		}

		@Override
		public void onInvalidated() {
			reload();
		}
	};

	private final Runnable flowTask = new Runnable() {
		@Override
		public void run() {
			if (autoFlow && getCount() > 0) {
				snapTo((current + 1) % getCount());
				handler.postDelayed(this, timeSpan);
			}
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		current = 0;
		reload();
	}

	@Override
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** How many views are kept on each side of the shown one. */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = Math.max(0, sideBuffer);
		fillViews();
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
		indicator.onSwitched(current);
	}

	/** Milliseconds between two automatic moves. */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	/** Starts moving to the next view every time span; a touch stops it. */
	public void startAutoFlowTimer() {
		autoFlow = true;
		handler.removeCallbacks(flowTask);
		handler.postDelayed(flowTask, timeSpan);
	}

	/** Shows the view at position, kept within the adapter's range. */
	@Override
	public void setSelection(int position) {
		current = Math.max(0, Math.min(position, getCount() - 1));
		scroller.forceFinished(true);
		fillViews();
		scrollTo(current * getWidth(), 0);
		notifySwitched();
	}

	@Override
	public View getSelectedView() {
		return loadedViews.get(current);
	}

	private void reload() {
		for (int i = 0; i < loadedViews.size(); i++) {
			removeViewInLayout(loadedViews.valueAt(i));
		}
		loadedViews.clear();
		setSelection(current);
	}

	/** Keeps the views from current - sideBuffer to current + sideBuffer and drops the others. */
	private void fillViews() {
		int first = Math.max(0, current - sideBuffer);
		int last = Math.min(getCount() - 1, current + sideBuffer);
		for (int i = loadedViews.size() - 1; i >= 0; i--) {
			int position = loadedViews.keyAt(i);
			if (position < first || position > last) {
				removeViewInLayout(loadedViews.valueAt(i));
				loadedViews.removeAt(i);
			}
		}
		for (int position = first; position <= last; position++) {
			if (loadedViews.get(position) == null) {
				View view = adapter.getView(position, null, this);
				LayoutParams params = view.getLayoutParams();
				addViewInLayout(view, -1, params == null
						? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : params, true);
				loadedViews.put(position, view);
			}
		}
		requestLayout();
		invalidate();
	}

	private void snapTo(int position) {
		current = Math.max(0, Math.min(position, getCount() - 1));
		fillViews();
		int dx = current * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) + 100, 600));
		invalidate();
		notifySwitched();
	}

	private void notifySwitched() {
		if (indicator != null) {
			indicator.onSwitched(current);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < loadedViews.size(); i++) {
			int x = loadedViews.keyAt(i) * width;
			View child = loadedViews.valueAt(i);
			child.layout(x, 0, x + width, child.getMeasuredHeight());
		}
		if (changed && scroller.isFinished()) {
			scrollTo(current * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
			autoFlow = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
			scroller.forceFinished(true);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			autoFlow = false;
			scroller.forceFinished(true);
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int maxScroll = (getCount() - 1) * getWidth();
			scrollTo((int) Math.max(0, Math.min(getScrollX() + lastX - ev.getX(), maxScroll)), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			if (velocity > minFlingVelocity * 4 && current > 0) {
				snapTo(current - 1);
			} else if (velocity < -minFlingVelocity * 4 && current < getCount() - 1) {
				snapTo(current + 1);
			} else {
				int width = Math.max(1, getWidth());
				snapTo((getScrollX() + width / 2) / width);
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		autoFlow = false;
		handler.removeCallbacks(flowTask);
	}
}
