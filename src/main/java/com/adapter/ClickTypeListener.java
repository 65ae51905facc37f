/*
 * On any tap, sends the host ImageGridAdapter's handler a new message whose bundle holds clickType
 * 1, with no view or position data.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ClickTypeListener implements View.OnClickListener {
	
	final ImageGridAdapter host;
	ClickTypeListener(ImageGridAdapter adapter)
	{
		host = adapter;
	}
	
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("clickType",1);
		Message msg = new Message();
		msg.setData(b);
		host.handler.sendMessage(msg);
	}
}
