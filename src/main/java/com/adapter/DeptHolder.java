/*
 * Caches the header, divider, avatar and checkbox views of one department row for reuse through
 * the view tag.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DeptHolder{
	TextView catalog;
	TextView lineBottom;
	ImageView avatar;
	CheckBox checkBox;
	final DeptAdapter2 adapter;
	
	DeptHolder(DeptAdapter2 adapter){
		this.adapter = adapter;
	}
}
