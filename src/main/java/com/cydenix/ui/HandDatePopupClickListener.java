/*
 * Toggles the date popup. A click while it is showing closes it; otherwise both fields are filled
 * and the popup is shown under the menu.
 */
package com.cydenix.ui;

import android.view.View;

//选择日期项目事件
class HandDatePopupClickListener implements View.OnClickListener {
	final MyHandDocument document;
	
	HandDatePopupClickListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		if(document.timePopup.isShowing()) {
			document.timePopup.dismiss();
			return;
		}
		String datetime = com.util.DateUtils.formatNow("yyyy-MM-dd");
		// With no stored dates the range defaults to the last week: begin is today minus seven
		// days and end is today, both as yyyy-MM-dd.
		if (document.beginDate.equals("")) {
			document.beginTimeText.setText(com.util.DateUtils.addDays(datetime,
					-7, "yyyy-MM-dd"));
		} else {
			document.beginTimeText.setText(document.beginDate);
		}
		if (document.endDate.equals("")) {
			document.endTimeText.setText(datetime);
		} else {
			document.endTimeText.setText(document.endDate);
		}

		// The popup is anchored 16 pixels left of the menu layout's right edge, at its bottom
		// edge.
		document.showTimePopup(document.timeText, document.menuLayout.getRight() - 16,
				document.menuLayout.getBottom(), 0);
	}
}
