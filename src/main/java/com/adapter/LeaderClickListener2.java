/*
 * Applies a LeaderAdapter row click with the target state fixed at bind time, then sends "type" 0
 * when checked or 1 when not, with user id and name. Example: clicking selected row 1 clears all
 * and sends type 1; clicking row 3 then selects only row 3 and sends type 0.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 定义条目点击事件
 */
class LeaderClickListener2 implements View.OnClickListener{
	LeaderAdapter owner;
	private int position;
	private String userId;
	private String userName;
	private boolean checked;//新状态
	//数据传入
	public LeaderClickListener2(LeaderAdapter owner, String userId, String userName, int position, boolean checked){
		this.owner = owner;
		this.userId = userId;
		this.userName = userName;
		this.position = position;
		this.checked = checked;
	}

	//点击响应
	@Override
	public void onClick(View v) {
		owner.resetSelection();
		owner.selected[position] = checked;
		
		Bundle bundle = new Bundle();
		if(checked){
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
