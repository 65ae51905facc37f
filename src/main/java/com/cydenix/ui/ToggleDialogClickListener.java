package com.cydenix.ui;

import android.view.View;

class ToggleDialogClickListener implements View.OnClickListener {
	final My_Info owner;
	ToggleDialogClickListener(My_Info owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// The same view both opens and closes the gender popup, anchored at popShowText.
		if (owner.sexPopup.isShowing()) {
			owner.sexPopup.dismiss();
		} else {
			owner.showSexPopup(owner.popShowText);
		}
	}
}
