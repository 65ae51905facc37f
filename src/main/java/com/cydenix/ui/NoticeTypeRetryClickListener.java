package com.cydenix.ui;

import android.view.View;

/**
 * Retries loading the notice categories and switches back from the empty frame to the list. It
 * does nothing once an empty result has been received.
 */
class NoticeTypeRetryClickListener implements View.OnClickListener {

	NoticeTypeRetryClickListener(final NoticeType parent) {
		this.type = parent;
	}

	@Override
	public void onClick(View v) {
		// TypeListListener sets noDataFlag to 1 when the server returns no categories, and from
		// then on retries are ignored.
		if (this.type.noDataFlag != 1) {
			this.type.loadNoticeTypes();
			this.type.typeList.setVisibility(View.VISIBLE);
			this.type.noDataFrame.setVisibility(View.GONE);
		}
	}
	final NoticeType type;
}
