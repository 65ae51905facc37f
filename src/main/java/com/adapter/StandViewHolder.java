/*
 * Looks up the icon, name and bottom line views once from a freshly inflated row and stores itself
 * as that row's tag. Later getView calls reuse it from there without searching the view tree
 * again.
 */
package com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

final class StandViewHolder {
	final StandListAdapter owner;
	ImageView icon;
	TextView nameText;
	TextView lineText;

	public StandViewHolder(StandListAdapter owner, View view) {
		this.owner = owner;
		icon = (ImageView) view.findViewById(R.id.imgv_stand);
		nameText = (TextView) view.findViewById(R.id.txtv_standname);
		lineText = (TextView) view.findViewById(R.id.txtv_linebottom);
		view.setTag(this);
	}
}
