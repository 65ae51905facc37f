/*
 * Caches the views of one address-list row, so AddressListAdapter2.getView finds them once per
 * inflated row and later reads them back from the view tag.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

final class ContactHolder{
	RelativeLayout callLayout;
	CircleImageView headImage;
	TextView nameText;
	TextView stationText;
	ImageView phoneIcon;
}
