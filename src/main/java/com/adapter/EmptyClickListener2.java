/*
 * A click listener bound to a TaskReplyAdapter whose onClick does nothing, so a click has no
 * effect.
 */
package com.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener2 implements OnClickListener{

	final TaskReplyAdapter adapter;
	
    EmptyClickListener2(TaskReplyAdapter ticketsadapter){
    	this.adapter= ticketsadapter;
    }
    
	@Override
	public void onClick(View v) {
	}
}
