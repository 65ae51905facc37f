/*
 * Opens the news centre for a result with request code 299, shared with the draft button.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class MyCenterNewsClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterNewsClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner, News_Center.class);
		this.owner.startActivityForResult(intent, 299);
	}
}
