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
		// Acts as a toggle: a second tap on the option button closes the popup it opened.
		if (((MainBaseActivity)this.host).optionPopup.isShowing())
			((MainBaseActivity)this.host).optionPopup.dismiss();
		else
			this.host.showOptionPopup(this.host.optionButton, Gravity.CENTER_VERTICAL, 
					this.host.optionButton.getBottom(), 0);
	}
}
