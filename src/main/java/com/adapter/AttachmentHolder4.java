/*
 * Caches the views of one AttachmentAdapter4 row: a top layout with a name and an image, and an
 * attachment layout with its name.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AttachmentHolder4 {
	final AttachmentAdapter4 outer;

	RelativeLayout topLayout;
	TextView nameText;
	ImageView imageView;

	RelativeLayout attachLayout;
	TextView attachNameText;

	AttachmentHolder4(AttachmentAdapter4 adapter) {
		this.outer = adapter;
	}
}
