/*
 * Plain field holder for one member row's avatar, texts, image and container, tied to its owner;
 * the fields stay null until package code assigns them.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

class MemberViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView titleText;
	TextView dateText;
	TextView contentText;
	ImageView imageView;
	RelativeLayout container;
	final AddressListAdapter owner;

	MemberViewHolder(AddressListAdapter owner) {
		this.owner = owner;
	}
}
