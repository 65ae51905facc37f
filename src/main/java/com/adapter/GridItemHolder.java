/*
 * Holds the thumbnail and select button of one grid cell, stored as the cell's tag so it can be
 * reused.
 */
package com.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

final class GridItemHolder {

	final GridImageAdapter adapter;
	
	ImageView thumbImage;
	ImageButton selectButton;
	GridItemHolder(GridImageAdapter ticketsadapter){
		this.adapter=ticketsadapter;
	}
}
