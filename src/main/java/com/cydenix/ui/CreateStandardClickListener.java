/*
 * Click handler that hides the soft keyboard and starts Create_Standard for a result through the
 * parent activity with request code 12, so the parent, not StandardActivity, receives that result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class CreateStandardClickListener implements View.OnClickListener {
	final StandardActivity activity;
	
	CreateStandardClickListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.createPower.equals("1");
		activity.hideSoftInput(activity.createStandButton);
		Intent intent = new Intent(activity, Create_Standard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.getParent().startActivityForResult(intent, 12);
	}
	
}
