/*
 * Click listener with an empty onClick, set on the time text of TaskReplyAdapter rows.
 */
package com.adapter;

import android.view.View;

class TaskReplyEmptyClickListener implements View.OnClickListener
{
	final TaskReplyAdapter adapter;

	TaskReplyEmptyClickListener(TaskReplyAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		
	}
}
