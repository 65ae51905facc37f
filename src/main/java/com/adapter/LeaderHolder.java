/*
 * Caches a LeaderAdapter row's click area, name text and tick icon in the view tag for reuse.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LeaderHolder {
	RelativeLayout layout;
	TextView nameView;	
	ImageView iconView;
	LeaderAdapter owner;

	LeaderHolder(LeaderAdapter adapter) {
		owner = adapter;
	}
}
