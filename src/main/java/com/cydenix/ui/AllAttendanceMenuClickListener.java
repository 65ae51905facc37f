/*
 * Handles the "所有考勤" popup menu entry. It sets the title, dismisses activity.popupWindow, then
 * switches the activity's content to the SignOn_ALLResult screen.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * AllAttendanceMenuClickListener - 所有考勤菜单点击事件处理类
 * 
 * 业务逻辑：
 * - 用户点击"所有考勤"菜单项
 * - 更新界面标题为"所有考勤"
 * - 关闭弹出菜单
 * - 切换到SignOn_ALLResult Activity
 */
class AllAttendanceMenuClickListener implements
		View.OnClickListener {

	SignOn_Result activity;

	AllAttendanceMenuClickListener(SignOn_Result activity) {
		this.activity = activity;
	}

	/**
	 * The tab id passed is "SignOn_MyResult", the same id the other two menu listeners in this
	 * package pass.
	 */
	@Override
	public void onClick(View label) {
		// 更新界面标题为"所有考勤"
		activity.titleView.setText("所有考勤");
		// 关闭弹出菜单
		activity.popupWindow.dismiss();
		
		// 切换到所有考勤页面
		activity.switchTab("SignOn_MyResult", new Intent(activity,
				SignOn_ALLResult.class));
	}

}
