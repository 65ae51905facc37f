/*
 * Blanks both date fields of the time-range popup. beginDate and endDate keep their values until
 * the confirm button reads these views.
 */
package com.cydenix.ui;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	ClearTextClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.beginTimeView.setText("");
		activity.endTimeView.setText("");
	}
}
