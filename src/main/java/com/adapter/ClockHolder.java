package com.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 缓存ClockAdapter打卡时段的行（签到、签退按钮和状态）中的View */
final class ClockHolder {
	final ClockAdapter adapter;

	RelativeLayout clockTimesLayout;
	TextView clockTimesText;
	RelativeLayout startLayout;
	RelativeLayout endLayout;
	TextView periodText;
	TextView alarmTimeText;
	TextView startTimeText;
	TextView startClockTimeText;
	TextView startStateText;
	TextView startSendStateText;
	TextView endTimeText;
	TextView endClockTimeText;
	TextView endStateText;
	TextView endSendStateText;
	Button startClockButton;
	Button startAppealButton;
	Button endClockButton;
	Button endAppealButton;

	ClockHolder(ClockAdapter adapter) {
		this.adapter = adapter;
	}
}
