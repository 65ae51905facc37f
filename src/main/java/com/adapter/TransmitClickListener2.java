/*
 * Starts the TransmitTask screen for one task after closing TaskAdapter2's popup; the task id is
 * passed under the extra key TransmitTaskId.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.TransmitTask;

class TransmitClickListener2  implements View.OnClickListener{

	final TaskAdapter2 Owner ;
	private String transmitTaskId;

	/**
	 * TaskAdapter2.showPopup creates a new instance with the row's taskId each time the popup
	 * opens.
	 */
	public TransmitClickListener2(TaskAdapter2 t,
			String transmitTaskId) {
		this.Owner  = t;
		this.transmitTaskId = transmitTaskId;

	}
	@Override
	public void onClick(View v) {
	
		this.Owner.popup.dismiss();
		Intent intent = new  Intent(this.Owner.context,TransmitTask.class);
		Bundle bundle = new Bundle();
		bundle.putString("TransmitTaskId", transmitTaskId);
		intent.putExtras(bundle);
     	this.Owner.context.startActivity(intent);		
	}
	

}
