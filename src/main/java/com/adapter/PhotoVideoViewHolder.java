/*
 * Field holder for one media row's container, thumbnail view and play icon.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class PhotoVideoViewHolder {
	RelativeLayout container;
	ImageView photoView;
	ImageView playIcon;
	
	final PhotoVideoAdapter owner;

	PhotoVideoViewHolder(PhotoVideoAdapter owner) {
		this.owner = owner;
	}
}
