/*
 * Caches a work-report row's views. content1 to content3 show content, experience and plan, and
 * wkLayout and tempContents are shown alternately depending on the report type.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class WorkReportHolder{
	ImageView icon;
	TextView title;
	TextView secondTitle;
	TextView state;
	//临时内容栏目
	TextView tempContents;
	//工作报告栏目的内容 layout
	RelativeLayout wkLayout;
	TextView content1;
	TextView content2;
	TextView content3;
	TextView lineBottom;
}
