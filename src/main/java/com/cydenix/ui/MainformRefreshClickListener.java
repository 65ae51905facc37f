/*
 * Retries the score load from the no-data bar by hiding it and calling loadScores. It does nothing
 * if empty data set noDataFlag to 1.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 刷新绩效打分
 */
class MainformRefreshClickListener implements View.OnClickListener {

	final Remarkon_Mainform mainform;
	
	MainformRefreshClickListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	@Override
	public void onClick(View v) {
		if (mainform.noDataFlag != 1) {
			// 隐藏重试条
			mainform.noDataLayout.setVisibility(View.GONE);
			
			// 重新加载基本信息
			mainform.loadScores();
		}
		
	}
}
