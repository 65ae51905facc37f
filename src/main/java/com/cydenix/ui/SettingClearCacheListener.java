/*
 * Setting screen click handler that asks before clearing the cache. ClearCacheConfirmListener runs
 * on the positive button and ClearCacheCancelListener on the negative, and both get this listener
 * to reach the Setting activity.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

class SettingClearCacheListener implements View.OnClickListener {
	final Setting owner;

	SettingClearCacheListener(Setting owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(owner)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示信息")
				.setMessage("您确定要删除本地缓存数据吗？")
				.setPositiveButton("删除", new ClearCacheConfirmListener(this))
				.setNegativeButton("取消", new ClearCacheCancelListener(this))
				.create().show();
	}
}
