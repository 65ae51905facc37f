/*
 * Caches the icon, name and container views of one attachment row so a recycled row skips
 * findViewById.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AttachmentHolder3 {
	ImageView icon;
	TextView name;
	RelativeLayout container;
	final AttachmentAdapter2 adapter;
	AttachmentHolder3(AttachmentAdapter2 adapter){
		this.adapter = adapter;
	}
}
