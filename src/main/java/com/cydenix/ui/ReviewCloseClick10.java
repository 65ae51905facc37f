/*
 * Close button handler that calls the owner's sendAndFinish directly, without checking sendState.
 */
package com.cydenix.ui;

import android.view.View;

class ReviewCloseClick10 implements View.OnClickListener {
	final SendResult10 owner;

	ReviewCloseClick10(SendResult10 result) {
		this.owner = result;
	}

	@Override
	public void onClick(View v) {
		owner.sendAndFinish();
	}
}
