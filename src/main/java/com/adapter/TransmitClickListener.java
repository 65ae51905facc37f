/*
 * Click handler that starts TransmitTask from the NotifyListAdapter's context, passing the task id
 * under the TransmitTaskId extra; it does not dismiss the adapter's popup.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.TransmitTask;

class TransmitClickListener implements View.OnClickListener
{
	private String taskId;
	final NotifyListAdapter host;

	public TransmitClickListener(NotifyListAdapter host, String taskId)
	{
		this.host = host;
		this.taskId = taskId;
	}

	@Override
	public void onClick(View paramView)
	{
		Intent localIntent = new Intent(host.context, TransmitTask.class);
		Bundle localBundle = new Bundle();
		localBundle.putString("TransmitTaskId", taskId);
		localIntent.putExtras(localBundle);
		host.context.startActivity(localIntent);
	}
}
