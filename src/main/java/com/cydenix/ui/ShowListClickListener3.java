/*
 * On click, retries the list load and shows the list again, unless an earlier reply set listNoData
 * to 1.
 */
package com.cydenix.ui;

import android.view.View;

class ShowListClickListener3 implements View.OnClickListener {
	final ChartReimburse activity;

	ShowListClickListener3(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.listNoData != 1) {
			this.activity.requestReimburseData();
			this.activity.unchartList.setVisibility(View.VISIBLE);
			this.activity.noDataLayout.setVisibility(View.GONE);
		}
	}

}
