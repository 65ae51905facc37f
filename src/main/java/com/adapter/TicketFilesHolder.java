/*
 * Caches the clickable container, thumbnail and play icon of one TicketFilesAdapter row.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class TicketFilesHolder {

	final TicketFilesAdapter adapter;
	
	RelativeLayout container;
	
	ImageView thumbImage;
	
	ImageView playIcon;
	
	TicketFilesHolder(TicketFilesAdapter ticketsadapter){
		this.adapter=ticketsadapter;
	}

}
