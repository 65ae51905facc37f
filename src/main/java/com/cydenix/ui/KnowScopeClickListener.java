/*
 * Opens Show_Person for the notify list held by this listener. It passes the title "知会范围", type 1,
 * and the list as a JSON string under "user".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

class KnowScopeClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;
	/**
	 * Stored at construction. When it is null or empty, every click does nothing.
	 */
	private final JSONArray knowJson;

	KnowScopeClickListener(SingleApprovedActivity activity,
			JSONArray affairs) {
		this.activity = activity;
		this.knowJson = affairs;
	}

	/**
	 * onClick - 知会范围点击事件处理方法
	 * 
	 * 业务逻辑：
	 * - 检查知会人员数据是否存在且不为空
	 * - 有数据则跳转到人员显示页面
	 * - 设置页面标题为"知会范围"
	 * - 传递知会JSON数据
	 */
	@Override
	public void onClick(View v) {
		if (knowJson != null ) {
			if (this.knowJson.length() > 0) {
				Intent intent = new Intent(activity, Show_Person.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				Bundle bundle = new Bundle();
				bundle.putString("title", "知会范围");
				// Show_Person receives a fixed type of 1 from this listener.
				bundle.putInt("type", 1);
				bundle.putString("user", this.knowJson.toString());

				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}

}
