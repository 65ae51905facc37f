package com.component.email.db;

import android.content.Context;

/**
 * Converts dp and sp sizes to pixels for the screen's density.
 */
public class DensityUtils {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int spToPx(Context context, int sp) {
		return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
	}
}
