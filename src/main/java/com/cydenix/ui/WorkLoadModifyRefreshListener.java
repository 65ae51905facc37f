/*
 * A click calls modify.saveAndFinish, the same action as this screen's save listener.
 */
package com.cydenix.ui;

import android.view.View;

class WorkLoadModifyRefreshListener implements View.OnClickListener {
	final WorkLoadModify modify;

	WorkLoadModifyRefreshListener(WorkLoadModify modify) {
		this.modify = modify;
	}

	@Override
	public void onClick(View v) {
		modify.saveAndFinish();
	}
}
