/*
 * Caches the icon, group header, name and divider views of one row for StandardAdapter3 to rebind.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StandardHolder {
    final StandardAdapter3 adapter;

	ImageView iconView;
	TextView catalogView; //字典名称
	TextView nameView;
	TextView lineView;
	
	StandardHolder(StandardAdapter3 adapter){
		this.adapter = adapter;
	}
}
