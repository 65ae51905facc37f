/*
 * On click, flips one entry of a NearChooseAdapter's checked array and reports the change to the
 * adapter's handler as a Message whose Bundle holds "type", "stdid" and "stdname". It then
 * refreshes the list so every row redraws from the array.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class CheckToggleListener implements OnClickListener{
	final NearChooseAdapter adapter;
	//标准id
	private String stdId;
	//标准value
	private String stdName;
	//下标位置
	private int position;
	public CheckToggleListener(NearChooseAdapter adapter,String stdId,String stdName,int position){
	    this.adapter=adapter;
	    this.stdId=stdId;
	    this.stdName=stdName;
	    this.position=position;
	}
	@Override
	public void onClick(View v) {
		//切换当前状态
		boolean currState=!adapter.checked[position];
		// The state is written before the message and the refresh so that getView reads the new
		// value.
		adapter.checked[position]=currState;
		Bundle b=new Bundle();
		// type 0 means the item just became checked; type 1 means it just became unchecked.
		if(currState)
			b.putInt("type", 0);
		else
			b.putInt("type", 1);
		
		b.putString("stdid", stdId);
		b.putString("stdname", stdName);
		Message msg=new Message();
		msg.setData(b);
		adapter.handler.sendMessage(msg);
		// Rebinding the rows reapplies checked[] to every visible CheckBox.
		adapter.notifyDataSetChanged();
	}
	
}
