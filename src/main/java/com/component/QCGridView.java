/*
 * Grid view that measures tall enough for all its items rather than within its parent's height
 * limit.
 */
package com.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 封装的GridView，测量时按全部内容展开高度
 */
public class QCGridView extends GridView {

	public QCGridView(Context context) {
		super(context);
	}

	public QCGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QCGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right two bits because a measure spec keeps its mode in the top two
		// bits, leaving 30 bits for the size.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
