/*
 * Single-choice toggle for a work-type row: it flips this row's flag after clearing all the
 * others, posts the outcome to the adapter's handler and redraws.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/*
 * 业务类型点击监听器
 * */
class  WorkTypeClickListener2  implements View.OnClickListener {
    final WorkTypeAdapter2 owner;
    private  String parentName;
	private String typeId;
	private String typeName;
    private int position;
	public  WorkTypeClickListener2(WorkTypeAdapter2 adapter,String parentName,String id,String name,int position){
        owner=adapter;
        this.parentName=parentName;
		this.typeId=id;
		this.typeName=name;
        this.position=position;
	}

	@Override
	public void onClick(View arg0) {
        boolean clicked;
        if (owner.selected[position]) {
            clicked = false;
        } else {
            clicked = true;
        }
        // clearSelection loops only up to count, so it relies on count matching the current list.
        owner.clearSelection();
        owner.selected[position] = clicked;
		Bundle bundle = new Bundle();
        // parentName is sent whether the row was selected or deselected; only the id and name are
        // blanked to empty strings on deselect.
        bundle.putString("parentName",parentName);
        if(clicked) {
            bundle.putString("worktypeid", typeId);
            bundle.putString("worktypename", typeName);
        }
        else{
            bundle.putString("worktypeid", "");
            bundle.putString("worktypename", "");
        }
		Message message=new Message();
		message.setData(bundle);
		owner.handler.sendMessage(message);
		owner.notifyDataSetChanged();
	}

}
