/*
 * Toggles the host's option popup: a tap dismisses it when showing, otherwise shows it at
 * optionButton, vertically centred, offset by the button's bottom edge.
 */
package com.ralritor.base;

import android.view.Gravity;
import android.view.View;

class MenuToggleListener implements View.OnClickListener {
	final MainBaseActivity host;
	MenuToggleListener(MainBaseActivity host){
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (this.host.optionPopup.isShowing())
			this.host.optionPopup.dismiss();
		else
			this.host.showOptionPopup(this.host.optionButton, Gravity.CENTER_VERTICAL, 
					this.host.optionButton.getBottom(), 0);
	}
}
