/*
 * Opens the CostNature picker for a result under request code 76. CLEAR_TOP closes activities
 * above an existing CostNature instance in the task instead of stacking a new one.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 费用性质选择的控件单击事件处理类
 */
class CostNatureClickListener3 implements View.OnClickListener {

	final OtherReimburse reimburse;

	CostNatureClickListener3(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		Intent costIntent = new Intent(reimburse, CostNature.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		reimburse.startActivityForResult(costIntent, 76);
	}
}
