package com.widget.swipemenulistview;

import android.content.Context;

/**
 * One button of a swipe menu: a title on a background, with a fixed width in px.
 */
public class SwipeMenuItem {

	final Context context;
	int background;
	String title;
	int titleSize = 14;
	int titleColor;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	/** A drawable or colour resource id. */
	public void setBackground(int resId) {
		this.background = resId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** In sp. */
	public void setTitleSize(int size) {
		this.titleSize = size;
	}

	public void setTitleColor(int color) {
		this.titleColor = color;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
