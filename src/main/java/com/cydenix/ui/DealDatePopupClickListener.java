/*
 * Toggles the date filter popup. A click while it is showing closes it; otherwise both fields are
 * filled and the popup is shown under the menu.
 */
package com.cydenix.ui;

import android.view.View;

//选择日期项目事件
class DealDatePopupClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealDatePopupClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		if(document.filterWindow.isShowing()) {
			document.filterWindow.dismiss();
			return;
		}
		String datetime = com.util.DateUtils.formatNow("yyyy-MM-dd");
		// With no stored dates the range defaults to the last week: begin is today minus seven
		// days and end is today, both as yyyy-MM-dd.
		if (document.beginDate.equals("")) {
			document.beginTimeView.setText(com.util.DateUtils.addDays(datetime,
					-7, "yyyy-MM-dd"));
		} else {
			document.beginTimeView.setText(document.beginDate);
		}
		if (document.endDate.equals("")) {
			document.endTimeView.setText(datetime);
		} else {
			document.endTimeView.setText(document.endDate);
		}

		// The popup is anchored 16 pixels left of the menu layout's right edge, at its bottom
		// edge.
		document.showFilter(document.timesView, document.menuLayout.getRight() - 16,
				document.menuLayout.getBottom(), 0);
	}
}
