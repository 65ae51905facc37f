/*
 * Toggles one department's tick without clearing the others. It then sends the handler type 0 for
 * ticked or 1 for unticked, together with the id and name, and redraws the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeptCheckListener2 implements View.OnClickListener{
	private String deptId;
	private String deptName;
	private int position;
	final DeptAdapter2 adapter;
	
	public DeptCheckListener2(DeptAdapter2 holder,String deptId,String deptName,int position) {
		super();
		this.adapter = holder;
		this.deptId = deptId;
		this.deptName = deptName;
		this.position = position;
	}
 
	@Override
	public void onClick(View v) {
		// The flag is written before the message is sent, so the receiver and the redraw both see
		// the new state.
		boolean isChecked = !(this.adapter.checked[position]);
		this.adapter.checked[position] = isChecked;
		
		Bundle bundle = new Bundle();//关键部分定义消息
		if(isChecked) bundle.putInt("type", 0);
		else bundle.putInt("type", 1);
		bundle.putString("deptId", this.deptId);
		bundle.putString("deptName", this.deptName);
		Message msg = new Message();
		msg.setData(bundle);
		this.adapter.handler.sendMessage(msg);
		this.adapter.notifyDataSetChanged();
	}
	
}
