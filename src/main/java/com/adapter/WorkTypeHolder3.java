/*
 * Caches a WorkTypeAdapter3 row's click area, name text and tick icon in the view tag for reuse.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class WorkTypeHolder3 {
	RelativeLayout layout;
	TextView nameView;	
	ImageView iconView;
	
	WorkTypeAdapter3 owner;
	WorkTypeHolder3(WorkTypeAdapter3 adapter) {
		owner = adapter;
	}
}
