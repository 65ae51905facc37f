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
		// parentName is always sent. A cleared choice shows up as empty id and name, with type 1
		// and the unticked type's id under "untickedid" for a screen that stores its picks.
		bundle.putString("parentName", parentName);
		if(selected){
			bundle.putString("worktypeid", workTypeId);
			bundle.putString("worktypename", workTypeName);
		}else{
			bundle.putString("worktypeid", "");
			bundle.putString("worktypename", "");
			bundle.putString("untickedid", workTypeId);
			bundle.putInt("type", 1);
		}

		Message message = new Message();
		message.setData(bundle);
		owner.handler.sendMessage(message);
		owner.notifyDataSetChanged();
	}
}
