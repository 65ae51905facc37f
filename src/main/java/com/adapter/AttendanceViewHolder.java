package com.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 缓存AttendanceAdapter日考勤的行（上下班打卡或缺勤）中的View */
final class AttendanceViewHolder {
	final AttendanceAdapter adapter;

	RelativeLayout topLayout;
	TextView lineRangeText;
	TextView rangeTimeText;
	LinearLayout normalLayout;
	LinearLayout abnormalLayout;
	LinearLayout startAppealLayout;
	LinearLayout endAppealLayout;
	LinearLayout qqAppealLayout;
	Button startAppealButton;
	Button endAppealButton;
	Button qqAppealButton;
	TextView workTimeText;
	TextView signOnTimeText;
	TextView signOnNoteText;
	TextView signOnPositionText;
	TextView signOnDistanceText;
	TextView leaveWorkTimeText;
	TextView leaveTimeText;
	TextView leaveNoteText;
	TextView leavePositionText;
	TextView leaveDistanceText;
	TextView startAppealText;
	TextView endAppealText;
	TextView workTimeQqText;
	TextView leaveTimeQqText;
	TextView positionQqText;
	TextView qqAppealText;
	TextView absenceLineText;

	AttendanceViewHolder(AttendanceAdapter adapter) {
		this.adapter = adapter;
	}
}
