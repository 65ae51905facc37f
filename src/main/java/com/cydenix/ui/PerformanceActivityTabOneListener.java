/*
 * Switches to page 1 of the performance screen: resets scroll, paging and the list, closes the
 * option popup, takes the title from llPerfmcText and loads orders for the date offset by -1
 * month.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;
import com.util.DateUtils;

class PerformanceActivityTabOneListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityTabOneListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortB = 0;
		activity.pageIndex = 1;
		// emptyState 0 lets the refresh listener retry if this load fails.
		activity.emptyState = 0;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.currentPage = 1;
		activity.dataArray = null;
		activity.listView.setAdapter(null);
		activity.optionPopup2.dismiss();
		activity.mainTitle.setText(activity.llPerfmcText.getText().toString());
		activity.levelLayout.setVisibility(View.VISIBLE);
		activity.allLayout.setVisibility(View.GONE);
		// Its header is the month's and its filters are 月份 and 排序; the all-staff ones shown by 全部绩效 hide.
		activity.topText1.setBackgroundResource(R.drawable.time);
		activity.monthText.setVisibility(View.VISIBLE);
		activity.allMonthText.setVisibility(View.GONE);
		activity.turnsText.setVisibility(View.GONE);
		activity.allTurnsText.setVisibility(View.GONE);
		activity.choosePersonText.setVisibility(View.GONE);
		activity.listView.setPullLoadEnable(true);
		
		
		String date=DateUtils.formatNow("yyyy-MM-dd");
		// The month goes only to this call; activity.date, which the filter, search and picker
		// listeners read, is left unchanged.
		date=DateUtils.addMonths(date, -1, "yyyy-MM");
		activity.loadOrders(date, "");
	}
}
