/*
 * Caches the status icon, the four text fields and the two line views of one document row, plus
 * the adapter that created it.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 缓存Item中的View */
final class DocumentHolder {
	final DocumentAdapter adapter;	
	ImageView signIcon;
	TextView titleText;
	TextView secondTitleText;
	TextView contentText;
	TextView dateText;
	TextView lineDividerView;
	TextView lineBottomView;
	DocumentHolder(DocumentAdapter _adapter){
		adapter = _adapter;
	}
}
