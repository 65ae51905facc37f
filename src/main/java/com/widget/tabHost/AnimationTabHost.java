package com.widget.tabHost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * A TabHost whose new tab content slides in: from the right when a later tab is chosen, from the
 * left when an earlier one is.
 */
public class AnimationTabHost extends TabHost {

	private static final long SLIDE_DURATION = 250;

	public AnimationTabHost(Context context) {
		super(context);
	}

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentTab(int index) {
		int previous = getCurrentTab();
		super.setCurrentTab(index);
		View content = getCurrentView();
		if (previous >= 0 && previous != getCurrentTab() && content != null) {
			float from = getCurrentTab() > previous ? 1.0F : -1.0F;
			Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			slide.setDuration(SLIDE_DURATION);
			content.startAnimation(slide);
		}
	}
}
