/*
 * Click handler that closes SignOnShenSu through finishWithResult; it does not reload anything.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnShenSuRefreshClickListener implements View.OnClickListener {

	final SignOnShenSu signOnShenSu;

	SignOnShenSuRefreshClickListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}

	@Override
	public void onClick(View v) {
		signOnShenSu.finishWithResult();
	}
}
