/*
 * Opens the draft centre for a result with request code 299, the same code the news button uses.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class MyCenterDraftClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterDraftClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner, Draft_Center.class);
		this.owner.startActivityForResult(intent, 299);
	}
}
