/*
 * Closes the NewInfoSet screen when clicked; it saves nothing and sets no result of its own.
 */
package com.cydenix.ui;

import android.view.View;

class NewInfoSetFinishClickListener implements View.OnClickListener {
	final NewInfoSet owner;
	NewInfoSetFinishClickListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
