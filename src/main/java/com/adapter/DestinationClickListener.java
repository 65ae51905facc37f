/*
 * On a tap, packs the captured destination JSON as a string under "jsbackdata" and sends it
 * through the adapter's sendHandler. It then sends an empty message with what 0 to the adapter's
 * closeHandler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

class DestinationClickListener implements View.OnClickListener{
	final DialogListAdapter adapter;
	private final JSONObject item;
	
	DestinationClickListener(DialogListAdapter adapter,JSONObject item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("jsbackdata", this.item.toString());
		Message msg = new Message();
		msg.setData(bundle);
		adapter.sendHandler.sendMessage(msg);
		adapter.closeHandler.sendEmptyMessage(0);
	}
	
}
