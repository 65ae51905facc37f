/*
 * Holds the portrait, name, content and detail views of one row so ReadUserAdapter can rebind a
 * recycled view directly.
 */
package com.adapter;

import android.widget.TextView;

import com.component.CircleImageView;

final class ReadUserHolder{
	final ReadUserAdapter adapter;
	
	CircleImageView headView;
	TextView nameView;
	TextView contentView;
	TextView detailView;
	
	ReadUserHolder(ReadUserAdapter adapter){
		this.adapter = adapter;
	}
}
