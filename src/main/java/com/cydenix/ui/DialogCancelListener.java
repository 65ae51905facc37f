/*
 * Click handler that dismisses the dialog passed to its constructor, for a cancel button on a
 * Setting screen.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final Setting setting;
	private final Dialog dialog;
	DialogCancelListener(final Setting setting,final Dialog dialog){
		this.setting=setting;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
    	dialog.dismiss();
		
	}
}
