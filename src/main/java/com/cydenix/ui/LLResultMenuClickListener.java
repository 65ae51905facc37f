/*
 * Handles the "下属的考勤" popup entry. It sets the title, dismisses the popup, and switches the
 * activity's content to SignOn_LLResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * LLResultMenuClickListener - 下属的考勤菜单点击事件处理类
 * 
 * 业务逻辑：
 * - 用户点击"下属的考勤"菜单项
 * - 更新界面标题为"下属的考勤"
 * - 关闭弹出菜单
 * - 切换到SignOn_LLResult Activity
 */
class LLResultMenuClickListener implements View.OnClickListener {

	SignOn_Result activity;

	LLResultMenuClickListener(SignOn_Result activity) {
		this.activity = activity;
	}

	/**
	 * The tab id passed is "SignOn_MyResult", the same id the other two menu listeners pass.
	 */
	@Override
	public void onClick(View arg0) {
		// 更新界面标题为"下属的考勤"
		activity.titleView.setText("下属的考勤");
		// 关闭弹出菜单
		activity.popupWindow.dismiss();
		
		// 创建下属考勤页面的Intent
		Intent intent = new Intent(activity,
				SignOn_LLResult.class);
		// 切换到下属考勤页面
		activity.switchTab("SignOn_MyResult", intent);
	}

}
