/*
 * Caches the name view of one dialog row for reuse across recycled rows.
 */
package com.adapter;

import android.widget.TextView;

final class DialogListHolder{
	final DialogListAdapter adapter;
	
	TextView nameView;
	
	DialogListHolder(DialogListAdapter adapter){
		this.adapter = adapter;
	}
	
}
