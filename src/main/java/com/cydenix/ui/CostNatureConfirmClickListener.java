/*
 * Refuses to confirm until the CostNature screen holds a chosen id: an empty costNatureId shows a
 * prompt, otherwise the screen finishes with result "OK".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class CostNatureConfirmClickListener implements android.view.View.OnClickListener {

	final CostNature owner;

	CostNatureConfirmClickListener(CostNature costNature) {
		owner = costNature;
	}

	@Override
	public void onClick(View paramView) {
		if (owner.costNatureId.equals("")) {
			owner.showToast("请选择成本性质", Toast.LENGTH_SHORT);
		} else {
			owner.finishWithResult("OK");
		}
	}
}
