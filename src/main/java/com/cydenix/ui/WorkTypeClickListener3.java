/*
 * Switches to the near-types list. Unless selectedTab is already 1, it shows the list, hides its
 * empty layout and reloads it through loadNearTypes.
 */
package com.cydenix.ui;

import android.view.View;

class WorkTypeClickListener3 implements View.OnClickListener {
	final Work_Type workType;

	WorkTypeClickListener3(Work_Type workType) {
		this.workType = workType;
	}

	@Override
	public void onClick(View arg0) {// 最近使用
		if (workType.selectedTab != 1) {
			workType.nearListView.setVisibility(View.VISIBLE);
			workType.nearEmptyLayout.setVisibility(View.GONE);
			workType.loadNearTypes();
		}
	}
}
