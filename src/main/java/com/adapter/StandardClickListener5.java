/*
 * Click handler that sends the file URL and standard name, both fixed at construction, to the
 * adapter's Handler in a Message whose Bundle uses the keys fileUrl and standname.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class StandardClickListener5 implements View.OnClickListener
{
	final StandardListAdapter adapter;
	private final String fileUrl;
	private final String standardName;

	StandardClickListener5(StandardListAdapter adapter, String fileUrl, String standardName)
	{
		this.adapter = adapter;
		this.fileUrl = fileUrl;
		this.standardName = standardName;
	}

	@Override
	public void onClick(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putString("fileUrl", this.fileUrl);
		bundle.putString("standname", this.standardName);
		Message msg = new Message();
		msg.setData(bundle);
		// The Message is handled later on the Handler's looper thread, not inside this click call.
		adapter.handler.sendMessage(msg);
	}

}
