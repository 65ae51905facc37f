/*
 * Handles a tap on a reimbursement row by posting only that row's position to the adapter's
 * handler, which does whatever removal or follow-up is needed.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ReimburseDeleteListener2 implements View.OnClickListener {
	
	final ReimburseItemAdapter2 adapter; 
	private final int position;
	
	ReimburseDeleteListener2(ReimburseItemAdapter2 adapter ,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The position is the one captured when the row was bound.
		bundle.putInt("position",position);
		Message message = new Message();
		message.setData(bundle);
		adapter.handler.sendMessage(message);
	}

}
