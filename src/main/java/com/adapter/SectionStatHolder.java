/*
 * Caches a section row's title and count views, layouts and expand icon so that
 * SectionStatAdapter.getView can rebind recycled rows without calling findViewById again.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SectionStatHolder {
	RelativeLayout titleLayout;
	LinearLayout moneyLayout;
	ImageView moreIcon;
	TextView titleText;
	/**
	 * These hold the five counts in order: section, plan, report, approval and document numbers.
	 */
	TextView rageNumText, taskNumText, reportNumText, shenpiNumText, documentNumText;

	final SectionStatAdapter adapter;

	SectionStatHolder(SectionStatAdapter adapter) {
		this.adapter = adapter;
	}
}
