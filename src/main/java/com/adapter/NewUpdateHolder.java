/*
 * Keeps the title TextView of one NewUpdateAdapter row for view reuse.
 */
package com.adapter;

import android.widget.TextView;

final class NewUpdateHolder {

	final NewUpdateAdapter adapter;
	
	TextView titleText;
	
	NewUpdateHolder(NewUpdateAdapter ticketsadapter){
		this.adapter=ticketsadapter;
	}

}
