/*
 * Closes the gender popup and applies the male value: to sexText when userInfo is null, otherwise
 * to userInfo and then saveInfo.
 */
package com.cydenix.ui;

import android.view.View;

class GenderMaleClickListener implements View.OnClickListener {
	final My_Info owner;
	GenderMaleClickListener(My_Info owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.sexPopup.dismiss();
		if (owner.userInfo == null) {
			owner.sexText.setText("男");
		} else {
			owner.userInfo.setSex("男");
			owner.saveInfo();
		}
	}
}
