/*
 * List view that measures tall enough for all its rows rather than within its parent's height
 * limit.
 */
package com.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 封装的ListView，测量时按全部内容展开高度
 */
public class QCListView extends ListView {

	public QCListView(Context context) {
		super(context);
	}

	public QCListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QCListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right two bits because a measure spec keeps its mode in the top two
		// bits, leaving 30 bits for the size.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
