/*
 * On click, reads contentsToggle, stores its state under setting index 1 and sends it through
 * saveSetting as position 0, matching NewInfoSetSwitchCheckListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class NewInfoSetSwitchClickListener implements View.OnClickListener {
	final NewInfoSet owner;
	NewInfoSetSwitchClickListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		String ischeck = "0";
		boolean switchon = owner.contentsToggle.isChecked();
		if (switchon) ischeck = "1";
		AppDataDao.saveInfoSetting(ischeck,1);
		owner.saveSetting(0, switchon);
	}
}
