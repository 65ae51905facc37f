/*
 * Toggles the extra-functions panel of the reimbursement form after hiding the keyboard, swapping
 * the icon between its focused and default drawables to match.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

/**
 * 展开/收起更多功能图标单击事件处理类
 */
class ToggleExpandClickListener implements View.OnClickListener {

	final OtherReimburse reimburse;

	ToggleExpandClickListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		reimburse.hideSoftInput(reimburse.addPowerImage);
		// Only GONE counts as collapsed; an INVISIBLE panel would be treated as open and hidden.
		if (reimburse.otherPowerLayout.getVisibility() == View.GONE) {
			reimburse.addPowerImage.setBackgroundResource(R.drawable.addpower_foc);
			reimburse.otherPowerLayout.setVisibility(View.VISIBLE);
		} else {
			reimburse.addPowerImage.setBackgroundResource(R.drawable.addpower_def);
			reimburse.otherPowerLayout.setVisibility(View.GONE);
		}
	}
}
