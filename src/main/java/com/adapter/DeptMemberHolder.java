/*
 * Caches the header image, name and bottom text views of one member row, along with the adapter
 * that made it.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 缓存Item中的View */
final class DeptMemberHolder {
	final DeptMemberAdapter adapter;	
	
	ImageView headerImage;
	TextView nameText;
	TextView bottomText;
	
	DeptMemberHolder(DeptMemberAdapter _adapter){
		adapter = _adapter;
	}
}
