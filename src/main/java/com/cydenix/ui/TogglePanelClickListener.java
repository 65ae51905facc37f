/*
 * Switches the extra-options panel of the reimbursement screen between GONE and VISIBLE, and sets
 * the add icon to its focused or default drawable to match. The keyboard is hidden first.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class TogglePanelClickListener implements View.OnClickListener {

	final MainReimburse reimburse;
	
	TogglePanelClickListener(MainReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	@Override
	public void onClick(View v) {
		reimburse.hideSoftInput(reimburse.addPowerImage);
		// Only GONE counts as closed, so an INVISIBLE panel is also set to GONE.
		if (reimburse.otherPowerLayout.getVisibility() == View.GONE) {
			reimburse.addPowerImage.setBackgroundResource(R.drawable.addpower_foc);
			reimburse.otherPowerLayout.setVisibility(View.VISIBLE);
		} else {
			reimburse.addPowerImage.setBackgroundResource(R.drawable.addpower_def);
			reimburse.otherPowerLayout.setVisibility(View.GONE);
		}
	}
	
}
