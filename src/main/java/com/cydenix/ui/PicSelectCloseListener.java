/*
 * Click handler that leaves the picture picker through exit, setting no result itself.
 */
package com.cydenix.ui;

import android.view.View;

class PicSelectCloseListener implements View.OnClickListener {
	final PicSelectActivity picSelect;
	
	PicSelectCloseListener(PicSelectActivity activity){
		this.picSelect=activity;
	}
	@Override
	public void onClick(View v) {
		picSelect.exit();
	}

}
