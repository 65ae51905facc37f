/*
 * Appends an empty work load row and rebinds the adapter so it appears. It then scrolls to the
 * bottom to bring the new row into view.
 */
package com.cydenix.ui;

import android.view.View;

import com.galvotec.DataUtils;

class WorkLoadSaveListener implements View.OnClickListener {
	final WorkLoad workLoad;

	WorkLoadSaveListener(WorkLoad workLoad) {
		this.workLoad = workLoad;
	}

	@Override
	public void onClick(View v) {
		workLoad.addEmptyWorkload();
		workLoad.bindAdapter();
		DataUtils.scrollToBottom(workLoad.scrollView);
	}
}
