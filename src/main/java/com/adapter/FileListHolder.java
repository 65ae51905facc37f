/*
 * Caches the container, icon, name text, and size layout and text of one file list row, together
 * with the FileListAdapter that created it.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 缓存Item中的View */
final class FileListHolder {
	final FileListAdapter adapter;

	RelativeLayout container;
	ImageView iconImage;
	TextView nameText;
	RelativeLayout sizeLayout;
	TextView sizeText;

	FileListHolder(FileListAdapter _adapter){
		adapter = _adapter;
	}
}
