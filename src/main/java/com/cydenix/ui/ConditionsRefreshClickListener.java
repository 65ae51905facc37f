/*
 * Returns to the caller with an empty result string, unlike the confirm button, which returns "OK"
 * only when conditions exist.
 */
package com.cydenix.ui;

import android.view.View;

class ConditionsRefreshClickListener implements View.OnClickListener{
	private final OfficialDocumentConditionsActivity conditionsActivity;
	ConditionsRefreshClickListener(OfficialDocumentConditionsActivity conditionsActivity_){
		conditionsActivity=conditionsActivity_;
	}
	@Override
	public void onClick(View v) {
		conditionsActivity.returnResult("");
	}
}
