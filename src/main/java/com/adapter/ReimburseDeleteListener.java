/*
 * On click, posts a message whose bundle holds only the row position, leaving any action to
 * whatever handles the adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class ReimburseDeleteListener implements OnClickListener {
	final ReimburseItemAdapter adapter;
	private final int position;
	
	ReimburseDeleteListener(ReimburseItemAdapter owner, int pos) {
		adapter = owner;
		position = pos;
	}

	@Override
	public void onClick(View v) {
 		Message msg=new Message();
 		Bundle bun = new Bundle();
 		bun.putInt("position", position);
 		msg.setData(bun);
		adapter.handler.sendMessage(msg);
	}
}
