/*
 * Holds the views of one card row: a title, a circular head image, name, time, an icon and a
 * status label. It keeps a fixed reference to the ContactAdapter that created it.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

class CardHolder {
	RelativeLayout layout;
	TextView titleText;
	CircleImageView headImage;
	TextView nameText;
	TextView timeText;
	ImageView icon;
	TextView statusText;

	final ContactAdapter adapter;

	CardHolder(ContactAdapter adapter) {
		this.adapter = adapter;
	}
}
