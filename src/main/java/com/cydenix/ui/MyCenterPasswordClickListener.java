/*
 * Opens the change-password screen on click; the clear-top flag reuses an instance already in the
 * task instead of stacking another.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class MyCenterPasswordClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterPasswordClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner, Change_Password.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.owner.startActivity(intent);
	}
}
