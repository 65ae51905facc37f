/*
 * Holds the views of one remark row. `RemarkDetailAdapter` fills it, and the same instance goes to
 * `RemarkExpandListener`, so the toggle acts on exactly this row's views.
 */
package com.adapter;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.HorizontalListView;

class RemarkViewHolder{
	final RemarkDetailAdapter adapter;
	RelativeLayout itemLayout;
	LinearLayout scoreLayout;
	Button remarkButton;
	TextView titleView;
	TextView scoreView;
	TextView contentView;
	HorizontalListView scoreList;
	TextView bottomLine;
	EditText scoreInput;
	ImageView remarkIcon;
	ImageView arrowIcon;
	EditText commentInput;
	
	RemarkViewHolder(RemarkDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
