/*
 * Handles a CheckUserAdapter row click as a single-choice toggle and reports it to the handler as
 * "type" 0 for ticked or 1 for unticked, with user id and name. Example: flags [true,false,false]
 * and a click on row 2 give [false,false,true] and type 0; a second click gives all false and type
 * 1.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 定义条目点击事件
 */
class CheckUserClickListener implements View.OnClickListener{
	CheckUserAdapter owner;
	private int position;
	private String userId;
	private String userName;
	//数据传入
	public CheckUserClickListener(CheckUserAdapter owner, String userId, String userName, int position){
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
		
		// The flipped value is read above, before this clear, which would otherwise make every
		// click read false; the redraw below then removes the cleared ticks.
		owner.resetSelection();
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
