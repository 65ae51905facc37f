/*
 * Handles the "我的考勤" popup entry. It sets the title, dismisses the popup, and switches the
 * activity's content to SignOn_MyResult under the tab id "SignOn_MyResult".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * MyResultMenuClickListener - 我的考勤菜单点击事件处理类
 * 
 * 业务逻辑：
 * - 用户点击"我的考勤"菜单项
 * - 更新界面标题为"我的考勤"
 * - 关闭弹出菜单
 * - 切换到SignOn_MyResult Activity
 */
class MyResultMenuClickListener implements
		View.OnClickListener {

	SignOn_Result activity;

	MyResultMenuClickListener(SignOn_Result activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		// 更新界面标题为"我的考勤"
		activity.titleView.setText("我的考勤");
		// 关闭弹出菜单
		activity.popupWindow.dismiss();
		
		// 切换到我的考勤页面
		activity.switchTab("SignOn_MyResult", new Intent(activity,
				SignOn_MyResult.class));
		
	}

}
