/*
 * Caches the layout and name text of an adt_standard row for reuse by StandardListAdapter.
 */
package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class StandardViewHolder4
{
	final StandardListAdapter adapter;
	RelativeLayout itemLayout;
	TextView nameView;

	StandardViewHolder4(StandardListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
