/*
 * Caches the circular avatar and name views of one UnreadUserAdapter row.
 */
package com.adapter;

import android.widget.TextView;

import com.component.CircleImageView;

final class UnreadUserHolder {

	final UnreadUserAdapter adapter;
	CircleImageView avatar;
	TextView nameText;
	UnreadUserHolder(UnreadUserAdapter unreadUserAdapter){
		this.adapter=unreadUserAdapter;
	}
}
