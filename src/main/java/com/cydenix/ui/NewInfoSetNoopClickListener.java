/*
 * Accepts clicks and does nothing with them, so the click has no effect.
 */
package com.cydenix.ui;

import android.view.View;

class NewInfoSetNoopClickListener implements View.OnClickListener {
	final NewInfoSet owner;
	NewInfoSetNoopClickListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
	}
}
