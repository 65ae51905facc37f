/*
 * Caches the icon, name text, container, and size text and layout of one attachment row built by
 * FileListAdapter2, along with that adapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 缓存Item中的View */
final class ShareAttachmentHolder {
	final FileListAdapter2 adapter;
	
	ImageView iconImage;
	TextView nameText;
	RelativeLayout container;
	
	TextView sizeText;
	RelativeLayout sizeLayout;
	
	ShareAttachmentHolder(FileListAdapter2 _adapter){
		adapter = _adapter;
	}
}
