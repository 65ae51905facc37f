/*
 * Calls activity.deleteRecord() on any click; no confirmation or state check happens in this
 * handler.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * RefreshClickListener7 - 删除按钮点击监听器
 * 
 * 点击后调用deleteRecord()方法
 */
class RefreshClickListener7 implements View.OnClickListener {
	SingleApprovedActivity activity;
	RefreshClickListener7(SingleApprovedActivity activity) {
		this.activity = activity;
	}
	/**
	 * onClick - 调用deleteRecord()方法
	 */
	@Override
	public void onClick(View v) {
		activity.deleteRecord();
	}

}
