/*
 * Forwards the click to task.returnResult on the video transmit screen.
 */
package com.cydenix.ui;

import android.view.View;

class TransmitTaskRefreshListener implements android.view.View.OnClickListener {
	final VideoFileListsTransmitTask task;
	TransmitTaskRefreshListener(
			VideoFileListsTransmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.returnResult();
	}
}
