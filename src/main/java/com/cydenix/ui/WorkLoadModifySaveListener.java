/*
 * A click calls modify.saveAndFinish; the refresh listener for this screen does exactly the same.
 */
package com.cydenix.ui;

import android.view.View;

class WorkLoadModifySaveListener implements View.OnClickListener {
	final WorkLoadModify modify;

	WorkLoadModifySaveListener(WorkLoadModify modify) {
		this.modify = modify;
	}

	@Override
	public void onClick(View v) {
		modify.saveAndFinish();
	}
}
