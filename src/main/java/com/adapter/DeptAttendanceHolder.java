/*
 * Holds the department name view, the four status panels and their icons for one attendance row,
 * along with the adapter that created it; getView fills it once per inflated view.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 缓存Item中的View */
final class DeptAttendanceHolder {
	final DeptAttendanceAdapter adapter;	
	
	TextView deptNameText;
	
	RelativeLayout normalLayout;
	RelativeLayout unnormalLayout;
	RelativeLayout outPositionLayout;
	RelativeLayout lossLayout;
	
	ImageView normalIcon;
	ImageView unnormalIcon;
	ImageView outPositionIcon;
	ImageView lossIcon;
	
	DeptAttendanceHolder(DeptAttendanceAdapter _adapter){
		adapter = _adapter;
	}
}
