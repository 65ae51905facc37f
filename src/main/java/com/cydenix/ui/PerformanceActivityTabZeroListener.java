/*
 * Switches to page 0, the user's own scores: resets scroll, paging and the list, closes the option
 * popup, takes the title from myPerfmcText, hides both filter layouts and reloads through
 * loadList, which takes no month.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityTabZeroListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityTabZeroListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortB = 0;
		activity.pageIndex = 0;
		activity.emptyState = 0;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.currentPage = 1;
		activity.dataArray = null;
		activity.listView.setAdapter(null);
		activity.optionPopup2.dismiss();
		activity.mainTitle.setText(activity.myPerfmcText.getText().toString());
		activity.levelLayout.setVisibility(View.GONE);
		activity.allLayout.setVisibility(View.GONE);
		activity.listView.setPullLoadEnable(true);
		activity.loadList();
	}
}
