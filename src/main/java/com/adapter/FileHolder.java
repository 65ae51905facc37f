/*
 * Caches the clickable container and the name and size text views of one file row, along with its
 * adapter.
 */
package com.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/** 缓存Item中的View */
final class FileHolder {
	final FileAdapter adapter;
	LinearLayout container;
	TextView fileNameText;
	TextView fileSizeText;
	
	FileHolder(FileAdapter _adapter){
		adapter = _adapter;
	}
}
