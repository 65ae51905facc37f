/*
 * Calls saveAndFinish and then finish on the work load screen, in that order.
 */
package com.cydenix.ui;

import android.view.View;

class WorkLoadCancelListener implements View.OnClickListener {
	final WorkLoad workLoad;

	WorkLoadCancelListener(WorkLoad workLoad) {
		this.workLoad = workLoad;
	}

	@Override
	public void onClick(View v) {
		workLoad.saveAndFinish();
		workLoad.finish();

	}
}
