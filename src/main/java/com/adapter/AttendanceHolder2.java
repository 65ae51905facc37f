/*
 * Caches the name text and status panels of one attendance row so AttendanceAdapter3 can rebind a
 * recycled row without looking the views up again.
 */
package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class AttendanceHolder2{
	final AttendanceAdapter3 adapter;
	
	TextView nameView;	
	RelativeLayout normalView;
	RelativeLayout unnormalView;
	RelativeLayout outPositionView;
	RelativeLayout lossView;
	
	AttendanceHolder2(AttendanceAdapter3 adapter){
		this.adapter = adapter;
	}
	
}
