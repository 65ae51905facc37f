/*
 * Reset button: it returns an empty string as the chooser's result, while a selection returns
 * scType.
 */
package com.cydenix.ui;

import android.view.View;

class ProgressResetClickListener implements View.OnClickListener {

	final MCChooseByProgress progress;
	
	ProgressResetClickListener(MCChooseByProgress progress) {
		this.progress = progress;
	}
	
	@Override
	public void onClick(View v) {
		progress.returnResult("");
	}
	
}
