/*
 * Scroll view whose height is capped at a fraction of the display height, set through
 * setHeightPercenterOnDisplay and defaulting to the whole display.
 */
package com.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

/**
 * 所设置最大高度不能超过屏幕高度
 */
public class SetMaxHeightScrollview extends ScrollView {

	private float heightPercent = 1;
	private Context context;

	public SetMaxHeightScrollview(Context context) {
		super(context);
		this.context = context;
	}

	public SetMaxHeightScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SetMaxHeightScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The context must be an Activity or this cast fails; the parent's height spec is ignored
		// in favour of the cap.
		Display d= ((Activity)context).getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics= new DisplayMetrics();
		d.getMetrics(metrics);
		// Example: a 1920-pixel display with heightPercent 0.9 caps the height at 1728.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (metrics.heightPixels * heightPercent), MeasureSpec.AT_MOST));
	}

	/**
	 * 设置占屏幕高度的百分比，默认100%
	 * @param heightPercent
	 *            0.90显示90%高度
	 */
	public void setHeightPercenterOnDisplay(float heightPercent) {
		// Values above 1 are ignored, so the cap never exceeds the display; there is no lower
		// bound.
		if (!(heightPercent > 1)) {
			this.heightPercent = heightPercent;
		}
	}
}
