/*
 * Toggles one ScidUserAdapter row's flag without touching the others, posts "type" 0 when now
 * ticked or 1 when unticked, with user id and name, then redraws. Clicking one row twice sends
 * type 0, then type 1.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 定义条目点击事件
 */
class ScidUserClickListener implements View.OnClickListener{
	ScidUserAdapter owner;
	private int position;
	private String userId;
	private String userName;
	//数据传入
	public ScidUserClickListener(ScidUserAdapter owner, String userId, String userName, int position){
		this.owner = owner;
		this.userId = userId;
		this.userName = userName;
		this.position = position;
	}

	//点击响应
	@Override
	public void onClick(View v) {
		//反转勾选状态
		boolean selected = !owner.selected[position];
		owner.selected[position] = selected;

		Bundle bundle = new Bundle();
		if(selected){//如果已被勾选
			bundle.putInt("type", 0);
		}else{
			bundle.putInt("type", 1);
		}
		bundle.putString("userid", userId);
		bundle.putString("username", userName);
		Message message = new Message();
		message.setData(bundle);
		owner.handler.sendMessage(message);
		//更新界面
		owner.notifyDataSetChanged();
	}
}
