package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one cost-nature row's container, name text and check icon, filled on inflate and reused
 * through the view tag.
 */
final class CostNatureHolder2 {
	RelativeLayout layout;
	TextView nameView;
	ImageView iconView;
	final CostNatureAdapter2 adapter;

	CostNatureHolder2(CostNatureAdapter2 adapter) {
		this.adapter = adapter;
	}
}
