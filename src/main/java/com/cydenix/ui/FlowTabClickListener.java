/*
 * Selects the first of three tabs. It colours tab1 #20b11d with its underline, resets tab2 and
 * tab3 to black without underlines, and hides the no-data and relevance areas. It then fills
 * historyList from the "flowProcess" array of activity.jsonobject and scrolls mainScroll to the
 * bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.adapter.ApproveTraceAdapter;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;

class FlowTabClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;

	FlowTabClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick - Tab1点击事件处理方法
	 * 
	 * 业务逻辑：
	 * - 设置Tab1为选中状态，其他Tab为未选中状态
	 * - 隐藏其他内容区域
	 * - 有详情数据时显示审批流程并滚动主内容区域
	 */
	@Override
	public void onClick(View v) {
		activity.noDataLayout.setVisibility(View.GONE);
		// 设置Tab1为选中状态
		activity.tab1Text.setTextColor(Color.parseColor("#20b11d"));
		activity.tab1Line.setVisibility(View.VISIBLE);
		// 重置Tab2为未选中状态
		activity.tab2Text.setTextColor(Color.parseColor("#000000"));
		activity.tab2Line.setVisibility(View.GONE);
		// 重置Tab3为未选中状态
		activity.tab3Text.setTextColor(Color.parseColor("#000000"));
		activity.tab3Line.setVisibility(View.GONE);

		// 隐藏相关内容区域
		activity.relevanceLayout.setVisibility(View.GONE);
		// 清空历史列表数据
		activity.historyList.setAdapter(null);
		// Unlike the progress tab, this handler does not check whether the tab is already
		// selected, so each click rebuilds the adapter.
		try {
			// 从详情数据中提取审批流程
			if (activity.jsonobject != null) {
				// If jsonobject is null, or "flowProcess" is missing, the list stays empty after
				// the reset above. The tab still shows as selected.
				JSONArray flowJson = activity.jsonobject
						.getJSONArray("flowProcess");
				ApproveTraceAdapter ato = new ApproveTraceAdapter(
						activity, flowJson);
				activity.historyList.setAdapter(ato);
				DataUtils.scrollToBottom(activity.mainScroll);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
