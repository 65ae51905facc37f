package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class NoticeTypeClickListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	NoticeTypeClickListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the notice type picker with CLEAR_TOP set, and expects its answer under request
		// code 101.
		Intent itent1 = new Intent(activity,
				NoticeType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(itent1, 101);
	}
}
