/*
 * A click only calls workLoad.saveAndFinish, the same call the cancel listener makes first.
 */
package com.cydenix.ui;

import android.view.View;

class WorkLoadAddListener implements View.OnClickListener {
	final WorkLoad workLoad;

	WorkLoadAddListener(WorkLoad workLoad) {
		this.workLoad = workLoad;
	}

	@Override
	public void onClick(View v) {
		workLoad.saveAndFinish();
	}
}
