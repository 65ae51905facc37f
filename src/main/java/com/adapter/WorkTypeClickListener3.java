package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class WorkTypeClickListener3 implements View.OnClickListener{
	WorkTypeAdapter3 owner;
	
	private String parentName;
	private String workTypeId;
	private String workTypeName;
	private int position;

	public WorkTypeClickListener3(WorkTypeAdapter3 owner, String parentName, String workTypeId, String workTypeName, int position){
		this.owner = owner;
		this.parentName = parentName;
		this.workTypeId = workTypeId;
		this.workTypeName = workTypeName;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//1.取反点击时的当前状态
		boolean selected = !owner.selected[position];
		// The flipped value is read before clearing. Reading it afterwards would always give true.
		owner.resetSelection();
		owner.selected[position] = selected;
		
		Bundle bundle = new Bundle();//设置参数
		// parentName is always sent. There is no type key, so a cleared choice shows up as empty
		// id and name.
		bundle.putString("parentName", parentName);
		if(selected){
			bundle.putString("worktypeid", workTypeId);
			bundle.putString("worktypename", workTypeName);
		}else{
			bundle.putString("worktypeid", "");
			bundle.putString("worktypename", "");
		}

		Message message = new Message();
		message.setData(bundle);
		owner.handler.sendMessage(message);
		owner.notifyDataSetChanged();
	}
}
