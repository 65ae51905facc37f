/*
 * Holds the views of one colleague row, including the letter header and bottom divider, so
 * ColleagueAdapter3 can reuse them from the view tag.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

class ColleagueHolder2 {
	
	RelativeLayout container;
	
	/**字母索引*/
	TextView catalog;
	TextView lineBottom;
	CheckBox checkBox;
	
	/**头像*/
	CircleImageView avatar;
	
	/**名称*/ 
	TextView name;
	
	/**岗位*/
	TextView station;
	final ColleagueAdapter3 adapter;
	
	ColleagueHolder2(ColleagueAdapter3 adapter){
		this.adapter = adapter;
	}
}
