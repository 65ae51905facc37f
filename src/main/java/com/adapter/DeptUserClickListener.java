/*
 * Flips one DeptUserAdapter row's flag and sends the handler a Message whose bundle has "type" 0
 * for now ticked or 1 for now unticked, plus the department and user fields fixed at bind time.
 * Other rows' flags are left alone, which is what lets several rows stay ticked.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 定义条目点击事件
 */
class DeptUserClickListener implements View.OnClickListener{
	DeptUserAdapter owner;
	private int position;
	private String deptId;
	private String deptName;
	private String userId;
	private String userName;
	private String account;
	//数据传入
	public DeptUserClickListener(DeptUserAdapter owner, String deptId, String deptName, String userId, String userName, String account, int position){
		this.owner = owner;
		this.deptId = deptId;
		this.deptName = deptName;
		this.userId = userId;
		this.userName = userName;
		this.account = account;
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
		bundle.putString("deptid", deptId);
		bundle.putString("deptname", deptName);
		bundle.putString("userid", userId);
		bundle.putString("username", userName);
		bundle.putString("account", account);
		Message message = new Message();
		message.setData(bundle);
		// No redraw is asked for: only this row changed, and the CheckBox toggles its own tick on
		// click, matching the flipped flag.
		owner.handler.sendMessage(message);
	}
}
