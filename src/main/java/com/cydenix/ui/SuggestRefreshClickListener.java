/*
 * Click handler whose only action is finishWithResult on the Suggest screen.
 */
package com.cydenix.ui;

import android.view.View;

class SuggestRefreshClickListener implements View.OnClickListener {
	final Suggest suggest;
	
	SuggestRefreshClickListener(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void onClick(View v) {
		suggest.finishWithResult();
	}
	
}
