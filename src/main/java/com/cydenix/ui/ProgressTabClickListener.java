/*
 * Selects the second tab. It restyles the three tabs, hides relevanceLayout, clears historyList
 * and calls activity.reloadRecord().
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

class ProgressTabClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;

	ProgressTabClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick - Tab2点击事件处理方法
	 * 
	 * 业务逻辑：
	 * - 检查是否已经选中，避免重复操作
	 * - 设置Tab2为选中状态，其他Tab为未选中状态
	 * - 隐藏其他内容区域并重新加载数据
	 */
	@Override
	public void onClick(View v) {
		// 检查是否已经选中，避免重复操作
		if (activity.tab2Line.getVisibility() != View.VISIBLE) {
			// 重置Tab1为未选中状态
			activity.tab1Text.setTextColor(Color.parseColor("#000000"));
			activity.tab1Line.setVisibility(View.GONE);
			// 设置Tab2为选中状态
			activity.tab2Text.setTextColor(Color.parseColor("#20b11d"));
			// Making the underline visible blocks the next click; the tab1 and tab3 handlers hide
			// it again.
			activity.tab2Line.setVisibility(View.VISIBLE);
			// 重置Tab3为未选中状态
			activity.tab3Text.setTextColor(Color.parseColor("#000000"));
			activity.tab3Line.setVisibility(View.GONE);

			// 隐藏相关内容区域
			activity.relevanceLayout.setVisibility(View.GONE);
			// 清空历史列表数据
			activity.historyList.setAdapter(null);
			// 重新加载数据
			activity.reloadRecord();
		}

	}

}
