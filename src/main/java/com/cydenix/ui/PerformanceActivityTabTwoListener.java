/*
 * Switches to page 2, all-staff performance: resets scroll, paging and the list, shows allLayout
 * instead of levelLayout, and loads users for the date offset by -1 month without storing it in
 * activity.date.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class PerformanceActivityTabTwoListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityTabTwoListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortB = 0;
		activity.pageIndex = 2;
		activity.emptyState = 0;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.currentPage = 1;
		activity.dataArray = null;
		activity.listView.setAdapter(null);
		activity.optionPopup2.dismiss();
		activity.mainTitle.setText("所有绩效");
		activity.levelLayout.setVisibility(View.GONE);
		activity.allLayout.setVisibility(View.VISIBLE);
		activity.listView.setPullLoadEnable(true);
		String date=DateUtils.formatNow("yyyy-MM-dd");
		date=DateUtils.addMonths(date, -1, "yyyy-MM");
		activity.loadUsers(date, "");
	}
}
