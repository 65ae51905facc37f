/*
 * Closes the dialog it was built with when the bound view is clicked. No other map state is
 * changed here.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final MyBaiduMap map;
	private final Dialog dialog;

	DialogDismissClickListener(MyBaiduMap map, Dialog dialog) {
		this.map = map;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
