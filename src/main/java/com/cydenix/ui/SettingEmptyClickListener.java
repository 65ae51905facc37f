/*
 * Click listener for the Setting screen whose onClick is empty, so a click on its view has no
 * effect.
 */
package com.cydenix.ui;

import android.view.View;

class SettingEmptyClickListener implements View.OnClickListener {
	final Setting owner;

	SettingEmptyClickListener(Setting owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
