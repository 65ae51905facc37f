/*
 * Closes the Remarkon_Perfmc screen on click by calling its finish method.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 关闭页面
 */
class PerfmcCloseClickListener implements View.OnClickListener {

	final Remarkon_Perfmc perfmc;

	PerfmcCloseClickListener(Remarkon_Perfmc perfmc) {
		this.perfmc = perfmc;
	}

	@Override
	public void onClick(View v) {
		perfmc.finish();
	}
}
