/*
 * Finishes the ImptMoneyDetail it holds whenever the attached view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class ImptMoneyDetailBackClickListener implements View.OnClickListener {

	final ImptMoneyDetail detail;
	ImptMoneyDetailBackClickListener(ImptMoneyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail. finish();
	}

}
