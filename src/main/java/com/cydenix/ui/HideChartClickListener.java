package com.cydenix.ui;

import android.view.View;

class HideChartClickListener implements View.OnClickListener {
	final ChartReimburse activity;

	HideChartClickListener(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Ignored once a chart reply had no detail rows (chartNoData 1).
		if (this.activity.chartNoData != 1) {
			this.activity.requestChartData();
			this.activity.chartNoDataLayout.setVisibility(View.GONE);
		}
	}

}
