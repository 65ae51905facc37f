/*
 * Caches the views of one StandardItemAdapter row so recycled rows reuse them through the tag.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class StandardViewHolder2 {
	TextView catalogView;
	TextView lineBottom;
	CheckBox checkBox;
	final StandardItemAdapter adapter;
	
	StandardViewHolder2(StandardItemAdapter adapter) {
		this.adapter = adapter;
	}
}
