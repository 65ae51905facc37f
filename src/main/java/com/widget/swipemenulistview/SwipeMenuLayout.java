package com.widget.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's view across the full width and the menu buttons
 * right of it, shown by scrolling the row to the left.
 */
class SwipeMenuLayout extends ViewGroup {

	final SwipeMenu menu;
	final LinearLayout menuView;
	View contentView;
	int position;

	SwipeMenuLayout(final SwipeMenuListView listView, SwipeMenu menu) {
		super(menu.context);
		this.menu = menu;
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		menuView = new LinearLayout(menu.context);
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			TextView button = new TextView(menu.context);
			button.setGravity(Gravity.CENTER);
			button.setText(item.title);
			button.setTextColor(item.titleColor);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			if (item.background != 0) {
				button.setBackgroundResource(item.background);
			}
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.onMenuItemClick(SwipeMenuLayout.this, index);
				}
			});
			menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		addView(menuView);
	}

	void setContentView(View view) {
		if (contentView == view) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(view, 0);
	}

	int getMenuWidth() {
		return menuView.getMeasuredWidth();
	}

	/** Shows dx px of the menu, between 0 (closed) and the menu's width (open). */
	void scrollMenu(int dx) {
		scrollTo(Math.max(0, Math.min(dx, getMenuWidth())), 0);
	}

	boolean isOpen() {
		return getScrollX() > 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, contentLayoutHeight()));
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	private int contentLayoutHeight() {
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		return params == null ? LayoutParams.WRAP_CONTENT : params.height;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		contentView.layout(0, 0, width, contentView.getMeasuredHeight());
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
	}
}
