/*
 * Finishes the CostNature screen with an empty result, in contrast to the "OK" result used once a
 * cost nature is confirmed.
 */
package com.cydenix.ui;

import android.view.View;

class CostNatureSearchClickListener implements android.view.View.OnClickListener {

	final CostNature owner;

	CostNatureSearchClickListener(CostNature costNature) {
		owner = costNature;
	}

	@Override
	public void onClick(View paramView) {
		owner.finishWithResult("");
	}
}
