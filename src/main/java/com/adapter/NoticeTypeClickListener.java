/*
 * Makes one notice type the sole selection, or clears it if it was already chosen. It then posts a
 * message whose bundle holds TypeId and TypeName, both empty strings when the tap cleared the
 * choice, and redraws the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class NoticeTypeClickListener implements OnClickListener {
	final NoticeTypeAdapter adapter;
	private final int position;
	private final String typeId;
	private final String typeName;
	
	NoticeTypeClickListener(NoticeTypeAdapter owner,int pos,String typeld,String typename) {
		adapter = owner;
		position = pos;
		typeId = typeld;
		typeName = typename;
	}

	@Override
	public void onClick(View v) {
		boolean newCheck;
		if(adapter.checked[position])
			newCheck = false;
		else
			newCheck = true;
		// All flags are cleared before this one is set, which keeps at most one row checked.
		adapter.clearSelection();
		adapter.checked[position] = newCheck ;
		
		String id = "";
		String name = "";
		if(newCheck)
		{
			id = typeId;
			name = typeName;
		}
 		Message msg=new Message();
 		Bundle bun = new Bundle();
 		bun.putString("TypeId", id);
 		bun.putString("TypeName", name);
        msg.setData(bun);
		adapter.handler.sendMessage(msg);
 		adapter.notifyDataSetChanged();
	}
}
