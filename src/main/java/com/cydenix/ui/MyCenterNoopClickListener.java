/*
 * Does nothing when clicked; the owner reference is only stored.
 */
package com.cydenix.ui;

import android.view.View;

class MyCenterNoopClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterNoopClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
