/*
 * Holds the date and total texts and three amount-and-count TextView pairs of one UnchartAdapter
 * row, for reuse through the view tag.
 */
package com.adapter;

import android.widget.TextView;

final class UnchartHolder {

	final UnchartAdapter adapter;
	
	TextView dateText ;
	TextView allMoneyText;
	TextView unconfirmMoneyText ;
	TextView unconfirmCountText ;
	TextView unpayMoneyText;
	TextView unpayCountText ;
	TextView checkedMoneyText ;
	TextView checkedCountText ;
	
	UnchartHolder(UnchartAdapter ticketsadapter){
		this.adapter=ticketsadapter;
	}

}
