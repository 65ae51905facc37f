/*
 * Caches the name, user count and bottom text views of one department detail row along with its
 * adapter.
 */
package com.adapter;

import android.widget.TextView;

/** 缓存Item中的View */
final class DeptDetailHolder {
	final DeptDetailAdapter adapter;	
	
	TextView deptNameText;
	TextView userCountText;
	TextView bottomText;
	DeptDetailHolder(DeptDetailAdapter _adapter){
		adapter = _adapter;
	}
}
