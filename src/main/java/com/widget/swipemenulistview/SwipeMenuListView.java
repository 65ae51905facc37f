package com.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.widget.XListView.XListView;

/**
 * An XListView whose rows slide left under a horizontal swipe to show a menu that the
 * SwipeMenuCreator built for the row; a swipe past half the menu's width leaves it open. A tap on
 * a menu item reaches the OnMenuItemClickListener with the row's data position.
 */
public class SwipeMenuListView extends XListView {

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private ListAdapter dataAdapter;
	private final int touchSlop;
	private SwipeMenuLayout touchedRow;
	private SwipeMenuLayout openRow;
	private boolean swiping;
	private float downX;
	private float downY;
	private int downScroll;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		dataAdapter = adapter;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	/**
	 * The adapter given to setAdapter, not the wrapper that adds the menus. After setAdapter(null)
	 * the list is empty as a ListView's is: its own adapter, of the header and footer only, which
	 * a layout that follows reads.
	 */
	@Override
	public ListAdapter getAdapter() {
		return dataAdapter == null ? super.getAdapter() : dataAdapter;
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		if (menuItemClickListener != null) {
			menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		}
		row.scrollMenu(0);
		if (openRow == row) {
			openRow = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			swiping = false;
			downX = ev.getX();
			downY = ev.getY();
			int position = pointToPosition((int) downX, (int) downY);
			View child = getChildAt(position - getFirstVisiblePosition());
			touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
			if (openRow != null && openRow != touchedRow) {
				openRow.scrollMenu(0);
				openRow = null;
			}
			downScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE && !swiping && isHorizontalSwipe(ev)) {
			swiping = true;
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_MOVE) {
			touchedRow.scrollMenu(downScroll + (int) (downX - ev.getX()));
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			swiping = false;
			if (touchedRow.getScrollX() * 2 > touchedRow.getMenuWidth()) {
				touchedRow.scrollMenu(touchedRow.getMenuWidth());
				openRow = touchedRow;
			} else {
				touchedRow.scrollMenu(0);
			}
		}
		return true;
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		return touchedRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
	}

	/** Puts each row view of the data adapter into a SwipeMenuLayout with its menu. */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
			View content = adapter.getView(position, row == null ? null : row.contentView, parent);
			if (row == null) {
				SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row = new SwipeMenuLayout(SwipeMenuListView.this, menu);
			}
			row.setContentView(content);
			row.position = position;
			row.scrollMenu(0);
			return row;
		}
	}
}
