/*
 * Applies a single-choice toggle to a StudentAdapter row: the flip is read first, all flags clear
 * and only this row takes it. The handler gets "type" 0 if ticked or 1 if cleared, with "stdid"
 * and "stdname", and the redraw removes cleared ticks.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 定义条目点击事件
 */
class StudentClickListener implements View.OnClickListener {
	StudentAdapter owner;
	private int position;
	private String stdId;
	private String stdName;
	
	// 数据传入
	public StudentClickListener(StudentAdapter owner, String stdId, String stdName,int position) {
		this.owner = owner;
		this.stdId = stdId;
		this.stdName = stdName;
		this.position = position;
	}

	// 点击响应
	@Override
	public void onClick(View v) {
		// 反转勾选状态
		boolean selected = !owner.selected[position];

		owner.resetSelection();
		owner.selected[position] = selected;

		Bundle bundle = new Bundle();
		if (selected) {// 如果已被勾选
			bundle.putInt("type", 0);
		} else {
			bundle.putInt("type", 1);
		}
		bundle.putString("stdid", stdId);
		bundle.putString("stdname", stdName);
		Message message = new Message();
		message.setData(bundle);
		owner.handler.sendMessage(message);
		// 更新界面
		owner.notifyDataSetChanged();
	}
}
