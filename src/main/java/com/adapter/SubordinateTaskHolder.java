/*
 * Holds the views of one subordinate-task card for SubordinateTaskAdapter, looked up once per
 * inflated row and read back from the view tag.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SubordinateTaskHolder{
	ImageView icon;
    TextView title;
    TextView runPerson;
    TextView state;
	TextView contents;
	ListView standList;
	RelativeLayout fujianLayout;
	TextView fujianNums;
	TextView recvTimes;
	TextView line;
}
