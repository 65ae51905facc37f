/*
 * Retries the performance load from the no-data bar by hiding it and calling loadPerformance. It
 * does nothing if empty data already set noDataFlag to 1.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 刷新绩效
 */
class PerfmcRefreshClickListener implements View.OnClickListener {

	final Remarkon_Perfmc perfmc;

	PerfmcRefreshClickListener(Remarkon_Perfmc perfmc) {
		this.perfmc = perfmc;
	}

	@Override
	public void onClick(View v) {
		if (perfmc.noDataFlag != 1) {
			// 隐藏重试条
			perfmc.noDataLayout.setVisibility(View.GONE);

			// 重新加载
			perfmc.loadPerformance();
		}
	}
}
