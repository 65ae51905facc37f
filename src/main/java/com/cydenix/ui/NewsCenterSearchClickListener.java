/*
 * Calls replyToReport with an empty string on click, whichever view was clicked.
 */
package com.cydenix.ui;

import android.view.View;

class NewsCenterSearchClickListener implements View.OnClickListener {
	final News_Center owner;
	NewsCenterSearchClickListener(News_Center owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.replyToReport("");
	}
}
