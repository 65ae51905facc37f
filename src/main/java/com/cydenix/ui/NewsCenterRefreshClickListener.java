/*
 * Finishes News_Center with its result when clicked; no reload is triggered here.
 */
package com.cydenix.ui;

import android.view.View;

class NewsCenterRefreshClickListener implements View.OnClickListener {
	final News_Center owner;
	NewsCenterRefreshClickListener(News_Center owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finishWithResult();
	}
}
