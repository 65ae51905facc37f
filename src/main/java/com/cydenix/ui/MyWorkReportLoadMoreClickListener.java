/*
 * On click, requests more work reports and hides the footer, unless the no-more-data flag is 1, as
 * set on an empty load.
 */
package com.cydenix.ui;

import android.view.View;

class MyWorkReportLoadMoreClickListener implements View.OnClickListener {
	final MyWorkReport owner;

	MyWorkReportLoadMoreClickListener(MyWorkReport owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.noMoreData != 1) {
			this.owner.requestWorkReports();
			this.owner.footerView.setVisibility(View.GONE);
		}
	}
}
