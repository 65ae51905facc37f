/*
 * Forwards a click to the owning NoticeDetail, which then reloads the notice status through
 * loadNoticeStatus.
 */
package com.cydenix.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	ActionClickListener(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void onClick(View v) {
			this.detail.loadNoticeStatus();
	}
	final NoticeDetail detail;
}
