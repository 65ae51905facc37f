/*
 * Selects the third tab. It resets tab1 and tab2, marks tab3 green, clears historyList and shows
 * relevanceLayout. The no-data layout appears only when activity.hasAttachments is false;
 * ApprovedDetailListener sets it true when it reveals a major-control or location row.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

class HistoryTabClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;

	HistoryTabClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 没有关联内容时显示无数据提示
		activity.noDataLayout.setVisibility(View.GONE);
		// The layout is hidden first and then shown only when there are no attachments, so its
		// state is rebuilt on every click.
		if (!activity.hasAttachments) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
		}
		// 重置Tab1为未选中状态
		activity.tab1Text.setTextColor(Color.parseColor("#000000"));
		activity.tab1Line.setVisibility(View.GONE);
		// 重置Tab2为未选中状态
		activity.tab2Text.setTextColor(Color.parseColor("#000000"));
		activity.tab2Line.setVisibility(View.GONE);
		// 设置Tab3为选中状态
		activity.tab3Text.setTextColor(Color.parseColor("#20b11d"));
		activity.tab3Line.setVisibility(View.VISIBLE);

		activity.historyList.setAdapter(null);
		activity.relevanceLayout.setVisibility(View.VISIBLE);
	}

}
