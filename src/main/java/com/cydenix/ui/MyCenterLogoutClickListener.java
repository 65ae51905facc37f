/*
 * Asks for confirmation before logging out: a click builds and shows an alert whose confirm button
 * runs the logout listener and whose cancel button does nothing.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

class MyCenterLogoutClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterLogoutClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
		builder.setMessage("您确定要退出吗?");
		builder.setTitle("提示信息");
		builder.setPositiveButton("退出", new MyCenterLogoutConfirmListener(this));
		builder.setNegativeButton("取消", new MyCenterLogoutCancelListener(this));
		builder.create().show();
	}
}
