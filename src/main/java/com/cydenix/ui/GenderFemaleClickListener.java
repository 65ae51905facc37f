/*
 * Closes the gender popup and applies the female value: only to sexText when no userInfo is
 * loaded, otherwise to userInfo followed by saveInfo.
 */
package com.cydenix.ui;

import android.view.View;

class GenderFemaleClickListener implements View.OnClickListener {
	final My_Info owner;
	GenderFemaleClickListener(My_Info owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.sexPopup.dismiss();
		if (owner.userInfo == null) {
			owner.sexText.setText("女");
		} else {
			owner.userInfo.setSex("女");
			owner.saveInfo();
		}
	}
}
