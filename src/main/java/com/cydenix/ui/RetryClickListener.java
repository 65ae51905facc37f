/*
 * Handles the retry button on the approval detail screen.
 */
package com.cydenix.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;

	RetryClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick - 重试按钮点击事件处理方法
	 * 
	 * 业务逻辑：
	 * - 加载状态不为1时才重新加载数据
	 * - 显示主内容区域，隐藏加载提示区域
	 * - 重新调用loadDetail()方法加载详情数据
	 */
	@Override
	public void onClick(View v) {

		// ApprovedDetailListener sets loadState to 1 when the form data is empty, so retry is
		// ignored after that error and allowed otherwise.
		if (activity.loadState != 1) {
			activity.mainScroll.setVisibility(View.VISIBLE);
			activity.noDataFrame.setVisibility(View.GONE);
			activity.loadDetail();
		}

	}

}
