/*
 * Toggles the SignOn_Result popup menu. A click dismisses the popup when it is showing; otherwise
 * it opens the popup with activity.showPopup, anchored on titleView.
 */
package com.cydenix.ui;

import android.view.Gravity;
import android.view.View;

import com.qcremote.DefaultApplication;

/**
 * MenuToggleClickListener - 菜单切换点击事件处理类
 * 
 * 设计思路：
 * 1. 根据弹出菜单当前是否显示决定显示或隐藏
 * 2. 显示时以标题视图为锚点定位菜单
 * 
 * 布局计算：
 * - 弹出宽度参数：屏幕宽度的1/6
 * - 弹出高度参数：titleView的高度值
 */
class MenuToggleClickListener implements View.OnClickListener {

	SignOn_Result activity;

	MenuToggleClickListener(SignOn_Result activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 检查弹出窗口是否正在显示
		if (activity.popupWindow.isShowing()) {
			// 如果正在显示，则关闭弹出窗口
			activity.popupWindow.dismiss();
		} else {
			// 如果未显示，则显示弹出窗口
			int popupWidth = DefaultApplication.getScreenWidth(activity) / 6;
			// Both sizes are computed at click time. On a 1080-pixel-wide screen the width
			// argument is 1080 / 6 = 180, and the height is titleView's current measured height.
			int popupHeight = activity.titleView.getHeight();
			int gravity = Gravity.NO_GRAVITY;
			activity.showPopup(activity.titleView, popupWidth, popupHeight, gravity);
		}
	}

}
