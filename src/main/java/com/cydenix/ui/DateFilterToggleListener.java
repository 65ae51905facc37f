/*
 * Toggles the date-range popup on the document list. If the popup is showing, a click closes it.
 * Otherwise the begin and end fields are prefilled, and the popup is opened under the menu bar.
 */
package com.cydenix.ui;

import android.view.Gravity;
import android.view.View;

import com.util.DateUtils;

class DateFilterToggleListener implements View.OnClickListener {
	
	DateFilterToggleListener(final OfficialDocumentActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		if(this.activity.timePopup.isShowing())
		{
			this.activity.timePopup.dismiss();
		}else{
			String nowDate = DateUtils.formatNow("yyyy-MM-dd");
			// With no begin date chosen, the field shows seven days before today; if today is the
			// 10th, it shows the 3rd. Only the text is set, and beginDate itself stays empty.
			if(this.activity.beginDate.equals(""))
			{
				this.activity.beginTimeView.setText(DateUtils.addDays(nowDate, -7, "yyyy-MM-dd"));
			}else{
				this.activity.beginTimeView.setText(this.activity.beginDate);
			}
			// With no end date chosen, the field shows today's date in the same yyyy-MM-dd form.
			if(this.activity.endDate.equals(""))
			{
				this.activity.endTimeView.setText(nowDate);
			}else{
				this.activity.endTimeView.setText(this.activity.endDate);
			}
			// The popup is anchored 16 pixels left of the menu layout's right edge, at its bottom
			// edge.
			this.activity.showTimePopup(this.activity.timesTextView, this.activity.menuLayout.getRight() - 16, this.activity.menuLayout.getBottom(), Gravity.NO_GRAVITY);
		}
	}
	final OfficialDocumentActivity activity;
}
