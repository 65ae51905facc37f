/*
 * Closes the SignOn_Result activity with finish() on any click; the clicked view is not used.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * FinishClickListener4 - 关闭页面点击事件处理类
 * 
 * 点击后调用finish()关闭当前Activity
 */
class FinishClickListener4 implements View.OnClickListener {

	SignOn_Result activity;

	FinishClickListener4(SignOn_Result activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
