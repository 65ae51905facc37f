/*
 * Closes TaskAdapter2's shared popup when its close button is clicked.
 */
package com.adapter;

import android.view.View;

//点击消失
class DismissClickListener2  implements View.OnClickListener{

	final TaskAdapter2 Owner ;
	DismissClickListener2(TaskAdapter2 t) {
		this.Owner  = t;
	}
	@Override
	public void onClick(View v) {
		this.Owner.popup.dismiss();
	}
	
}
