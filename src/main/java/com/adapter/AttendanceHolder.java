package com.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 缓存AttendanceAdapter2缺勤明细的行中的View */
final class AttendanceHolder {
	final AttendanceAdapter2 adapter;

	RelativeLayout topLayout;
	TextView lineRangeText;
	TextView rangeTimeText;
	LinearLayout normalLayout;
	LinearLayout unnormalLayout;
	LinearLayout bShensuLayout;
	LinearLayout eShensuLayout;
	LinearLayout shensuQqLayout;
	Button startShensuButton;
	Button endShensuButton;
	Button qqShensuButton;
	TextView workTimeText;
	TextView signOnTimeText;
	TextView signOnTimeNoteText;
	TextView positionText;
	TextView distanceText;
	TextView leaveWorkTimeText;
	TextView leaveTimeText;
	TextView leaveTimeNoteText;
	TextView leavePositionText;
	TextView leaveDistanceText;
	TextView shensuText;
	TextView lShensuText;
	TextView workTimeQqText;
	TextView leaveTimeQqText;
	TextView positionQqText;
	TextView shensuQqText;

	AttendanceHolder(AttendanceAdapter2 adapter) {
		this.adapter = adapter;
	}
}
